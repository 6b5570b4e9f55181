/*
 * Hosts a pager of category pages under a hidden tab strip. onCreate sets the layout and binds the
 * views. initHead then creates the group-buying repository, hides the base header, and has
 * initView attach the pager adapter. onDestroy unbinds the views and releases the repository, so
 * it depends on initHead having run.
 */
package com.obrifen.app.buy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;

import com.obrifen.app.R;
import com.obrifen.app.buy.adapter.CategoryViewPagerAdapter;

public class GroupActivity extends BaseHeadActivity {

    Unbinder unbinder;

    private GroupBuyingRepository mGroupBuyingRepository;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static GroupActivity newInstance() {
        GroupActivity goodsFragment = new GroupActivity();
        return goodsFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_groups_category_more);

        // Must follow setContentView, because binding looks up tablayout and viewPager in the
        // layout that was just set.
        unbinder = ButterKnife.bind(this);

        initHead();
    }

    private void initHead() {
        mGroupBuyingRepository = new GroupBuyingRepository();

        getBaseHeadView().hideBaseHead();

        initView();
    }

    private void initView() {
        CategoryViewPagerAdapter viewPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        // An adapter is built on every call but attached only when the pager has none, so an
        // existing adapter is kept.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(viewPagerAdapter);
        }

        tablayout.setupWithViewPager(viewPager);

        // The tabs are still linked to the pager by the line above but hidden with GONE, so pages
        // change only by swiping and the strip takes no space.
        tablayout.setVisibility(View.GONE);

        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The repository is created in initHead, so this call assumes onCreate ran through
        // initHead.
        mGroupBuyingRepository.onDestroy();
    }
}
