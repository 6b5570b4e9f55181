/*
 * Hosts three pages in a CustomViewPager that is driven by a RadioGroup. The pages are
 * ChildVideoFragment, ChildBeautyPhotoFragment and LiveTelecastFragment, in that order.
 * onCreateView inflates the layout, finds the views, attaches the radio listener and then sets up
 * the pager. Paging on the pager is turned off with setPagingEnabled(false), and checking
 * radio_one, radio_two or radio_three selects page 0, 1 or 2. The pager adapter creates the page
 * fragments once in its constructor and returns them by position.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evmerix.base.base.BaseFragment;
import cn.evmerix.base.view.CustomViewPager;

import com.calririo.beautylive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播推荐
 */
public class LiveRecommendFragment2 extends BaseFragment {
    //外观显示
    private RadioGroup mRadioGroup;
    private RadioButton mRadioOne;
    private RadioButton mRadioTwo;
    private RadioButton mRadioThree;

    private CustomViewPager mViewPager;

    /**
     * Page order constants: 0, 1 and 2 match the order in which RecommendPagerAdapter adds its
     * fragments.
     */
    private static final int VIDEO = 0;
    private static final int BEAUTY = 1;
    private static final int LIVE = 2;

    /**
     * Equals the number of pages the adapter adds.
     */
    private static final int MAX_PAGE = 3;

    /**
     * Creates the fragment without an arguments Bundle.
     */
    public static LiveRecommendFragment2 newInstance() {
        LiveRecommendFragment2 fragment = new LiveRecommendFragment2();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base onCreateView is called, but its return value is discarded, and the view
        // inflated here is returned instead. container is passed only for layout parameters, since
        // attachToRoot is false and the fragment framework attaches the view.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recommend_live, container, false);
        // initListener and initViewPager use the views found by initView, so initView must run
        // first.
        initView(view);
        initListener();
        initViewPager();
        return view;
    }

    private void initView(View view) {
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group_my);
        mRadioOne = (RadioButton) view.findViewById(R.id.radio_one);
        mRadioTwo = (RadioButton) view.findViewById(R.id.radio_two);
        mRadioThree = (RadioButton) view.findViewById(R.id.radio_three);
        mViewPager = (CustomViewPager) view.findViewById(R.id.viewPager);
    }

    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each radio id to a page index. Any other id leaves the current page
                // unchanged.
                if (checkedId == R.id.radio_one) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.radio_two) {
                    mViewPager.setCurrentItem(1);
                } else if (checkedId == R.id.radio_three) {
                    mViewPager.setCurrentItem(2);
                }
            }
        });
    }

    private void initViewPager() {
        // A limit of 3 keeps up to three pages on each side of the current one. With only three
        // pages, all of them stay created; from page 0, pages 1 and 2 are both within range.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPagingEnabled(false);
        // getChildFragmentManager() keeps the page fragments nested inside this fragment.
        mViewPager.setAdapter(new RecommendPagerAdapter(getChildFragmentManager()));
    }

/******************************************** inner or anonymous class********************************************/

    private class RecommendPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once with the three page fragments. FragmentPagerAdapter calls getItem only when
         * its FragmentManager holds no fragment for that position, and these same instances are
         * returned then.
         */
        private List<Fragment> mFragmentList;

        private RecommendPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentList = new ArrayList<>();

            mFragmentList.add(ChildVideoFragment.newInstance());
            mFragmentList.add(ChildBeautyPhotoFragment.newInstance());
            mFragmentList.add(LiveTelecastFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The count is 3, matching the three radio buttons and the page indices 0 to 2.
            return mFragmentList.size();
        }
    }
}
