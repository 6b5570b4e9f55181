/*
 * Shows four order tabs in a ViewPager linked to a TabLayout. The first three are MyOrderFragment
 * instances for indices 0 to 2, and the last is a ShareOrderFragment. start() opens the screen on
 * a chosen tab through the "position" extra.
 */
package com.obrifen.app.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.evmerix.base.base.BaseHeadActivity;

import com.obrifen.app.R;
import com.obrifen.app.buy.adapter.GoodMenuAdapter;

/**
 * My orders by status: all, unpaid and to receive (MyOrderFragment), and the orders to share and rate.
 */
public class MyOrderActivity extends BaseHeadActivity {
    /**
     * Tab titles in pager order. They must stay aligned with the fragment array below; for
     * example, entry 1, 待付款, labels MyOrderFragment.newInstance(1).
     */
    private static final String[] TITLES = {"全部", "待付款", "待收货", "晒单"};

    public static void start(Context context, int position) {
        Intent starter = new Intent(context, MyOrderActivity.class);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        getBaseHeadView().showTitle("我的订单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new GoodMenuAdapter(getSupportFragmentManager(), new Fragment[]{MyOrderFragment.newInstance(0),
                MyOrderFragment.newInstance(1), MyOrderFragment.newInstance(2), new ShareOrderFragment()}, TITLES));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        // Runs after the adapter and tabs are set, so the tab selection follows the page. A
        // missing extra opens tab 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
