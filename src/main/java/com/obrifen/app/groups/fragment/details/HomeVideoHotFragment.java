/*
 * Builds a screen with a scrollable tab strip over a pager, plus a drop-down category popup opened
 * from a header row. onCreateView inflates and binds the layout, then runs initHead, initTitle and
 * initView in that order. mData is shared: the pager adapter takes its page count and tab titles
 * from it, and the popup is built from it. Opening the popup dims the host window to half opacity.
 * Dismissing it restores full opacity, and onDestroyView unbinds the views and releases the
 * repository.
 */
package com.obrifen.app.groups.fragment.details;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;

import com.obrifen.app.R;
import com.obrifen.app.popupWindow.CategoryPopupWindow;
import com.obrifen.app.video.recommend.HomeVideoRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoHotFragment extends BaseHeadFragment {


    @BindView(R.id.ll_groups_category)
    LinearLayout llGroupsCategory;
    @BindView(R.id.tv_category)
    ImageView tvCategory;
    @BindView(R.id.v_groups_category)
    View vGroupsCategory;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    Unbinder unbinder;
    private GroupBuyingRepository mGroupBuyingRepository;
    private int limit = 1000;
    /**
     * Only one title is added, in initTitle, so the pager has one page and one tab.
     */
    private List<CategoryGoodsTitleBean> mData = new ArrayList();
    private CategoryPopupWindow categoryPopupWindow;


    public static HomeVideoHotFragment newInstance() {
        return new HomeVideoHotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_groups_category_more, container, false);
        // The view returned here, not the freshly inflated one, is what gets bound and returned to
        // the framework.
        view = setContentView(view);
        // Binding must come before initHead, because initView uses viewPager, tablayout and the
        // popup anchor, which are null until bound.
        unbinder = ButterKnife.bind(this, view);
        initHead();


        return view;
    }


    private void initHead() {

        // Created on each view creation and paired with the onDestroy call in onDestroyView.
        mGroupBuyingRepository = new GroupBuyingRepository();

        initTitle();
    }

    private void initTitle() {
        CategoryGoodsTitleBean categoryGoodsTitleBean = new CategoryGoodsTitleBean();
        categoryGoodsTitleBean.setTitle("热门");
        // With this single entry, getCount returns 1, so one tab is shown.
        mData.add(categoryGoodsTitleBean);
        initView();
    }

    private void initView() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        categoryPopupWindow = new CategoryPopupWindow(getActivity(), mData);
        categoryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        categoryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        categoryPopupWindow.setFocusable(true);

        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        categoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置允许在外点击消失
        categoryPopupWindow.setOutsideTouchable(true);

        categoryPopupWindow.setFocusable(true);
        //设置popwindow消失监听
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5f dimming applied in onViewClicked before the popup was shown.
                backgroundAlpha(1f);
                categoryPopupWindow.dismiss();
            }
        });
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no existing fragment for the
            // position, so every page gets a fresh recommend fragment regardless of its title.
            HomeVideoRecommendFragment homeVideoRecommendFragment = new HomeVideoRecommendFragment();
            return homeVideoRecommendFragment;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position runs from 0 to getCount() minus 1, so it always indexes a valid mData
            // entry.
            return mData.get(position).getTitle();
        }
    }


    @OnClick(R.id.ll_groups_category)
    public void onViewClicked() {
        // Dims the window first, then shows the popup directly below the category divider with no
        // offset.
        backgroundAlpha(0.5f);
        categoryPopupWindow.showAsDropDown(vGroupsCategory, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Runs after unbinding and releases the repository created in initHead.
        mGroupBuyingRepository.onDestroy();
    }

    /**
     * Sets the alpha of the host activity's window, where 1f is opaque and 0.5f is half
     * transparent. It needs the fragment to be attached, because getActivity is dereferenced.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

}
