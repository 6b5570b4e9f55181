/*
 * Shows a pull-to-refresh list of videos fetched through ApiFactory.getVideoList and switches
 * among four panels: empty, network error, list and loading. onResume and the swipe listener both
 * request page 1. The subscriber refills listBeanList, which is the same List instance handed to
 * VideoManagerAdapter, so the activity and the adapter read and change one shared list. Every
 * request subscription goes into mCompositeSubscription, which onDestroy cancels. initHead must
 * run before initRecyclerView, because initHead creates the adapter that initRecyclerView
 * attaches.
 */
package com.obrifen.app.user.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.user.VideoList;

import com.ApiFactory;
import com.obrifen.app.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 视频管理界面
 */
public class VideoManagerActivity extends BaseListLoadMoreActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate through VideoManagerActivity_ViewBinding, so these
     * fields are null before that call.
     */
    @BindView(R.id.rv_videos)
    RecyclerView rv_videos;
    @BindView(R.id.srl_videos)
    SwipeRefreshLayout srl_videos;
    @BindView(R.id.rlayout_networkException)
    RelativeLayout rlayout_networkException;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayout_empty;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayout_loading;
    private int page = 1;

    /**
     * Created in initHead rather than where it is attached, so initRecyclerView depends on
     * initHead having run first.
     */
    private VideoManagerAdapter adapter;
    /**
     * The adapter holds this same reference, so items the adapter deletes disappear from it too;
     * onError also uses its size to decide between the empty panel and keeping the list visible.
     */
    private List<VideoList.ListBean> listBeanList;

    /**
     * Once unsubscribe has been called, RxJava cancels any subscription added later as soon as it
     * is added, so requests started after onDestroy never deliver.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VideoManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_manager);
        // Must follow setContentView, because the binding searches the window's view hierarchy for
        // the annotated ids.
        ButterKnife.bind(this);

        initHead();
        initRecyclerView();

        setAutoEmptyView(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops late onNext or onError callbacks from touching
        // views of a finished activity.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 初始化标题栏
     */
    private void initHead() {
        getBaseHeadView().showBackButton("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBaseHeadView().showHeadRightButton("添加视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadActivity.start(VideoManagerActivity.this,556);
            }
        });

        // The list starts empty, so getItemCount reports 0 until the first response reaches
        // setListBeanList.
        adapter = new VideoManagerAdapter(this);
        listBeanList = new ArrayList<>();
    }

    /**
     * 初始化视频列表
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rv_videos.setLayoutManager(layoutManager);
        rv_videos.setAdapter(adapter);

        // The refresh spinner is tinted with the app's primary color.
        srl_videos.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        srl_videos.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                            @Override
                                            public void onRefresh() {
                                                // With no network no request is made, so onError and
                                                // onNext never run and the pull-to-refresh spinner is
                                                // stopped here.
                                                if (NetUtils.isNetworkAvailable(VideoManagerActivity.this)){
                                                    // A refresh always reloads page 1. The next line
                                                    // hides the empty, error and list panels and shows
                                                    // only the loading panel until the response arrives.
                                                    getVideo(1);
                                                    setRelativeViewVisibile(View.GONE,View.GONE,View.GONE,View.VISIBLE);
                                                } else {
                                                    srl_videos.setRefreshing(false);
                                                }

                                            }
                                        }
        );
    }

    /**
     * The page argument shadows the field of the same name and is passed straight to the API. The
     * result is rendered in onNext or onError, and both of those stop the refresh spinner.
     */
    private void getVideo(int page){
          Subscription   subscription = ApiFactory.getVideoList(page).subscribe(new Subscriber<VideoList>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    srl_videos.setRefreshing(false);
                    // No network and no items shows the network panel. A network that is up but
                    // returns an error with no items shows the empty panel. If items were already
                    // loaded, the list stays visible, so a failed refresh keeps the old data.
                    if (!NetUtils.isNetworkAvailable(VideoManagerActivity.this) && listBeanList.size() <= 0) {
                        setRelativeViewVisibile(View.GONE, View.VISIBLE, View.GONE, View.GONE);
                    } else if (listBeanList.size() <= 0) {
                        setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                    } else {
                        setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                    }
                }

                @Override
                public void onNext(VideoList videoList) {
                    // A null or empty result shows the empty panel but leaves listBeanList and the
                    // adapter untouched.
                    if (videoList == null || videoList.list == null || videoList.list.size() <= 0) {
                        setRelativeViewVisibile(View.VISIBLE, View.GONE, View.GONE, View.GONE);
                        srl_videos.setRefreshing(false);
                        return;
                    }
                    setRelativeViewVisibile(View.GONE, View.GONE, View.VISIBLE, View.GONE);
                    // Clearing and refilling keeps the same List instance the adapter already
                    // references; setListBeanList then triggers the redraw.
                    listBeanList.clear();
                    listBeanList.addAll(videoList.list);
                    adapter.setListBeanList(listBeanList);
                    srl_videos.setRefreshing(false);
                }
            });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Argument order is empty, network error, list, loading; for example (GONE, GONE, VISIBLE,
     * GONE) shows only the list.
     */
    private void setRelativeViewVisibile(int isEmptyVisible,
                                         int isNetworkExceptionVisible,
                                         int isContentVisible,
                                         int isLoadingVisible) {
        rlayout_empty.setVisibility(isEmptyVisible);
        rlayout_networkException.setVisibility(isNetworkExceptionVisible);
        rv_videos.setVisibility(isContentVisible);
        rlayout_loading.setVisibility(isLoadingVisible);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, including after UploadActivity
        // finishes, so the list is refetched from page 1 each time.
        getVideo(1);
    }
}
