/*
 * Shows a two-column grid of group-buying goods headed by a banner row, with pull-to-refresh and
 * paged load-more. getData resets the page to 1 and rebuilds the shared dataAll list with a banner
 * placeholder at index 0. It then starts two independent requests: getBannerData fills bannerList
 * and replaces index 0, while initRecommendData fetches one page of 20 goods that showListData
 * appends after it. Reaching the end of the list raises PAGE and appends the next page. Each
 * callback returns early once the bound views are null, which happens after unbind in
 * onDestroyView.
 */
package com.obrifen.app.buy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.NetUtils;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.Banner;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.R;
import com.obrifen.app.buy.adapter.GroupGoodsAndSearchGoodsAdapter;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupGoodsFragment extends BaseHeadFragment {

    private GroupGoodsAndSearchGoodsAdapter adapter;
    private GroupBuyingRepository mGroupBuyingRepository;

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static GroupGoodsFragment newInstance() {
        GroupGoodsFragment goodsV2Fragment = new GroupGoodsFragment();
        Bundle bundle = new Bundle();
        // Stores a flag in the arguments under this key; no code in this class reads it.
        bundle.putBoolean("isShowBackButton", true);
        goodsV2Fragment.setArguments(bundle);
        return goodsV2Fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;

        view = inflater.inflate(R.layout.fragment_groups_category_more_v2, container, false);
        // The view returned by the base class's setContentView, not the raw inflated view, is what
        // gets bound and returned.
        view = setContentView(view);

        unbinder = ButterKnife.bind(this, view);

        init();

        return view;
    }

    private static final int FLAG_LOAD_BANNER_SUCCESS = 1;
    private static final int FLAG_LOAD_VIDEO_SUCCESS = 2;
    private static final int FLAG_LOAD_DATA = 3;

    ArrayList<Banner> bannerList = new ArrayList<>();
    /**
     * The page last requested, starting at 1. Only getData resets it, and onLoadMore raises it.
     */
    private int PAGE = 1;

    private void init() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network, the spinner is stopped and no request is made, so the list
                // keeps its current rows.
                if (!NetUtils.isNetworkAvailable(getActivity())) {
                    CustomToast.makeCustomText(getActivity(), "网络异常，请检查网络设置", Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                getData();
            }
        });

        mGroupBuyingRepository = new GroupBuyingRepository();

        // The adapter receives dataAll itself, and every later change to that list is followed by
        // setData or notifyDataSetChanged.
        adapter = new GroupGoodsAndSearchGoodsAdapter(getActivity(), dataAll,getChildFragmentManager());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // A change animation would bind the banner row to a second holder, whose menu pager never gets its pages.
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        // In this library's call the arguments are (dataEmpty, hasMore), so false, true leaves
        // load-more enabled.
        recyclerView.loadMoreFinish(false, true);
        getData();
    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is raised before the request and lowered again on failure, so a failed
            // page is asked for again next time.
            PAGE++;
            initRecommendData();
        }

    };

    private List<GoodsBean> dataAll = new ArrayList<>();

    /**
     * Copies each incoming item field by field into a new GoodsBean and appends it. Type is not
     * copied, so each copy keeps a fresh bean's type. An empty list changes nothing and skips
     * setData. Example: after a refresh, a first page of 20 items leaves dataAll with 21 entries,
     * the banner plus 20 goods.
     */
    private void showListData(List<GoodsBean> data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setTitle(data.get(i).getTitle());
                goodsBean.setContent(data.get(i).getContent());
                goodsBean.setCover(data.get(i).getCover());
                goodsBean.setCreate_time(data.get(i).getCreate_time());
                goodsBean.setDelete_time(data.get(i).getDelete_time());
                goodsBean.setGoods_category(data.get(i).getGoods_category());
                goodsBean.setGoods_price(data.get(i).getGoods_price());
                goodsBean.setGroup_days(data.get(i).getGroup_days());
                goodsBean.setGroup_free_type(data.get(i).getGroup_free_type());
                goodsBean.setGroup_num(data.get(i).getGroup_num());
                goodsBean.setGroup_price(data.get(i).getGroup_price());
                goodsBean.setIs_recommend(data.get(i).getIs_recommend());
                goodsBean.setIs_sale(data.get(i).getIs_sale());
                goodsBean.setRule_url(data.get(i).getRule_url());
                goodsBean.setUpdate_time(data.get(i).getUpdate_time());
                goodsBean.setId(data.get(i).getId());
                goodsBean.setImages(data.get(i).getImages());
                goodsBean.setImages_list(data.get(i).getImages_list());
                goodsBean.setShare_object(data.get(i).getShare_object());
                goodsBean.setShipping_fee(data.get(i).getShipping_fee());
                goodsBean.setSell_num(data.get(i).getSell_num());
                dataAll.add(goodsBean);
            }
            adapter.setData(dataAll);
        }
    }

    private void initRecommendData() {
        // Page size is fixed at 20. The current PAGE is read when the request is made, and read
        // again in the callbacks.
        mGroupBuyingRepository.getRecommendGoodsList(PAGE, 20, "", "", new DataListCallBack<GoodsBean>() {
            @Override
            public void onSuccess(List<GoodsBean> data, boolean isEmpty) {
                // The field is null once onDestroyView has unbound the views, so a late response
                // must not touch them.
                if (swipeRefreshLayout == null) {
                    return;
                }
                if (data != null && data.size() > 0) {
                    showListData(data);
                    recyclerView.loadMoreFinish(false, true);
                    // Only page 1 comes from getData, which a pull-to-refresh also triggers, so
                    // only then is the spinner stopped here.
                    if (PAGE == 1) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    // An empty later page marks the list as having no more data. An empty first
                    // page only stops the spinner and leaves load-more as getData set it.
                    if (PAGE != 1) {
                        recyclerView.loadMoreFinish(false, false);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                if (swipeRefreshLayout == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // Keeps PAGE at 1 or above. For example, if page 3 fails, PAGE drops back to 2,
                // and the next scroll raises it to 3 and asks for page 3 again.
                if (PAGE > 1) {
                    PAGE--;
                }
                // Re-enables load-more after a failure so the user can scroll to retry.
                recyclerView.loadMoreFinish(false, true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getData() {
        PAGE = 1;
        // Clearing first and re-adding the placeholder keeps the banner at index 0. Goods from
        // page 1 are appended after it whichever request finishes first.
        dataAll.clear();
        // first item is the banner placeholder, filled in once the slides arrive
        GoodsBean goodsBanner = new GoodsBean();
        goodsBanner.setType(0);
        goodsBanner.setBannerList(bannerList);
        dataAll.add(goodsBanner);
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreFinish(false, true);
        getBannerData();
        initRecommendData();
    }

    public void getBannerData() {
        // bannerList is the same object the placeholder holds, so the banner row shows no slides
        // until this request returns.
        bannerList.clear();
        SourceFactory.create().slideShow("http://shopadmin.example//api/Shop/slideShow", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<cn.evmerix.data.data.bean.user.Banner>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(cn.evmerix.data.data.bean.user.Banner banner) {
                        if (recyclerView == null) {
                            return;
                        }
                        for (cn.evmerix.data.data.bean.user.Banner.SlideListsBean slideListsBean : banner.getSlideLists()) {
                            Banner banner1 = new Banner();
                            // Only the image path is prefixed with the host; the target URL is
                            // stored as received.
                            banner1.setImageUrl("http://shopadmin.example/" + slideListsBean.getImgUrl());
                            banner1.setTargetUrl(slideListsBean.getUrl());
                            bannerList.add(banner1);
                        }

                        GoodsBean goodsBanner = new GoodsBean();
                        goodsBanner.setType(0);
                        goodsBanner.setBannerList(bannerList);
                        // Replaces the placeholder in place. This relies on getData having put the
                        // banner item at index 0 before the request started.
                        dataAll.set(0, goodsBanner);
                        adapter.setData(dataAll);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the null checks in the
        // callbacks test for.
        unbinder.unbind();
    }
}
