package cn.evmerix.base.adapter;

import java.util.List;

/**
 * What the BaseListLoadMore* screens drive on their list adapter while paging.
 */
public interface ILoadMoreListener<T> {
    void setPagerLength(int pagerLength);

    void setOnLoadMoreListener(RecyclerLoadMoreBaseAdapter.OnLoadMoreListener listener);

    /** More pages exist: the footer shows "loading" and reaching it asks for the next page. */
    void enableLoadMore();

    /** The last page arrived: the footer says there is no more and paging stops. */
    void onLoadEnd();

    /** Replaces the list with the first page. */
    void addFirstPagerData(List<T> data);

    /** Appends a further page. */
    void addLoadMoreData(List<T> data);

    /** The running load-more request finished (with or without data). */
    void onLoadingMoreComplete();
}
