/*
 * Shows the user's bill as two tabs, income and spending, each a BillFragment chosen by the
 * boolean passed to newInstance. start opens the screen from any context, and the tab titles come
 * from the title array.
 */
package com.obrifen.app.user.bill;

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
 * 我的账单：收入（收到的星钻）和支出（花出的星钻）两页。
 */
public class MyBillActivity extends BaseHeadActivity {
    /**
     * Tab labels are matched to the fragments by array position.
     */
    private String[] title = {"收入", "支出"};

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyBillActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        getBaseHeadView().showTitle("我的账单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The true fragment pairs with 收入 and the false one with 支出 by position, so reordering one
        // array means reordering the other.
        viewPager.setAdapter(new GoodMenuAdapter(getSupportFragmentManager(),
                new Fragment[]{BillFragment.newInstance(true), BillFragment.newInstance(false)}, title));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
