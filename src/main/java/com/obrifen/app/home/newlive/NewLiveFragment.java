/*
 * Shows Index2 items in a two-column staggered grid fed by NewLivePresenter, with pull-to-refresh
 * and scroll-to-end paging. Both gestures route through onClick, which asks the presenter for page
 * 1 or for the page after the current one. The presenter answers through showData, showMoreData,
 * setRefreshing and loadMoreFinish. The page field records the last page shown: getData resets it
 * to 1, and showMoreData advances it only when a further page arrives.
 */
package com.obrifen.app.home.newlive;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Toast;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.NetUtils;

import com.obrifen.app.R;
import com.obrifen.app.base.mvp.MVPBaseFragment;
import com.obrifen.app.databinding.FragmentNewLiveBinding;
import com.obrifen.app.home.newlive.adapter.NewLiveAdapter;
import com.obrifen.app.view.DefineLoadMoreView;
import com.calririo.beautylive.data.bean.Index2;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewLiveFragment<T extends Index2> extends MVPBaseFragment<NewLiveContract.View, NewLivePresenter, FragmentNewLiveBinding> implements NewLiveContract.View<T>, View.OnClickListener {

    /**
     * Created in initViews; showMoreData appends to the list it holds.
     */
    private NewLiveAdapter<T> mNewLiveAdapter;
    /**
     * Holds 1 after a refresh and grows by one per extra page shown, so after two load-mores it is
     * 3 and the next request asks for page 4.
     */
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_live;
    }

    @Override
    protected void initViews() {
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(getContext());
        mNewLiveAdapter = new NewLiveAdapter<>();
        mBinding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Two columns, scrolling vertically.
        mBinding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mBinding.recyclerView.useDefaultLoadMore();
        mBinding.recyclerView.setAdapter(mNewLiveAdapter);
        // Starts in the state of a non-empty list with more pages available.
        mBinding.recyclerView.loadMoreFinish(false, true);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 dp on each side of every item, converted to pixels for the current
                // screen, so two neighbouring items sit 10 dp apart.
                outRect.left = (int) CommonUtil.convertDpToPixel(5, parent.getContext());
                outRect.right = (int) CommonUtil.convertDpToPixel(5, parent.getContext());
            }
        });
        // The same view is added as the footer and set as the load-more view, so the progress
        // shown at the end of the list is this view.
        mBinding.recyclerView.addFooterView(loadMoreView);
        mBinding.recyclerView.setLoadMoreView(loadMoreView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads page 1 as soon as the view exists; getData uses mPresenter and mBinding, so both
        // must already be set here.
        getData();
    }

    @Override
    protected void setListeners() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Routed through onClick so that a pull-to-refresh gets the network check there.
                onClick(mBinding.swipeRefreshLayout);
            }
        });

        mBinding.recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Routed through onClick, whose recyclerView case asks for the next page.
                onClick(mBinding.recyclerView);
            }
        });
    }

    @Override
    public void loadMoreFinish(boolean dataEmpty, boolean hasMore) {
        // hasMore false is how the presenter reports that the last page was reached.
        mBinding.recyclerView.loadMoreFinish(dataEmpty, hasMore);
    }

    @Override
    public void showMoreData(List<T> index2s) {
        // Advanced on arrival: with page 1 shown, page 2 arrives, page becomes 2, and the next
        // request asks for 3.
        page++;
        List<Index2> list = (List<Index2>) mNewLiveAdapter.getList();
        // With no list yet, a copy of the page becomes the adapter's list, so later pages have a
        // list to append to.
        if (list == null) {
            mNewLiveAdapter.setList(new ArrayList<>(index2s));
            return;
        }
        // Appends in place to the adapter's own list, since getList returns the stored reference;
        // setList then redraws the grid.
        list.addAll(index2s);
        mNewLiveAdapter.setList((List<T>) list);
    }

    @Override
    public void getData() {
        // Reset before the request so a refresh restarts paging from page 1 however far the user
        // scrolled.
        page = 1;
        mPresenter.getData(page);
        // Re-enables load more at once, clearing any earlier "no more data" state without waiting
        // for the response.
        mBinding.recyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void showData(List<T> data) {
        // Replaces the whole list, dropping any pages appended earlier.
        mNewLiveAdapter.setList(data);
    }

    @Override
    public void setRefreshing(boolean b) {
        mBinding.swipeRefreshLayout.setRefreshing(b);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swipeRefreshLayout:

                // Without a network the spinner is stopped and a toast shown; no request is made
                // and page is kept.
                if (!NetUtils.isNetworkAvailable(getActivity())) {
                    CustomToast.makeCustomText(getActivity(), "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
                    setRefreshing(false);
                } else {
                    getData();
                }
                break;
            case R.id.recyclerView:
                // The page number is advanced when the page arrives, so a failed page is asked
                // for again.
                mPresenter.loadMore(page + 1);
                break;

            default:
                break;
        }
    }


    /**
     * Creates the fragment with Index2 rows and an empty arguments bundle.
     */
    public static NewLiveFragment newInstance() {

        Bundle args = new Bundle();
        NewLiveFragment<Index2> fragment = new NewLiveFragment<>();
        fragment.setArguments(args);
        return fragment;
    }
}
