/*
 * Lists the user's payout accounts from an AllAccountBean passed in the intent, and lets each row
 * be deleted or set as the default. Both actions go through change, which runs the request off the
 * main thread and posts the returned account data as an AllAccountEvent. The activity listens for
 * that event itself, so both its own results and data posted by other screens replace the
 * adapter's list. Setting a default closes the screen, while deleting keeps it open. onDestroy
 * ends the EventBus registration and every request.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.http.bean.member.AllAccountBean;

import com.obrifen.app.R;
import com.obrifen.app.adapter.MyAccountAdapter;
import com.obrifen.app.event.AllAccountEvent;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 收款账户管理：第一个为默认账户；删除、设为默认（回到提现页）、编辑。
 */
public class MyAccountActivity extends BaseHeadActivity {
    /**
     * Replaced by each event that carries data; the row callbacks look up positions in whichever
     * bean is current, so it must stay in step with the adapter's list.
     */
    private AllAccountBean allAccountBean;
    private MyAccountAdapter adapter;
    /**
     * Collects every delete and default request so that onDestroy can cancel any that are still
     * running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        EventBus.getDefault().register(this);
        getBaseHeadView().showTitle("我的账户");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The intent must carry this extra, because its account list is read right away.
        allAccountBean = (AllAccountBean) getIntent().getSerializableExtra("AllAccountBean");
        final String userId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_account);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAccountAdapter(this, allAccountBean.getAccountList(), new MyAccountAdapter.CallBackListener() {
            @Override
            public void onCallBack(int position) {
                // A delete is tagged "1" and sends the id of the account at the tapped position in
                // the current bean.
                change(SourceFactory.create().accountDelete(userId, allAccountBean.getAccountList().get(position).getId()), "1");
            }
        }, new MyAccountAdapter.CheckBoxListener() {
            @Override
            public void onCheckBox(int position) {
                // Setting the default is tagged "2"; this request takes the account id first and
                // the user id second, the reverse of delete.
                change(SourceFactory.create().setAcquiescence(allAccountBean.getAccountList().get(position).getId(), userId), "2");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void change(Observable<BaseResponse<AllAccountBean>> request, final String type) {
        subscriptions.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<AllAccountBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<AllAccountBean> response) {
                        if (response.getError() != 0) {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This activity is still registered, so the event also refreshes this list
                        // through onEvent, and other listeners receive the new bean.
                        EventBus.getDefault().post(new AllAccountEvent(type, response.getData()));
                        // Only setting a default leaves the screen, and the event has already been
                        // posted by then.
                        if ("2".equals(type)) {
                            finish();
                        }
                    }
                }));
    }

    /**
     * Delivered on the main thread; an event whose bean is null leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAccountEvent event) {
        if (event.getAllAccountBean() != null) {
            allAccountBean = event.getAllAccountBean();
            adapter.setData(allAccountBean.getAccountList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen, and unsubscribe cancels
        // pending requests so their callbacks cannot toast or finish afterward.
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }
}
