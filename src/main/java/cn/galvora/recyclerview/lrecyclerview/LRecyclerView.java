/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and a StatefulLayout, so one view offers
 * pull-to-refresh, scroll-triggered loading of more items, and full-screen error or empty states.
 * When scrolling stops at the last item, a scroll listener calls onLoadMore, which adds a footer
 * item to the MultiTypeAdapter and notifies the LoadListener. The caller ends that cycle with
 * loadMoreComplete, setNoMore or setfootError. Refreshes go through onRefresh to the
 * RefreshListener and end with refreshComplete, and the volatile flags carry state between these
 * calls.
 */
package cn.galvora.recyclerview.lrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvora.recyclerview.R;
import cn.galvora.recyclerview.lrecyclerview.item.LFooterItemL;

import com.gturedi.views.StatefulLayout;

public class LRecyclerView extends FrameLayout{

    private StatefulLayout mStatefulLayout;
    private SwipeRefreshLayout     swipeRefresh;//下拉刷新控件

    private RecyclerView recyclerview;


    //rv的适配器
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    private LoadListener    mLoadListener;//加载更多事件监听
    private RefreshListener mRefreshListener;//刷新事件监听

    //尾部
    private LFooterItemL footerItem;

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
        // Both the field and the RecyclerView switch adapters, so the footer handling in
        // onLoadMore and the other methods works on the new adapter.
        recyclerview.setAdapter(adapter);
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return swipeRefresh;
    }

    public void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * These flags are read in the scroll listener and changed by the load, refresh and error
     * methods.
     */
    private volatile boolean pullRefreshEnabled = true;//默认允许下拉刷新
    private volatile boolean loadMoreEnabled    = true;//默认允许上拉加载更多
    private volatile boolean isloadingMore      = false;//正在加载更多
    private volatile boolean isNoMore           = false;//没有更多数据
    private volatile Boolean isError = false; //是否出现错误
    private volatile Boolean isEmpty = false;



    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(final Context context) {
        footerItem = new LFooterItemL();

        // Inflating with this as root attaches the layout at once, so the returned view is this
        // FrameLayout and the lookups search its children.
        final View layout = inflate(context, R.layout.layout_list_recyclerview, this);
        swipeRefresh = (SwipeRefreshLayout) layout.findViewById(R.id.swiperefresh);
        recyclerview = (RecyclerView) layout.findViewById(R.id.recyclerview);
        mStatefulLayout = (StatefulLayout) layout.findViewById(R.id.statefullayout);

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright);
        // Pull-to-refresh stays disabled until setRefreshListener supplies a listener.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LRecyclerView.this.onRefresh();
            }
        });

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only an idle scroll is checked, and only when a load listener exists, no load is
                // running and loading more is enabled. isloadingMore stays true from onLoadMore or
                // setfootError until loadMoreComplete, which blocks repeated loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadListener != null && !isloadingMore && loadMoreEnabled){
                    int lastVisibleItem=0;

                    RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                    if (mLayoutManager instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(lastPositions);
                        lastVisibleItem = findMax(lastPositions);
                    } else {
                        LinearLayoutManager linearManager = (LinearLayoutManager) mLayoutManager;
                        lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    }

                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    // Loads only when the last item is visible and the list overflows the screen.
                    // With 20 items, 8 on screen and item 19 last visible, 19 >= 19 and 20 > 8, so
                    // onLoadMore runs. With 5 items all visible, 5 > 5 fails and nothing loads.
                    if (visibleItemCount > 0 && lastVisibleItem >= totalItemCount - 1 && totalItemCount > visibleItemCount && !isNoMore) {
                        LRecyclerView.this.onLoadMore();
                    }
                }
            }
        });
        mStatefulLayout.showContent();
    }

    /**
     * 使用GridLayoutManager时，需要调用此方法
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup){
        if (recyclerview.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) recyclerview.getLayoutManager());
            gridManager.setSpanSizeLookup(spanSizeLookup);
        }
    }
    private int findMax(int[] lastPositions) {
        // Expects at least one entry; a staggered grid supplies one per span.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public RecyclerView getRecyclerview() {
        return recyclerview;
    }

    /**
     * 设置布局管理器
     * @param layoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (recyclerview == null) {
            throw new RuntimeException("recyclerview不能为空");
        }
        recyclerview.setLayoutManager(layoutManager);
    }

    public void setLoadingListener(LoadListener listener) {
        mLoadListener = listener;
    }
    public void setRefreshListener(RefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
        // Supplying a refresh listener is what turns pull-to-refresh on.
        this.swipeRefresh.setEnabled(true);
    }


    public void addItemDecoration(RecyclerView.ItemDecoration ItemDecoration) {
        this.recyclerview.addItemDecoration(ItemDecoration);
    }

    public void onRefresh() {
        if (mRefreshListener != null) {
            // After setError or setEmpty, the error or empty screen is replaced by a loading
            // screen while the refresh runs.
            if(isError){
                mStatefulLayout.showLoading();
            }
            swipeRefresh.setRefreshing(true);
            // Clearing isNoMore lets scroll-triggered loading resume once fresh data arrives.
            isNoMore = false;
            mRefreshListener.onRefresh();
        }
    }

    public void onLoadMore() {
        if (mLoadListener != null  && !isNoMore) {
            isloadingMore = true;
            // The footer is added once, at the end of the item list with state 0, and reused on
            // later loads. findPos adds the header count to give its adapter position.
            if(!adapter.itemIsExist(footerItem)){
                adapter.addItem(footerItem.setState(0));
            }
            adapter.notifyItemChanged(adapter.findPos(footerItem));
            mLoadListener.onLoadMore();
        }
    }



    /**
     * 刷新完成
     */
    public void refreshComplete() {
        if (isError){
            isError = false;
            mStatefulLayout.showContent();
        }
        swipeRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载完成
     */
    public void loadMoreComplete() {
        if (isloadingMore) {
            isloadingMore = false;
            int pos = adapter.removeItem(footerItem);
            adapter.notifyItemChanged(pos);
        }
    }

    /**
     * 设置没有更多数据
     **/
    public void setNoMore() {
        // Setting isNoMore stops both the scroll listener and onLoadMore from starting further
        // loads until onRefresh clears it.
        isNoMore = true;
        footerItem.setState(2);
        int pos = adapter.findPos(footerItem);
        if(!adapter.itemIsExist(footerItem)){
            adapter.addItem(footerItem);
        }
        adapter.notifyItemChanged(pos);

    }

    /**
     * 加载更多数据出错
     */
    public void setfootError() {
        // Keeping isloadingMore true blocks scroll-triggered loads while the error footer shows. A
        // tap removes the footer and calls onLoadMore, which adds it back with state 0 and asks
        // for more data.
        isloadingMore = true;
        footerItem.setState(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeItem(footerItem);
                onLoadMore();
            }
        });
        adapter.notifyItemChanged(adapter.findPos(footerItem));
    }

    public void setError(){
        isError = true;
        // The retry click on the error screen runs onRefresh, which shows the loading screen
        // because isError is now true.
        mStatefulLayout.showError(new
                                          OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  onRefresh();
                                              }
                                          });
    }
    public void setEmpty(){
        // isError is set here too, so the next onRefresh shows the loading screen and
        // refreshComplete returns to the content view.
        isError = true;
        mStatefulLayout.showEmpty();
    }


    public interface LoadListener {
        void onLoadMore();
    }

    public interface RefreshListener {
        void onRefresh();
    }

}
