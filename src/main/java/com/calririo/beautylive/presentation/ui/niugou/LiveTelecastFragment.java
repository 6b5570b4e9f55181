/*
 * Lists hot anchors in a RecyclerView built in code, with an inline adapter that binds each entry
 * to a NewLiveView. One request runs each time the view is created, on the IO scheduler. Its
 * results are delivered on the main thread, filtered into mLives, and the adapter is refreshed.
 * mLives is the adapter's only data source, so it is changed only in that main-thread callback and
 * always followed by a notify call. onDestroyView cancels the request.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.base.BaseFragment;

import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.view.itemNewLiveView.NewLiveView;
import com.obrifen.app.ui.main.IndexAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 推荐-直播: the hot lives, one NewLiveView each.
 */
public class LiveTelecastFragment extends BaseFragment {
    /**
     * Rows on screen; only entries whose type is 1 are kept. The field is final, so the reference
     * captured by the adapter stays valid.
     */
    private final List<Index2> mLives = new ArrayList<>();
    private Subscription mSubscription;

    public static LiveTelecastFragment newInstance() {
        return new LiveTelecastFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Declared as an empty anonymous subclass because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(new NewLiveView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NewLiveView view = (NewLiveView) holder.itemView;
                final Index2 live = mLives.get(position);
                view.setUserMessage(live.getLiveNickName());
                // Viewer count plus a suffix; for example, 120 gives "120人在看".
                view.setUserBigMessage(live.getLiveOnLine() + "人在看");
                view.setBigPhoto(live.getLiveCover());
                // The listener is reset on every bind, so a recycled view opens the entry now at
                // its position rather than the one it showed before.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexAdapter.openLive(getContext(), live);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mLives.size();
            }
        };
        recyclerView.setAdapter(adapter);
        mSubscription = SourceFactory.create().loadHotAnchors(0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Index2>>() {
                    @Override
                    public void call(List<Index2> lives) {
                        // Clearing first makes each response replace the previous rows instead of
                        // adding to them.
                        mLives.clear();
                        for (Index2 live : lives) {
                            // Entries of any other type are dropped.
                            if (live.getType() == 1) {
                                mLives.add(live);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so the list keeps what it showed before, which is empty
                    // on the first load.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        mSubscription.unsubscribe();
        super.onDestroyView();
    }
}
