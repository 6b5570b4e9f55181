/*
 * Shows a pull-to-refresh list of live-stream index entries and, once the views are created,
 * checks the server for a newer app version. initViews wires the views, adapter and listeners,
 * then starts the version check and the first page load. Index data arrives through an Rx
 * observable run on the io scheduler and delivered on the main thread into the adapter; each
 * subscription is held in compositeSubscription until onDestroy. The version response is parsed
 * into an UpDateBean and compared with the installed version name; if the installed one is older a
 * popup appears, and accepting it starts DownLoadService. A local broadcast of ACTION_END then
 * opens the package installer on the downloaded file.
 */
package com.obrifen.app.groups.fragment.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.evmerix.base.util.FastClickUtil;
import cn.evmerix.base.util.NetUtils;

import com.google.gson.Gson;
import com.obrifen.app.R;
import com.obrifen.app.groups.fragment.decoration.HomeLiveItemDecoration;
import com.obrifen.app.ui.main.IndexAdapter;
import com.obrifen.app.utils.CommonUtil;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.bean.UpDateBean;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.Packages;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.calririo.beautylive.util.upapk.DownLoadService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 直播模块首页
 */
public class HomeLiveHotFragment extends BaseFragment {

    private static final String TAG = HomeLiveHotFragment.class.getCanonicalName();
    private SwipeRefreshLayout srl_refresh;
    private SwipeMenuRecyclerView rv_content;
    private RelativeLayout rlayout_loading;

    private List<Index2> mIndexList;
    private IndexAdapter indexAdapter;

    private AnchorManager anchorManager;

    /**
     * Holds every index-data subscription so onDestroy can cancel them together; it is created in
     * initViews, so getLiveRecommendAndBannerDatas must not run before that.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Page number passed to getIndexData; getIndexDatas resets it to 1 before each full reload and
     * the load-more listener increments it.
     */
    private int PAGE;

    @Override
    protected int getLayoutId() {
        return
                R.layout.fragment_home_live_hot;
    }

