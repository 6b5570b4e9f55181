/*
 * Builds the video home screen as a ViewPager of child fragments with a MagicIndicator tab strip
 * above it. onCreateView inflates and binds the layout. initView then fills one fragment per title
 * and sets the pager adapter, and initMagicIndicator builds the tab titles and underline and ties
 * them to the pager. The search icon is hidden. Bindings made in onCreateView are released in
 * onDestroyView.
 */
package com.obrifen.app.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;

import com.obrifen.app.R;
import com.obrifen.app.ui.main.title.ScaleTransitionPagerTitleView;
import com.obrifen.app.video.adapter.VideoViewPagerAdapter;
import com.obrifen.app.video.recommend.HomeVideoRecommendFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class HomeVideoFragment extends BaseHeadFragment {

    @BindView(R.id.ll_function)
    FrameLayout llFunction;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rlayout_search)
    FrameLayout rlayoutSearch;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * One slot per entry in pageTitles. initView fills only index 0, so each added title needs its
     * own fragment set there too.
     */
    Fragment[] fragments;

    Unbinder unbinder;

    /**
     * Tab titles; their count sets the number of fragment slots and the number of indicator tabs.
     */
    String[] pageTitles = new String[]{"推荐"};

    public static HomeVideoFragment newInstance() {
        HomeVideoFragment fragment = new HomeVideoFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_home_video, container, false);
        // Views are bound against the view that setContentView returns, which is also the view
        // handed back to the framework.
        rootView = setContentView(rootView);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after binding, because initView uses the bound pager and search icon.
        initView();

        return rootView;
    }


    private void initView() {
        fragments = new Fragment[pageTitles.length];
        fragments[0] = new HomeVideoRecommendFragment();
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mViewPager.setAdapter(new VideoViewPagerAdapter(getChildFragmentManager(), fragments, pageTitles));
        ivSearch.setVisibility(View.GONE);
        initMagicIndicator();
    }


    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // A pivot of 0.2 keeps the selected tab about a fifth of the way in from the left when the
        // strip scrolls.
        commonNavigator.setScrollPivotX(0.2f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives zero tabs when there are no titles.
                return pageTitles == null ? 0 : pageTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pageTitles[index]);
                simplePagerTitleView.setTextSize(18);
                // Normal and selected colors are both black, so color does not mark the selected
                // tab.
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page, and ViewPagerHelper then moves the
                        // indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                // Any badge on this tab is removed once the tab is selected.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed-size line, 8 dp wide and 4 dp tall with a 3 dp corner
                // radius, lifted 3 dp from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 8));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#000000"));
                return indicator;
            }


            @Override
            public float getTitleWeight(Context context, int index) {
                // Index 0 gets weight 2.0, index 1 gets 1.2 and any other index 1.0; with the
                // single title only 2.0 is used.
                if(index == 0) {
                    return 2.0f;
                }else if(index == 1) {
                    return 1.2f;
                }
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, which sets the unbinder, so this relies on
        // onCreateView having run.
        unbinder.unbind();
    }
}
