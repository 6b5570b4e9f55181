/*
 * Hosts a two-tab pager of followed and hot live lists, plus a category popup opened from a header
 * button. onCreateView binds the views with ButterKnife, then initHead creates the repository,
 * initTitle fills mData with the two tab titles, and initView builds the pager. That order matters
 * because the pager adapter takes its page count and titles from mData. The popup dims the window
 * while it is open and restores full opacity when it closes. onDestroyView unbinds the views and
 * releases the repository and subscriptions.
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
import com.obrifen.app.home.HomeLiveAttentionFragment;
import com.obrifen.app.popupWindow.CategoryPopupWindow;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class HomeLiveFragment extends BaseHeadFragment {

    private GroupBuyingRepository mGroupBuyingRepository;
    /**
     * Tab titles; their number is the pager's page count and each entry's title labels its tab.
     */
    private List<CategoryGoodsTitleBean> mData = new ArrayList<>();

    @BindView(R.id.ll_groups_category)
    LinearLayout llGroupsCategory;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.v_groups_category)
    View vGroupsCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.tv_category)
    ImageView tvCategory;

    private CategoryPopupWindow categoryPopupWindow;
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private int limit = 1000;


    public static HomeLiveFragment newInstance() {
        HomeLiveFragment fragment = new HomeLiveFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_groups_category_more, container, false);
        view = (View) this.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        initHead();
        return view;
    }

    private void initHead() {
        mGroupBuyingRepository = new GroupBuyingRepository();
        initTitle();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Clearing first means a repeated call rebuilds the two titles instead of adding more
        // tabs.
        mData.clear();
        CategoryGoodsTitleBean categoryGoodsTitleBean1 = new CategoryGoodsTitleBean();
        categoryGoodsTitleBean1.setTitle("关注");
        mData.add(categoryGoodsTitleBean1);

        CategoryGoodsTitleBean categoryGoodsTitleBean2 = new CategoryGoodsTitleBean();
        categoryGoodsTitleBean2.setTitle("热门");
        mData.add(categoryGoodsTitleBean2);

        initView();
    }


    private void initView() {
        // The child fragment manager nests the pages under this fragment, so their lifecycle
        // follows it.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Builds one tab per page using getPageTitle, so mData must be filled before this runs.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Opens on the second page, which getItem fills with the hot list.
        viewPager.setCurrentItem(1);


        // Fills the popup's item list with two fixed labels before the popup is built from it.
        list.clear();
        list.add("关注");
        list.add("视频");
        categoryPopupWindow = new CategoryPopupWindow(getActivity(), list);

        categoryPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        categoryPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        categoryPopupWindow.setFocusable(true);
        // A non-null background is what lets outside touches dismiss the popup on older Android
        // versions.
        categoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
//点击空白处时，隐藏掉pop窗口
        categoryPopupWindow.setOutsideTouchable(true);
        categoryPopupWindow.setFocusable(true);
        // Restores the window to full opacity whenever the popup closes, however it was dismissed.
        categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                categoryPopupWindow.dismiss();
            }
        });
    }

    @OnClick(R.id.ll_groups_category)
    public void onViewClicked() {
        // Dims the window to half opacity, then shows the popup just below the category divider
        // view.
        backgroundAlpha(0.5f);
        categoryPopupWindow.showAsDropDown(vGroupsCategory, 0, 0);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Page 0 is the followed list and every other position the hot list.
            // FragmentPagerAdapter calls this only when it has no fragment already attached for
            // that position.
            if (position == 0) {
                fragment = HomeLiveAttentionFragment.newInstance();
            } else {
                fragment = HomeLiveHotFragment.newInstance();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, one for each title added in initTitle.
            return mData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mData.get(position).getTitle();
        }
    }


    /**
     * Raw item list for the popup, filled in initView.
     */
    List list = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mGroupBuyingRepository.onDestroy();
        // Unsubscribing leaves the composite unusable, so any subscription added to it later is
        // cancelled at once.
        mCompositeSubscription.unsubscribe();
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host window, 1 fully opaque and 0.5 half transparent, so
        // it needs the fragment to be attached to an activity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }
}
