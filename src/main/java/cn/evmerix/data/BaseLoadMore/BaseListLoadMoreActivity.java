/*
 * Keeps the page counter for a paged list shown in an activity, and connects a SwipeRefreshLayout
 * pull and the adapter's load-more signal to firstLoad and loadMore. Subclasses override those two
 * to send requests and pass the callbacks from getFirstLoadCallback or getLoadMoreCallback. On
 * success those callbacks advance the page number when more data exists, update the adapter, empty
 * view and refresh state, then forward to the optional loadCallback. setLoadMoreAdapter must run
 * before setPageLength or any load, since each of these uses the adapter.
 */
package cn.evmerix.data.BaseLoadMore;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.evmerix.base.adapter.ILoadMoreListener;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.util.List;

/**
 * Function: activity上下拉刷新及加载更多;
 */


public class BaseListLoadMoreActivity<T> extends BaseHeadActivity {

    private int pageLength = 20; // 默认20
    /**
     * Next page to request. firstLoad resets it to 1, and each successful response that reports
     * more data adds 1: page 1 arriving with more data leaves it at 2 for the next loadMore.
     */
    private int pageNumber = 1; // 非0 ，从1 开始

    private SwipeRefreshLayout refreshLayout;
    private ILoadMoreListener mLoadMoreAdapter;
    /**
     * Optional listener that hears every success, error and completion of both load kinds, after
     * this class has updated its own views.
     */
    private DataListCallBack<T> loadCallback;
    private boolean isAutoSetEmptyView = true; // 自动控制emptyView

    public int getPageLength() {
        return pageLength;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Needs setLoadMoreAdapter to have run first, because the new length is also pushed into the
     * adapter.
     */
    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
        mLoadMoreAdapter.setPagerLength(pageLength);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setLoadCallback(DataListCallBack<T> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Pulling down restarts from the first page through firstLoad, which subclasses are
        // expected to override.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstLoad();
            }
        });
    }

    public void setLoadMoreAdapter(ILoadMoreListener mLoadMoreAdapter) {
        this.mLoadMoreAdapter = mLoadMoreAdapter;
        // The adapter decides when the list needs the next page, and this routes that signal to
        // loadMore.
        mLoadMoreAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    public void setAutoEmptyView(boolean autoSetEmptyView) {
        isAutoSetEmptyView = autoSetEmptyView;
    }

    /**
     * Function: 重新加载数据 初始化
     * 子类重写实现加载
     */
    public void firstLoad() {
        // Overrides should call this first so that the request they send asks for page 1.
        setPageNumber(1);
    }

    /**
     * Function: 加载下一页
     * 子类重写实现加载
     */
    public void loadMore() {

    }


    /**
     * 自定义加载回调 监听,  用于重写
     */
    public DataListCallBack getFirstLoadCallback() {
        // A new callback is built on each call, but all of them share this activity's page
        // counter, adapter and views.
        DataListCallBack<T> callBack = new DataListCallBack<T>() {
            @Override
            public void onSuccess(List<T> data, boolean isHasNext) {
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                // With the automatic empty view turned off, the empty view is hidden even when the
                // first page is empty.
                if (isAutoSetEmptyView && data.size() == 0) {
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }

                if (isHasNext) {
                    // Load-more is turned back on here because an earlier onLoadEnd may have ended
                    // it; the counter then moves past the page just received.
                    mLoadMoreAdapter.enableLoadMore(); //开启下一页
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }
                if (loadCallback != null) {
                    // The listener runs before the adapter receives the first page.
                    loadCallback.onSuccess(data, isHasNext);
                }

                mLoadMoreAdapter.addFirstPagerData(data);
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), BaseListLoadMoreActivity.this);

                if (loadCallback != null) {
                    loadCallback.onError(response);
                }

                // A failed first load shows the empty view whatever the auto-empty setting is.
                getBaseEmptyView().showEmptyView();
                if (refreshLayout != null) {
                    // The refresh layout stays GONE after this, until a later first-page success
                    // makes it visible again.
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                // Runs after success or error, so the progress dialog, the pull spinner and the
                // loading view are cleared either way.
                dismissProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                getBaseLoadingView().hideLoading();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };

        return callBack;
    }

    /**
     * 自定义加载回调 监听,  用于重写
     */
    public DataListCallBack getLoadMoreCallback() {

        DataListCallBack<T> callBack = new DataListCallBack<T>() {
            @Override
            public void onSuccess(List<T> data, boolean isHasNext) {
                // The counter advances only on success, so after an error the next loadMore asks
                // for the same page again.
                if (isHasNext) {
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }

                if (loadCallback != null) {
                    loadCallback.onSuccess(data, isHasNext);
                }

                // Handed over as load-more data, after the listener has seen the page, in contrast
                // to addFirstPagerData in the first-load callback.
                mLoadMoreAdapter.addLoadMoreData(data);
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), BaseListLoadMoreActivity.this);

                if (loadCallback != null) {
                    loadCallback.onError(response);
                }
            }

            @Override
            public void onComplete() {
                // Lets the adapter leave its loading-more state after either success or error.
                mLoadMoreAdapter.onLoadingMoreComplete();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };

        return callBack;
    }
}
