/*
 * Tracks paging for a list inside a fragment, sending swipe-to-refresh to firstLoad and the
 * adapter's load-more signal to loadMore, both of which subclasses override to issue requests. The
 * callbacks from getFirstLoadCallback and getLoadMoreCallback move the page counter forward on
 * successful pages that report more data, feed the adapter, and forward every event to the
 * optional loadCallback. Unlike the activity variant, a failed first load here leaves the empty
 * view and the refresh layout's visibility unchanged, and completion does not dismiss a progress
 * dialog. The adapter must be set before setPageLength or any load.
 */
package cn.evmerix.data.BaseLoadMore;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.evmerix.base.adapter.ILoadMoreListener;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import java.util.List;

/**
 * Function: fragment上下拉刷新及加载更多;
 */

public class BaseListLoadMoreFragment<T> extends BaseHeadFragment {
    private int pageLength = 20; // 默认20
    /**
     * Page to ask for next: 1 after firstLoad, then 2, 3 and so on as each successful page reports
     * more data.
     */
    private int pageNumber = 1; // 非0 ，从1 开始

    private SwipeRefreshLayout refreshLayout;
    private ILoadMoreListener mLoadMoreAdapter;
    private DataListCallBack<T> loadCallback;
    private boolean isAutoSetEmptyView = true; // 自动控制emptyView

    public int getPageLength() {
        return pageLength;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Also forwards the length to the adapter, so setLoadMoreAdapter must have been called
     * already.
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
        // The colour comes from the host activity, so this must be called while the fragment is
        // attached.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstLoad();
            }
        });
    }

    public void setLoadMoreAdapter(ILoadMoreListener mLoadMoreAdapter) {
        this.mLoadMoreAdapter = mLoadMoreAdapter;
        // Scrolling to the end of the adapter's list ends up in loadMore, which subclasses
        // override.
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
        // Subclass overrides should call this before building the request so that it starts at
        // page 1.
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
        // Each call returns a fresh callback, but all of them update this fragment's shared
        // counter and adapter.
        DataListCallBack<T> callBack = new DataListCallBack<T>() {
            @Override
            public void onSuccess(List<T> data, boolean isHasNext) {
                // If the automatic empty view is disabled, an empty first page still hides the
                // empty view.
                if (isAutoSetEmptyView && data.size() == 0) {
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }

                if (isHasNext) {
                    // Re-enables paging that an earlier onLoadEnd may have stopped, then points
                    // the counter past the page just shown.
                    mLoadMoreAdapter.enableLoadMore(); //开启下一页
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }
                if (loadCallback != null) {
                    loadCallback.onSuccess(data, isHasNext);
                }

                mLoadMoreAdapter.addFirstPagerData(data);
            }

            @Override
            public void onError(ApiErrorBean response) {
                // A failure only shows a toast and informs the listener; the empty view is left as
                // it was.
                ToastHelper.ShowToast(response.getInfo(), getActivity());

                if (loadCallback != null) {
                    loadCallback.onError(response);
                }
            }

            @Override
            public void onComplete() {
                // Completion follows both success and error, so the pull spinner and loading view
                // always stop.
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
                if (isHasNext) {
                    // Without more data the counter stays put and the adapter is told the list has
                    // ended; an error also leaves the counter unchanged, so a retry requests the
                    // same page.
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }

                if (loadCallback != null) {
                    loadCallback.onSuccess(data, isHasNext);
                }

                mLoadMoreAdapter.addLoadMoreData(data);
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), getActivity());

                if (loadCallback != null) {
                    loadCallback.onError(response);
                }
            }

            @Override
            public void onComplete() {
                // Clears the adapter's loading-more state whether the page arrived or failed.
                mLoadMoreAdapter.onLoadingMoreComplete();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };

        return callBack;
    }
}