    @Override
    protected void initViews(View view) {
        // Created before anything else because getIndexDatas at the end of this method adds a
        // subscription to it.
        compositeSubscription = new CompositeSubscription();

        srl_refresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        rv_content = (SwipeMenuRecyclerView) view.findViewById(R.id.rv_content);
        rlayout_loading = (RelativeLayout) view.findViewById(R.id.rlayout_loading);

        indexAdapter = new IndexAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        anchorManager = new AnchorManager();
        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.addItemDecoration(new HomeLiveItemDecoration(CommonUtil.dp2px(10)));
        rv_content.useDefaultLoadMore();
        rv_content.setLoadMoreListener(mLoadMoreListener);
        rv_content.setAdapter(indexAdapter);
        // Starts the load-more footer in the state with data not empty and more pages available.
        rv_content.loadMoreFinish(false, true);

        srl_refresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no network no request is made, so the spinner started by the swipe must be
                // stopped here by hand.
                if (!NetUtils.isNetworkAvailable(getActivity())) {

                    CustomToast.makeCustomText(getActivity(), "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
                    srl_refresh.setRefreshing(false);
                } else {
                    getIndexDatas();
                }
            }
        });
        upData();
        getIndexDatas();

    }

    private void getIndexDatas() {

        // Resets the footer before a full reload so a previous "no more data" state does not carry
        // over to page 1.
        rv_content.loadMoreFinish(false, true);
        PAGE = 1;
        getLiveRecommendAndBannerDatas();
    }

    //加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Drops load-more triggers that FastClickUtil reports as arriving too quickly after
            // the last one.
            if (!FastClickUtil.isFastClick()) {
                nextPage();
            }
        }
    };

    private void getLiveRecommendAndBannerDatas() {
        // Work runs on the io scheduler and results come back on the main thread, because both
        // callbacks touch views.
        compositeSubscription.add(SourceFactory.create().getIndexData(PAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Index2>>() {
            @Override
            public void call(List<Index2> index) {
                // The received page replaces the whole list rather than being appended to it.
                mIndexList = index;
                indexAdapter.setIndexList(mIndexList);
                srl_refresh.setRefreshing(false);
                rlayout_loading.setVisibility(View.GONE);
                // Marks the footer finished with no further pages, flagging empty data when the
                // result list is empty.
                rv_content.loadMoreFinish(index.isEmpty(), false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // On error only the spinner and loading overlay are hidden; the list keeps
                // whatever it showed before.
                srl_refresh.setRefreshing(false);
                rlayout_loading.setVisibility(View.GONE);
            }
        }));
    }

    private OnResponseListener<JSONObject> upDataOnResponse = new OnResponseListener<JSONObject>() {

        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            // The what value is the id passed to the request queue in upData, so only the version
            // request is handled here.
            if (what == PAGER_JSON) {
                if (response != null) {
                    JSONObject result = response.get();
                    Log.i("mrl", result.toString());
                    try {
                        // Any status other than 1 is ignored; a missing "data" object throws
                        // JSONException, which is printed and dropped.
                        if (result.optInt("status") == 1) {
                            JSONObject versiondata = result.getJSONObject("data");
                            Gson gson = new Gson();
                            UpDateBean upDataBean = gson.fromJson(versiondata.toString(), UpDateBean.class);
                            isUpDate(upDataBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long
                networkMillis) {

        }

        @Override
        public void onFinish(int what) {

        }
    };
    /**
     * Request id shared by upData and the listener; it is read only when a callback runs, after
     * this initializer has set it.
     */
    private int PAGER_JSON = 1;

    @NonNull
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 版本升级
     */

    public void upData() {
        Request<JSONObject> requestAppVersion = NoHttp.createJsonObjectRequest(
                "https://live.example/OpenAPI/v1/Config/getAppVersion", RequestMethod.GET);
        // The version endpoint is queried with platform set to 0.
        requestAppVersion.add("platform", 0);
        BeautyLiveApplication.getRequestQueue().add(PAGER_JSON, requestAppVersion, upDataOnResponse);
    }

    String systemVersion;

    public void isUpDate(final UpDateBean updata) {
        systemVersion = updata.getLatestVersion();
        int appVersion = upDataState(Packages.getVersionName(getActivity()), systemVersion);
        // Only a negative comparison, meaning the installed version is older than the latest,
        // shows the dialog; equal or newer does nothing.
        if (appVersion < 0) {
            showUpDateDialog(updata);
        }
    }

    /**
     * Compares dotted version strings part by part and returns the sign of the first difference,
     * with a missing part counting as "0". For example, "1.2" against "1.10" compares 1 with 1,
     * then 2 with 10, and returns a negative value; "1.2" against "1.2.0" returns 0.
     */
    public int upDataState(String appVersion, String systemVersion) {
        String[] appParts = appVersion.split("\\.");
        String[] systemParts = systemVersion.split("\\.");
        for (int i = 0; i < Math.max(appParts.length, systemParts.length); i++) {
            String a = i < appParts.length ? appParts[i].trim() : "0";
            String s = i < systemParts.length ? systemParts[i].trim() : "0";
            int result;
            try {
                result = Long.valueOf(a).compareTo(Long.valueOf(s));
            } catch (NumberFormatException e) {
                // If either part is not a whole number, the parts are compared as strings, so
                // "10a" sorts before "9" because '1' is less than '9'; only the sign of the result
                // is used.
                result = a.compareTo(s);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    //弹出升级dialog
    public void showUpDateDialog(final UpDateBean updata) {
        PopupWindowUtils.showUpdatePopupWindow(getActivity(), updata.getTitle(), updata.getUpdateContent(), new
                PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String content) {
                        // Any selection in the popup starts the download; the content string is
                        // ignored.
                        upapk(updata);
                    }
                });
    }

    public void upapk(final UpDateBean updata) {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATA");// 更新进度
        filter.addAction("ACTION_END");//下载完毕
        filter.addAction("ACTION_START");
        // The receiver is registered at most once even if the user accepts the update repeatedly;
        // receiverContext keeps the context onDestroy needs to unregister with.
        if (receiverContext == null) {
            receiverContext = getActivity();
            LocalBroadcastManager.getInstance(receiverContext).registerReceiver(broadcastReceiver, filter);
        }
        //启动服务
        Intent intent = new Intent(getActivity(), DownLoadService.class);//启动
        intent.setAction("ACTION_START");
        intent.putExtra("downLoadurl", updata.getDownloadUrl());//安装包地址
        // The directory and app-name file name sent to the service must match the path rebuilt in
        // the receiver, or the installer opens the wrong file.
        intent.putExtra("appPath", Environment.getExternalStorageDirectory().getAbsolutePath());//存放路径
        intent.putExtra("appName", getResources().getString(R.string.app_name));//apk名称
        getActivity().startService(intent);
    }

    private void nextPage() {
        PAGE++;
    }

    /**
     * Non-null exactly while broadcastReceiver is registered.
     */
    private Context receiverContext;

    //接收广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // ACTION_UPDATA and ACTION_START are registered but do nothing here; only
                // ACTION_END triggers installation.
                if (intent.getAction().equals("ACTION_END")) {//当接收到下载完成后安装程序
                    installApk(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString
                            (R.string.app_name));
                }
            }
        }
    };

    protected void installApk(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the file as a file URI with the APK package-archive MIME type, so the system
        // package installer handles it.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android" + ".package-archive");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverContext != null) {
            // Unregisters with the same context used for registration, then clears it so a repeat
            // call cannot unregister twice.
            LocalBroadcastManager.getInstance(receiverContext).unregisterReceiver(broadcastReceiver);
            receiverContext = null;
        }
        // Cancels any pending index request so its callbacks cannot touch views after destruction.
        compositeSubscription.unsubscribe();
    }

    public static HomeLiveHotFragment newInstance() {
        return new HomeLiveHotFragment();
    }
}
