/*
 * Serves as a base activity that pages a list through a load-more adapter and an optional
 * SwipeRefreshLayout. Pull-to-refresh calls firstLoad, which only resets the page index, and the
 * adapter's load-more event calls the empty loadMore. Results go to callbacks built by
 * getFirstLoadCallback and getLoadMoreCallback. Those callbacks advance pageNumber while more
 * pages exist, feed the adapter, update the empty and loading views, and forward each event to an
 * optional loadCallback.
 */
package cn.evmerix.expandData.BaseLoadMore;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.evmerix.base.adapter.ILoadMoreListener;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import java.util.List;

/**
 * 用于自带上拉加载更多的列表Activity的基类
 */
public class BaseListLoadMore4ExpandActivity<T> extends BaseHeadActivity {
    private ILoadMoreListener mLoadMoreAdapter;//适配器
    private SwipeRefreshLayout refreshLayout;//刷新控件
    /**
     * Items per page; multiplied by pageNumber to form the request offset.
     */
    private int pageLength = 20;//默认每一页请求数量
    /**
     * Page index, not an offset; getPageNumber converts it.
     */
    private int pageNumber = 0;//默认从0开始第一页
    private DataListCallBack<T> loadCallback;
    /**
     * When true, an empty first page shows the base empty view.
     */
    private boolean isAutoSetEmptyView = true;

    public int getPageLength() {
        return pageLength;
    }


    /**
     * 请求时需要用这个pagenumber
     */
    public int getPageNumber() {
        // Returns the item offset for the next request: with the default length of 20, index 2
        // gives 40.
        return pageNumber * pageLength;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
        // Dereferences the adapter, so setLoadMoreAdapter has to run first.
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
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color
                .colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page through firstLoad.
                firstLoad();
            }
        });
    }

    public void setLoadMoreAdapter(ILoadMoreListener mLoadMoreAdapter) {
        this.mLoadMoreAdapter = mLoadMoreAdapter;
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

    public void firstLoad() {
        // Resetting to 0 makes the next request start at offset 0; the first-load callback then
        // advances the index.
        setPageNumber(0);
    }

    /**
     * Empty in this class, so the load-more event sends no request unless this method is
     * overridden.
     */
    public void loadMore() {

    }

    /**
     * 获取首页加载数据结果反馈
     */
    public DataListCallBack getFirstLoadCallback() {
        DataListCallBack<T> callBack = new DataListCallBack<T>() {
            @Override
            public void onSuccess(List<T> data, boolean isHasNext) {
                // data.size() is read only when auto empty view is on. With it off, the empty view
                // is hidden even for an empty page.
                if (isAutoSetEmptyView && data.size() == 0) {
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                if (isHasNext) {
                    mLoadMoreAdapter.enableLoadMore();
                    // Advances only when the server reports more. After a first page of 20 with
                    // more pending, the next offset is 20.
                    setPageNumber(pageNumber + 1);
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
                ToastHelper.ShowToast(response.getInfo(), BaseListLoadMore4ExpandActivity.this);
                if (loadCallback != null) {
                    loadCallback.onError(response);
                }
                // On error the list is hidden and the empty view shown. A later successful first
                // load makes the refresh layout visible again.
                getBaseEmptyView().showEmptyView();
                if (refreshLayout != null) {
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                // Clears the progress dialog, refresh spinner and loading view whether the load
                // succeeded or failed.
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

    public DataListCallBack getLoadMoreCallback() {
        DataListCallBack<T> callBack = new DataListCallBack<T>() {
            @Override
            public void onSuccess(List<T> data, boolean isHasNext) {
                if (isHasNext) {
                    setPageNumber(pageNumber + 1);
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
                // pageNumber is left unchanged on error, so a retry asks for the same offset.
                ToastHelper.ShowToast(response.getInfo(), BaseListLoadMore4ExpandActivity.this);
                if (loadCallback != null) {
                    loadCallback.onError(response);
                }
            }

            @Override
            public void onComplete() {
                // Ends the adapter's loading-more state after either outcome.
                mLoadMoreAdapter.onLoadingMoreComplete();
                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };
        return callBack;
    }
}
