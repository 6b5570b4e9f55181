/*
 * Loads one group's detail by its id and shows the goods title and price, the joined members'
 * avatars, how many are still missing and a countdown to the end time. Callers pass the id through
 * start. onCreate gives FightGroupsView a horizontal list backed by FightGroupsAdapter, then
 * fetches the detail through GroupBuyingRepository and fills the views in onSuccess. onDestroy
 * stops the countdown and releases the repository.
 */
package com.obrifen.app.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.FightGroupsAdapter;
import com.obrifen.app.view.fightGroupsView.FightGroupsView;

/**
 * One group in progress: its goods, the members who joined, how many are still missing and the time left.
 */
public class GroupsJoinDetailActivity extends BaseHeadActivity {
    private TextView tvTitle, tvPrice;
    private FightGroupsView fightGroupsView;
    private FightGroupsAdapter mAdapter;
    private GroupBuyingRepository mGroupBuyingRepository;

    /**
     * Puts the id into the "groupActionId" extra that onCreate reads; a missing id becomes 0
     * there.
     */
    public static void start(Context context, int groupActionId) {
        Intent starter = new Intent(context, GroupsJoinDetailActivity.class);
        starter.putExtra("groupActionId", groupActionId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_join_detail);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        fightGroupsView = (FightGroupsView) findViewById(R.id.fight_groups_view);
        getBaseHeadView().showTitle("拼团详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built before the listener below, so it already exists whenever
        // FightGroupsView hands over its RecyclerView.
        mAdapter = new FightGroupsAdapter(this);
        fightGroupsView.setOnAvaterListener(new FightGroupsView.OnAvaterListener() {
            @Override
            public void onAvater(RecyclerView recyclerView) {
                recyclerView.setLayoutManager(new LinearLayoutManager(GroupsJoinDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(mAdapter);
            }
        });
        mGroupBuyingRepository = new GroupBuyingRepository();
        getBaseLoadingView().showLoading();
        mGroupBuyingRepository.fightGroupDetail(getIntent().getIntExtra("groupActionId", 0), new DataCallBack<OpenGroupListBean>() {
            @Override
            public void onSuccess(OpenGroupListBean data) {
                // Goods may be absent. The title and price then keep their layout text, while the
                // members and the timer are still filled.
                if (data.getGoods() != null) {
                    tvTitle.setText(data.getGoods().title);
                    // With group_price 19.9 the label reads ¥19.9.
                    tvPrice.setText(String.format("¥%s", data.getGoods().group_price));
                }
                mAdapter.setDatas(data.getRecords());
                fightGroupsView.setFriendNumber(data.getRemain());
                // The bottom area shows only while members are still missing and hides at 0
                // remaining.
                fightGroupsView.showBottom(data.getRemain() > 0);
                // endTime is in seconds and must parse as a long. For example, endTime 1000 with
                // the clock at 940000 ms gives 1000000 − 940000 = 60000 ms left.
                long overTime = Long.parseLong(data.getEndTime()) * 1000L - System.currentTimeMillis();
                // An end time already past gives zero or less, so the timer is stopped instead of
                // being started with a non-positive time.
                if (overTime > 0) {
                    fightGroupsView.startTime(overTime);
                } else {
                    fightGroupsView.stopTime();
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), GroupsJoinDetailActivity.this);
            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onSuccess, then calls the repository's onDestroy.
        fightGroupsView.stopTime();
        mGroupBuyingRepository.onDestroy();
    }
}
