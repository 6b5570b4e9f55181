/*
 * Shows the signed-in user's invitation screen: a distributor code, the current balance, total
 * earnings and a paged list of balance records. onCreate binds the views, sets up the list and the
 * listeners, then loadData looks up the current user's distributor. The id field and the code
 * button are set only when a distributor arrives, and only then do the balance requests and the
 * first list page start. The id field stays -1 until that point, and the withdraw button, getMoney
 * and the paging methods all read it. The paging methods and the withdraw button refuse to act
 * while it is -1. The balance field, set from the balance reply, gates the withdraw button
 * together with id.
 */
package com.obrifen.app.user.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.LiveUserInfo;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.expandData.BaseLoadMore.BaseListLoadMore4ExpandActivity;
import cn.evmerix.expandData.data.bean.BalanceBean;
import cn.evmerix.expandData.data.bean.DistributorBean;
import cn.evmerix.expandData.data.bean.DistributorRecordBean;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.data.provider.index.DistributionRepository;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;

import java.util.List;

/**
 * 功能描述：邀请
 */
public class InviteActivity extends BaseListLoadMore4ExpandActivity<DistributorRecordBean> {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.bgView)
    ImageView bgView;
    @BindView(R.id.balanceView)
    TextView balanceView;
    @BindView(R.id.balanceTipsView)
    TextView balanceTipsView;
    @BindView(R.id.balanceDivideLineView)
    View balanceDivideLineView;
    @BindView(R.id.totlalMoneyView)
    TextView totlalMoneyView;
    @BindView(R.id.applyWithdrawView)
    Button applyWithdrawView;

    private InviteAdapter mAdapter;
    private DistributionRepository mRepository;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    /**
     * Distributor id, -1 until loadData stores the first distributor returned for the user; the
     * withdraw button and both paging methods test for -1 before using it.
     */
    int id = -1;
    @BindView(R.id.requestCode)
    Button requestCode;

    /**
     * Stays null until a balance reply carries a row, so until then the withdraw button only shows
     * the insufficient-balance toast.
     */
    String balance=null;//余额

    /**
     * Opens the screen without extras; everything it shows comes from the signed-in account and
     * the repository requests.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InviteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: bind must run before initView and initListener touch the bound
        // views, and loadData comes last because its callbacks write to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        initHead();
        initView();
        initListener();
        loadData();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("邀请有奖");
    }

    private void initView() {
        // The repository made here is shared by every request in this class and is released in
        // onDestroy.
        mRepository = new DistributionRepository();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .size(1)
                .color(getResources().getColor(R.color.common_background))
                .build());
        // The enclosing NestedScrollView does the scrolling instead of the list, and onResume
        // scrolls it back to the top.
        recyclerView.setNestedScrollingEnabled(false);

        mAdapter = new InviteAdapter(this, recyclerView);
        recyclerView.setAdapter(mAdapter);
        // Hands the refresh layout and the adapter to the base class; firstLoad and loadMore below
        // pass pages to it through its callbacks.
        setRefreshLayout(swipeRefreshLayout);
        setLoadMoreAdapter(mAdapter);
        setAutoEmptyView(false);
    }

    private void initListener() {
        applyWithdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both a distributor id from loadData and a non-empty balance from getMoney;
                // if either is missing, the user sees the insufficient-balance toast, even while
                // loading is still under way.
                if(id !=-1&&!TextUtils.isEmpty(balance))
                {
                    ApplyWithdrawActivity.start(InviteActivity.this,String.valueOf(id),balance);
                }
                else
                {
                    ToastHelper.ShowToast("余额不足",InviteActivity.this);
                }

            }
        });

        requestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 复制邀请码到剪贴板
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // "text" is only the clip's label; the copied content is the button's current
                // text, which loadData sets to the invite code.
                ClipData clipData = ClipData.newPlainText("text", requestCode.getText().toString());
                cmb.setPrimaryClip(clipData);

                ToastHelper.ShowToast("邀请码已复制到粘贴板",InviteActivity.this);
            }
        });

    }

    private void loadData() {
        //获取用户ID
        LiveUserInfo userInfo = AccountRepository.getLiveUserInfo();
        // With no signed-in user nothing is requested, id stays -1 and the screen keeps its layout
        // defaults.
        if (userInfo != null) {
            //根据用户ID获取分销商ID
            mRepository.getMeiliboDistributorId(userInfo.getUserId(), new DataListCallBack<DistributorBean>() {
                @Override
                public void onSuccess(List<DistributorBean> data, boolean isHasNext) {
                    if (data != null) {
                        // Only the first distributor is used; a null or empty list leaves id at -1
                        // and nothing else is loaded.
                        if (data.size() > 0) {
                            id = data.get(0).id;
                            requestCode.setText(data.get(0).code);
                            // getMoney and firstLoad are started only here because both send id to
                            // the server and must not run while it is -1.
                            getMoney();//获取金额
                            firstLoad();//列表总记录信息
                        }
                    }
                }

                @Override
                public void onError(ApiErrorBean response) {
                    // Shows the server's error text; id stays -1.
                    ToastHelper.ShowToast(response.getInfo(), InviteActivity.this);
                }

                @Override
                public void onComplete() {

                }
            });

        }

    }

    //获取余额和累计收益金额
    private void getMoney() {
        //获取余额
        mRepository.getUserDistributorBalance(String.valueOf(id), new DataListCallBack<BalanceBean>() {
            @Override
            public void onSuccess(List<BalanceBean> data, boolean isHasNext) {
                // This request and the one after it run independently, filling the balance and
                // total views from the first row of each reply; an empty reply shows 0.00.
                if(data!=null && data.size()!=0)
                {
                    // Only this branch sets balance, so an empty reply keeps withdrawal blocked
                    // even though 0.00 is displayed.
                    balance=data.get(0).balance;
                    balanceView.setText(String.format("¥  %s", data.get(0).balance));
                }
                else
                {
                    balanceView.setText(String.format("¥  %s", "0.00"));
                }
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {

            }
        });

        //获取累计收益金额
        mRepository.getUserTotalDistributorBalance(String.valueOf(id), new DataListCallBack<BalanceBean>() {
            @Override
            public void onSuccess(List<BalanceBean> data, boolean isHasNext) {
                if(data!=null && data.size()!=0)
                {
                    // The total comes from the balance field of the second reply's first row.
                    totlalMoneyView.setText(String.format("累计收益  %s", data.get(0).balance));
                }
                else
                {
                    totlalMoneyView.setText(String.format("累计收益  %s", "0.00"));
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                // The error is only printed to standard output; the total view keeps whatever it
                // showed before.
                System.out.println("666-->"+response.getInfo());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void firstLoad() {
        // The base call runs even when no request follows; with id -1 the spinner is stopped here
        // because no callback will arrive to end it.
        super.firstLoad();
        if(id==-1)
        {
            swipeRefreshLayout.setRefreshing(false);
            ToastHelper.ShowToast("数据加载有误，请稍后重试",InviteActivity.this);
        }
        else
        {
            // firstLoad and loadMore call the same record request and differ only in the page
            // number the base class supplies and the callback passed.
            mRepository.getBalanceRecord(String.valueOf(id), getPageNumber(), getFirstLoadCallback());
        }

    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Same guard as firstLoad: without a distributor id no page is requested and the spinner
        // is cleared by hand.
        if(id==-1)
        {
            swipeRefreshLayout.setRefreshing(false);
            ToastHelper.ShowToast("数据加载有误，请稍后重试",InviteActivity.this);
        }
        else
        {
            mRepository.getBalanceRecord(String.valueOf(id), getPageNumber(), getLoadMoreCallback());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top each time the screen becomes visible again, for example when
        // returning from the withdraw screen.
        mNestedScrollView.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.applyWithdrawView)
    public void onViewClicked() {
        startActivity(new Intent(this, ApplyWithdrawActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository created in initView.
        mRepository.onDestroy();
    }
}
