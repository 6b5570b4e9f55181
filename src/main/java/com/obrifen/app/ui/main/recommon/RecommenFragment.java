/*
 * Builds the recommended home screen from two independent loads: one zips banners with hot
 * anchors, the other fetches videos, and each posts a message to a shared Handler when done. Only
 * when both flags are set does the handler rebuild indexList as a flat run of typed Index2 rows,
 * live section first, and hand it to IndexAdapter. Each rebuild also restarts a five-second timer
 * that polls goods for the collected anchor ids. Separately, view setup checks the server's app
 * version, offers an update, starts a download service and opens the installer only after a
 * package and signature check.
 */
package com.obrifen.app.ui.main.recommon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.anchor.AnchorRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsSimpleListBean;

import com.ApiFactory;
import com.google.gson.Gson;
import com.obrifen.app.R;
import com.obrifen.app.ui.main.IndexAdapter;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.HotAnchorPageBean;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.bean.UpDateBean;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.Packages;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.calririo.beautylive.util.upapk.DownLoadService;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 推荐主页
 */

public class RecommenFragment extends BaseFragment {
    /**
     * Message codes for handler: 1 and 2 mark one of the two loads as finished, and 3 asks for the
     * list to be rebuilt once both have finished.
     */
    private static final int IS_LOAD_LIVE_RECOMMEND = 1;
    private static final int IS_LOAD_VIDEO_RECOMMEND = 2;
    private static final int ITERATOR_DATA = 3;
    //是否已经加载直播数据
    private boolean isLoadLiveData;
    //是否已经加载视频数据
    private boolean isLoadVideoData;
    //刷新控件
    private SwipeRefreshLayout srl_refresh;
    //内容RecyclerView
    private RecyclerView rv_content;
    //适配器
    private IndexAdapter indexAdapter;
    //网格布局
    private GridLayoutManager gridLayoutManager;
    //loading动画
    private RelativeLayout rlayout_loading;

