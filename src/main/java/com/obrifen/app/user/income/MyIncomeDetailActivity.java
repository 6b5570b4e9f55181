/*
 * Shows income details as two swipeable tabs. initView gives the ViewPager a fragment pager
 * adapter and links the TabLayout to it, so each tab's label comes from the adapter's page title
 * taken from the title array. Every page is a new MyIncomeDetailFragment created without
 * arguments.
 */
package com.obrifen.app.user.income;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;

import com.obrifen.app.R;

public class MyIncomeDetailActivity extends BaseHeadActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Its length sets the page count and each entry labels one tab, so adding an entry adds a
     * page.
     */
    private String[] title = {"提取星钻", "提取现金"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income_detail);
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    private void initHead() {
        getBaseHeadView().showTitle("明细");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // The adapter must be set before this call so the TabLayout can create one tab per page
        // from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager does not already hold
            // a fragment for the position, so pages are not rebuilt on every swipe.
            return new MyIncomeDetailFragment();
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, which keeps this index inside the array.
            return title[position];
        }
    }
}
