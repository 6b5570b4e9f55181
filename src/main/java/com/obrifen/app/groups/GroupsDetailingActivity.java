/*
 * Shows a goods item's groups in two swipeable tabs built from lists passed in the launching
 * intent. onCreate reads the open groups, the free-order list and the goods, gives each list its
 * own fragment, and puts the fragments in a ViewPager tied to a TabLayout.
 */
package com.obrifen.app.groups;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.buy.adapter.GoodMenuAdapter;
import com.obrifen.app.groups.fragment.GroupsFreeOfChargeFragment;
import com.obrifen.app.groups.fragment.GroupsingFragment;
import com.obrifen.app.R;

import java.util.List;

/**
 * All groups of a goods item: the open groups (join one) and the free-order winners, one tab each;
 * "type" picks the tab shown first.
 */
public class GroupsDetailingActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_detailing);
        getBaseHeadView().showTitle("拼团详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both lists must be in the intent, because the size() calls below build the tab titles; a
        // missing extra ends in a NullPointerException.
        List<OpenGroupListBean> groups = (List<OpenGroupListBean>) getIntent().getSerializableExtra("openGroupListBeanList");
        List<AddGroupListBean> luckList = (List<AddGroupListBean>) getIntent().getSerializableExtra("luckList");
        GoodsBean goodsBean = (GoodsBean) getIntent().getSerializableExtra("mGoodsBean");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The fragment and title arrays run in parallel: page 0 holds the open groups and page 1
        // the free-order list. With 3 groups and 1 winner, the counts read (3) and (1).
        viewPager.setAdapter(new GoodMenuAdapter(getSupportFragmentManager(),
                new Fragment[]{GroupsingFragment.newInstance(groups, goodsBean), GroupsFreeOfChargeFragment.newInstance(luckList)},
                new String[]{"正在拼团(" + groups.size() + ")", "幸运免单(" + luckList.size() + ")"}));
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        // This runs after setAdapter so the pages exist. ViewPager clamps the index, so a missing
        // extra or any value below 1 opens the first tab, and 1 or more opens the second.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }
}