    //轮播图数据
    private List<Banner> bannerList;
    //主播动态信息数据
    private List<HotAnchorSummary> hotAnchorSummaryList;
    //视频数据
    private List<VideoList.ListBean> listBeens;
    /**
     * Collects the Rx subscriptions of the loaders so onDestroy can cancel them together; it must
     * exist before getIndexDatas adds to it.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so every message,
     * even one sent from a background callback, is handled there in send order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case IS_LOAD_LIVE_RECOMMEND:
                    //直播数据已经加载完毕
                    isLoadLiveData = true;
                    // Whichever load finishes second sees the other flag already set and triggers
                    // the rebuild; if live arrives first, nothing happens until video arrives, and
                    // the reverse.
                    if (isLoadVideoData) {
                        //再次通过消息机制，清空原始缓存数据，然后重新填充indexList
                        handler.sendEmptyMessage(ITERATOR_DATA);
                    }
                    break;
                case IS_LOAD_VIDEO_RECOMMEND:
                    //视频数据已经加载完毕
                    isLoadVideoData = true;
                    if (isLoadLiveData) {
                        //再次通过消息机制，清空原始缓存数据，然后重新填充indexList
                        handler.sendEmptyMessage(ITERATOR_DATA);
                    }
                    break;
                case ITERATOR_DATA:
                    //第二次遍历之前先清空上一次数据，比如用户刷新数据，此时要清空数据从新添加。
                    if (indexList != null && indexList.size() > 0) {
                        indexList.clear();
                    }
                    //使其状态恢复，保证下次能够刷新数据
                    isLoadVideoData = false;
                    isLoadLiveData = false;
                    // Live rows are appended before video rows, so the live section always sits
                    // above the video section.
                    initLiveRecommend();
                    initVideoRecommend();
                    // Restarts the goods polling with the ids list that initLiveRecommend appends
                    // to during this rebuild.
                    startAutoRefreshFaddishInfo(ids);
                    rlayout_loading.setVisibility(View.GONE);
                    // The same indexList instance is passed every time, and only after both
                    // sections have been added.
                    indexAdapter.setIndexList(indexList);
                    break;
            }
        }
    };
    //热门数据
    private AnchorManager anchorManager;
    //包含轮播图、主播等数据
    private List<Index2> indexList = new ArrayList<>();
    //主播id列表
    private List<Integer> ids = new ArrayList<>();
    /**
     * Repository used by the timer's goods polling in getFaddishDatas.
     */
    AnchorRepository anchorRepository = new AnchorRepository();
    /**
     * Current polling timer; replaced on every rebuild and cancelled in onDestroy.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initViews(View rootView) {

        // The version check starts here, once per view setup, independent of the list loads.
        upData();
        // Created before onResume calls getIndexDatas, which adds both loader subscriptions to it.
        compositeSubscription = new CompositeSubscription();
        srl_refresh = ((SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh));
        rv_content = ((RecyclerView) rootView.findViewById(R.id.rv_content));
        rlayout_loading = ((RelativeLayout) rootView.findViewById(R.id.rlayout_loading));
        indexAdapter = new IndexAdapter(getActivity());
        // Two-column grid for the home list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_content.setLayoutManager(gridLayoutManager);
        rv_content.setAdapter(indexAdapter);
        anchorManager = new AnchorManager();
        //下拉刷新颜色
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network a short toast is shown and the spinner stops at once;
                // otherwise the spinner keeps turning until a loader callback stops it.
                if (!NetUtils.isNetworkAvailable(getActivity())) {
                    CustomToast.makeCustomText(getActivity(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
                    srl_refresh.setRefreshing(false);
                } else {
                    getIndexDatas();
                }
            }
        });

        // The loading overlay stays visible until the ITERATOR_DATA step hides it after the first
        // rebuild.
        rlayout_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 数据整合
     */
    private void initLiveRecommend() {
        // With no anchors, from an empty response or a failed load, the whole live section, banner
        // row included, is skipped.
        if (hotAnchorSummaryList != null && hotAnchorSummaryList.size() > 0) {

            //轮播图数据
            Index2 index2 = new Index2();
            // Row types used in this section: 0 banner, 5 live title, 1 anchor, 7 live footer.
            index2.setType(0);
            // bannerList may be null when the index response was empty; the banner row is added
            // anyway.
            index2.setBanner(bannerList);
            indexList.add(index2);
            //主播
            Index2 indexLiveTitle = new Index2();
            indexLiveTitle.setType(5);
            indexList.add(indexLiveTitle);
            // At most 8 anchors are shown: with 12 anchors the section is 1 banner + 1 title + 8
            // anchors + 1 footer = 11 rows; with 3 anchors it is 6 rows.
            for (int index = 0; index < (hotAnchorSummaryList.size() > 8 ? 8 : hotAnchorSummaryList.size()); index++) {
                Index2 index1 = new Index2();
                HotAnchorSummary hotAnchorSummary = hotAnchorSummaryList.get(index);
                index1.setType(1);
                index1.setLiveBroadcasting(hotAnchorSummary.getBroadcasting());
                index1.setLiveCover(hotAnchorSummary.getSnap());
                // The anchor id arrives as a string and is parsed to an int both for the room id
                // and for the ids list the goods polling uses.
                index1.setLiveRoomId(Integer.parseInt(hotAnchorSummary.getId()));
                index1.setLiveAvatar(hotAnchorSummary.getAvatar());
                index1.setLiveRoomNum(hotAnchorSummary.getCurrentRoomNum());
                index1.setLiveNickName(hotAnchorSummary.getNickname());
                index1.setLiveOnLine(hotAnchorSummary.getOnline());
                ids.add(Integer.parseInt(hotAnchorSummary.getId()));
                indexList.add(index1);
            }
            Index2 indexLiveFooter = new Index2();
            indexLiveFooter.setType(7);
            indexList.add(indexLiveFooter);
        }
    }

