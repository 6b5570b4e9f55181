/*
 * Opens the member centre: it sets up a list whose adapter shows the member count and the members,
 * then fetches the first page of the current user's members with an empty search term. On success
 * the response fills the adapter; otherwise it shows the server message, or a network toast if the
 * request throws. The adapter's grade callback opens MyMemberDetailActivity, and the single
 * request is cancelled in onDestroy.
 */
package com.obrifen.app.user.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.data.bean.user.MyMember;

import com.obrifen.app.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 会员中心：我的销售和佣金，我的会员列表（第一页），搜索会员，会员等级说明。
 */
public class MyMemberActivity extends BaseHeadActivity {
    private MyMemberAdapter adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        getBaseHeadView().showTitle("会员中心");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_myMember);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached before the request starts, so the response callback
        // always has an adapter to fill.
        adapter = new MyMemberAdapter(this, new MyMemberAdapter.CallBackGradeListener() {
            @Override
            public void onCallBack() {
                startActivity(new Intent(MyMemberActivity.this, MyMemberDetailActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);
        String userId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // userId must be a decimal integer string, or parseInt throws before any request is sent;
        // 1 and "" ask for page one with no search filter.
        subscription = SourceFactory.create().getOrSearchMyMemberData(Integer.parseInt(userId), 1, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<MyMember>>>() {
                    @Override
                    public void call(BaseResponse<List<MyMember>> response) {
                        // An error code of 0 means success, as on the account screens; the total
                        // sets the member count separately from the page's list.
                        if (response.getError() == 0) {
                            adapter.setMemberNum(response.getTotal());
                            adapter.setMyMembers(response.getData());
                        } else {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every thrown error, whatever its kind, shows the same generic toast.
                        Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the fetch so that a late response cannot reach the adapter of a destroyed
        // screen.
        subscription.unsubscribe();
    }
}
