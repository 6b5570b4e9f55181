/*
 * Shows one user's videos in a two-column grid. newInstance stores the user id in the arguments.
 * initViews reads it back, wires the grid to a PersonalInfoVideoAdapter and requests that user's
 * videos. A non-empty reply fills the adapter and passes the total to OtherUserActivity1 for its
 * video tab. The request is held in a CompositeSubscription that onDestroy cancels.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;
import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * <pre>
 * 用户个人主页视频界面
 * </pre>
 */

public class PersonalInfoVideoFragment extends BaseFragment {

    private RecyclerView rv_videos;
    private PersonalInfoVideoAdapter adapter;

    private CompositeSubscription compositeSubscription;

    /**
     * Stays 0 when there are no arguments or no stored id, and that 0 is then sent in the request.
     */
    private int userId ;
    private static final String USER_ID = "userId";

    // 实例化本Fragment
    public static PersonalInfoVideoFragment newInstance(int userId) {
        Log.i("test", "userId:" + userId);
        PersonalInfoVideoFragment fragment = new PersonalInfoVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info_video;
    }

    @Override
    protected void initViews(View view) {
        getBundleData();
        rv_videos = (RecyclerView) view.findViewById(R.id.rv_videos);
        adapter = new PersonalInfoVideoAdapter(getActivity());
        rv_videos.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_videos.setAdapter(adapter);
        // Must exist before getVideoDatas runs, because the request is added to it, and onDestroy
        // relies on it too.
        compositeSubscription = new CompositeSubscription();

        // 获取视频列表数据
        getVideoDatas();
    }

    // 接收传递过来的数据
    private void getBundleData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt(USER_ID, 0);
        }
    }

    public void getVideoDatas(){
        // Fetches by userId, so getBundleData has to run first. onCompleted and onError do
        // nothing, so a failed request leaves the grid as it was.
        Subscription subscription = ApiFactory.getVideosById(userId)
                .subscribe(new Subscriber<VideoList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VideoList videoList) {
                        // A null or empty result changes nothing: the adapter keeps its list and
                        // the tab count is not set.
                        if (videoList != null && videoList.list != null && videoList.list.size()>0) {
                            adapter.setListBeen(videoList.list);

                            // 获取activity的实例
                            OtherUserActivity1 activity = (OtherUserActivity1) getActivity();
                            // 设置视频标签页
                            OtherUserActivity1.setVideoTab(videoList.total);
                        }
                    }
                });

        // Held here so onDestroy can cancel the request and a late reply never reaches the
        // adapter.
        compositeSubscription.add(subscription);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

}