    /**
     * 视频数据整合
     */
    private void initVideoRecommend() {
        // Row types here are 6 video title, 2 video, 8 video footer; a null or empty video list
        // adds no rows at all.
        if (listBeens != null && listBeens.size() > 0) {
            Index2 indexVideoTitle = new Index2();
            indexVideoTitle.setType(6);
            indexList.add(indexVideoTitle);
            // At most 20 videos: with 25 the section is 1 title + 20 videos + 1 footer = 22 rows.
            for (int index = 0; index < (listBeens.size() > 20 ? 20 : listBeens.size()); index++) {
                Index2 index1 = new Index2();
                VideoList.ListBean listBean = listBeens.get(index);
                index1.setType(2);
                index1.setVideoAvatar(listBean.avatar);
                index1.setVideoCategoryTitle(listBean.videoCategory);
                // Comment count, id and view count arrive as strings and are parsed to ints here.
                index1.setVideoCommentCount(Integer.parseInt(listBean.comment_count));
                index1.setVideoContent(listBean.content);
                index1.setVideoCover(listBean.cover);
                index1.setVideoCreateTime(listBean.createTime);
                index1.setVideoNickName(listBean.nickname);
                index1.setVideoId(Integer.parseInt(listBean.id));
                index1.setVideoViewerCount(Integer.parseInt(listBean.viewCount));
                index1.setVideoUrl(listBean.videoUrl);
                index1.setVideoTitle(listBean.title);
                index1.setVideoTags(listBean.tags);
                index1.setVideoUserId(listBean.userId);
                index1.setIsAttention(listBean.isAttention);
                index1.setIsLaud(listBean.isLaud);
                index1.setLaudCount(listBean.laudCount);
                indexList.add(index1);
            }
            Index2 indexVideoFooter = new Index2();
            indexVideoFooter.setType(8);
            indexList.add(indexVideoFooter);
        }
    }

    /**
     * 获取数据
     */
    private void getIndexDatas() {
        //重置此参数，保证每次都能够加载到新的数据
        isLoadLiveData = false;
        isLoadVideoData = false;
        // Both loads start together and run independently; the handler joins them through the two
        // flags.
        getLiveRecommendAndBannerDatas();
        getVideoRecommendDatas();
    }

    /**
     * 获取直播数据和轮播图数据
     */
    private void getLiveRecommendAndBannerDatas() {
        String token = LocalDataManager.getInstance().getLoginInfo().getToken();
        // zip waits for one item from each source, getIndexData(1) and loadHotAnchors(1); the
        // combiner stores banners in bannerList as a side effect and passes on only the anchor
        // list, with work on the io scheduler and results on the main thread.
        compositeSubscription.add(Observable.zip(SourceFactory.create().getIndexData(1), SourceFactory.create().loadHotAnchors(1), new Func2<List<Index2>, BaseResponse<HotAnchorPageBean>, List<HotAnchorSummary>>() {
            @Override
            public List<HotAnchorSummary> call(List<Index2> index, BaseResponse<HotAnchorPageBean> hot) {
                // Banners are taken from the first Index2 of the index response; an empty response
                // leaves bannerList null.
                bannerList = index.isEmpty() ? null : index.get(0).getBanner();
                // A response without data yields null, which initLiveRecommend treats like an
                // empty list.
                return hot.getData() == null ? null : hot.getData().getList();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<HotAnchorSummary>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed load is handled like an empty one: the spinner stops and the live flag
                // is still set, so the rebuild is not blocked and only the live section is left
                // out.
                onNext(null);
            }

            @Override
            public void onNext(List<HotAnchorSummary> anchors) {
                hotAnchorSummaryList = anchors;
                //停止刷新
                srl_refresh.setRefreshing(false);
                //发送消息
                handler.sendEmptyMessage(IS_LOAD_LIVE_RECOMMEND);
            }
        }));
    }

    /**
     * 获取品橱信息数据
     *
     * @param ids
     */
    private void getFaddishDatas(final List<Integer> ids) {
        // Asks the repository for the goods of the given anchor ids; on success the result is
        // written to the log.
        anchorRepository.getAnchorListGoodsByIds(ids,new DataListCallBack<AnchorGoodsSimpleListBean>() {
            @Override
            public void onSuccess(List<AnchorGoodsSimpleListBean> data, boolean isHasNext) {
                Log.i("test","onSuccess:"+data.toString());
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取视频信息数据
     */
    private void getVideoRecommendDatas() {
        // No schedulers are applied in this method, so its callbacks run on the thread the
        // ApiFactory Observable delivers on; the handler message moves the flag update onto the
        // handler's thread.
        Subscription subscription = ApiFactory
                .VideoHomePage("0", "20", 1)
                .subscribe(new Subscriber<VideoList>() {
                    @Override
                    public void onCompleted() {
                        // Here only onCompleted and onError stop the spinner; onNext just records
                        // the data.
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.setRefreshing(false);
                        }
                    }

                    // On failure listBeens keeps its previous value, so the rebuild shows the last
                    // loaded videos, or none on a first load.
                    @Override
                    public void onError(Throwable e) {
                        //视频数据加载失败，仍发送消息以触发数据整合
                        handler.sendEmptyMessage(IS_LOAD_VIDEO_RECOMMEND);
                        //停止刷新
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(VideoList videolist) {
                        // Every response sends the message; a null response keeps the previous list.
                        if (videolist != null) {
                            listBeens = videolist.list;
                        }
                        //视频数据加载完毕，发送消息
                        handler.sendEmptyMessage(IS_LOAD_VIDEO_RECOMMEND);
                    }
                });
        compositeSubscription.add(subscription);
    }


    /**
     * 获取节目信息数据
     */
    private void getProgramaRecommendDatas() {
        // Same request as getVideoRecommendDatas, but the video flag is set only when a non-empty
        // list arrives, so a null or empty response never counts as loaded and the rebuild keeps
        // waiting.
        Subscription subscription = ApiFactory
                .VideoHomePage("0", "20", 1)
                .subscribe(new Subscriber<VideoList>() {
                    @Override
                    public void onCompleted() {
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //数据加载失败，仍发送消息以触发数据整合
                        handler.sendEmptyMessage(IS_LOAD_VIDEO_RECOMMEND);
                        //停止刷新
                        if (srl_refresh.isRefreshing()) {
                            srl_refresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(VideoList videolist) {
                        if (videolist != null) {
                            listBeens = videolist.list;
                            if (listBeens != null && listBeens.size() > 0) {
                                //数据加载完毕，发送消息
                                handler.sendEmptyMessage(IS_LOAD_VIDEO_RECOMMEND);
                            }
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both sources each time the fragment resumes, so returning to the screen rebuilds
        // the list.
        getIndexDatas();
    }

    /**
     * Request code handed to the request queue and checked in onSucceed to pick out this response.
     */
    private int PAGER_JSON = 1;
    /**
     * Latest version name from the last successful check.
     */
    String systemVersion;

    public void upData() {
        // GET request with platform=0; the response comes back to upDataOnResponse through the
        // application's request queue.
        Request<JSONObject> upDataJson = NoHttp.createJsonObjectRequest
                ("https://live.example/OpenAPI/v1/Config/getAppVersion", RequestMethod.GET);
        upDataJson.add("platform", 0);
        BeautyLiveApplication.getRequestQueue().add(PAGER_JSON, upDataJson, upDataOnResponse);
    }

    private OnResponseListener<JSONObject> upDataOnResponse = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // Only responses carrying PAGER_JSON are handled here.
            if (what == PAGER_JSON && response != null) {

                JSONObject json = response.get();
                Log.i("mrl", json.toString());

                try {
                    int status = json.optInt("status");
                    // Only status 1 is acted on; a missing data object makes getJSONObject throw
                    // JSONException, which is caught and printed, so no dialog appears.
                    if (status == 1) {
                        JSONObject versiondata = json.getJSONObject("data");
                        Gson gson = new Gson();
                        // Gson maps the data object onto UpDateBean by field names.
                        UpDateBean upDataBean = gson.fromJson(versiondata.toString(), UpDateBean.class);
                        isUpDate(upDataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }

        @Override
        public void onFinish(int what) {

        }
    };

    public void isUpDate(final UpDateBean updata) {
        systemVersion = updata.getLatestVersion();
        //获取本地版本信息，和系统版本信息对比，进行升级操作
        int state = upDataState(Packages.getVersionName(getActivity()), systemVersion);
        // Only a strictly lower local version shows the dialog; an equal or newer one does
        // nothing.
        if (state < 0) {
            showUpDateDialog(updata);
        }
    }

    /**
     * 比较版本号
     *
     * @param localVersionName  本地版本信息
     * @param systemVersionName 系统版本信息
     * @return 小于0有更新
     */
    public int upDataState(String localVersionName, String systemVersionName) {
        // Dot-separated parts are compared as numbers, so "1.10" sorts after "1.9"; names with
        // non-numeric parts fall back to a plain string comparison.
        String[] local = localVersionName.split("\\.");
        String[] system = systemVersionName.split("\\.");
        try {
            // For local 1.2 and server 1.10: the first parts match, then 2 < 10 returns -1, so an
            // update is offered; 1.2 against 1.2.0 pads the missing part with 0 and returns 0.
            for (int i = 0; i < Math.max(local.length, system.length); i++) {
                int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
                int s = i < system.length ? Integer.parseInt(system[i].trim()) : 0;
                if (l != s) {
                    return l < s ? -1 : 1;
                }
            }
            return 0;
        } catch (NumberFormatException e) {
            // String.compareTo orders by characters: 1.2b against 1.10 differs first at 2 versus
            // 1, giving a positive result and no update.
            return localVersionName.compareTo(systemVersionName);
        }
    }

    public void showUpDateDialog(final UpDateBean updata) {
        // Any selection in the popup starts the download; the selected content is not inspected.
        PopupWindowUtils.showUpdatePopupWindow(getActivity(), updata.getTitle(), updata.getUpdateContent(), new PopupWindowUtils.CallBack() {
            @Override
            public void onSelect(String content) {
                upapk(updata);
            }
        });
    }

    /**
     * 启动下载服务下载新版本APK
     *
     * @param updata
     */
    public void upapk(final UpDateBean updata) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens for all three download actions but only reacts to ACTION_END.
        intentFilter.addAction("ACTION_UPDATA");
        intentFilter.addAction("ACTION_END");
        intentFilter.addAction("ACTION_START");
        // The receiver is registered once and unregistered in onDestroy.
        if (!receiverRegistered) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, intentFilter);
            receiverRegistered = true;
        }

        // The service gets the download URL, the external storage root and the app name as extras,
        // under ACTION_START.
        Intent intent1 = new Intent(getActivity(), DownLoadService.class);
        intent1.setAction("ACTION_START");
        intent1.putExtra("downLoadurl", updata.getDownloadUrl());
        intent1.putExtra("appPath", Environment
                .getExternalStorageDirectory()
                .getAbsolutePath());
        intent1.putExtra("appName", getResources().getString(
                R.string.app_name));
        getActivity().startService(intent1);
    }

    private boolean receiverRegistered;

    /**
     * On ACTION_END the install path is built from the same storage root and app name that upapk
     * passed to the service.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_END".equals(intent.getAction())) {
                installApk(Environment
                        .getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + getResources().getString(R.string.app_name));
            }
        }
    };

    /**
     * 安装的APK文件
     *
     * @param path
     */
    protected void installApk(String path) {
        // The installer opens only for an archive matching this app's package name and signatures;
        // otherwise nothing happens.
        if (!isUpdateOfThisApp(path)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the system installer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 校验APK包名和签名与当前应用一致
     */
    private boolean isUpdateOfThisApp(String path) {
        PackageManager pm = getActivity().getPackageManager();
        // getPackageArchiveInfo returns null for a file that is missing or not a readable package;
        // that, or an archive without signatures, gives false.
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            String packageName = getActivity().getPackageName();
            PackageInfo own = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element and in order, so
            // a different signer or signature count fails the check.
            return packageName.equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package lookup fails, the check fails as well.
            return false;
        }
    }

    /**
     * 每5秒定时刷新品橱信息
     *
     * @param ids
     */
    private void startAutoRefreshFaddishInfo(final List<Integer> ids) {
        // Cancelling the old timer keeps a single polling loop; a cancelled Timer cannot be
        // scheduled again, so a new one is made each time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first poll runs at once, then every 5000 ms on the Timer's background thread; the
        // task holds the list reference, so each run sees the ids the list holds at that moment.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getFaddishDatas(ids);
            }
        }, 0, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Rx subscriptions, the timer and the broadcast receiver are all released here.
        compositeSubscription.unsubscribe();
        if (timer != null) {
            timer.cancel();
        }
        if (receiverRegistered) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            receiverRegistered = false;
        }
    }
}
