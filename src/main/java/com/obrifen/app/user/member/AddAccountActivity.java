/*
 * Lets the user enter an account number and holder name for a weChat or alipay payout account,
 * either adding a new account or editing one. The payType extra decides both: its prefix picks the
 * wallet and an Edit suffix picks the request. On save the fields are checked, the request runs on
 * an IO thread, and on success an AllAccountEvent is posted before the screen closes. The one
 * subscription is cancelled in onDestroy.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.http.bean.member.AllAccountBean;

import com.obrifen.app.R;
import com.obrifen.app.event.AllAccountEvent;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加或编辑收款账户：payType 为 weChat/alipay（添加）或 weChatEdit/alipayEdit（编辑，带 id、账号、姓名）。
 */
public class AddAccountActivity extends BaseHeadActivity {
    private EditText etNumber;
    private EditText etName;
    private String payType;
    /**
     * Only the latest save's subscription is kept; pressing save again replaces it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        // A missing extra becomes the text "null", which matches neither prefix nor suffix, so the
        // screen then acts as an alipay add.
        payType = String.valueOf(getIntent().getStringExtra("payType"));
        boolean weChat = payType.startsWith("weChat");
        getBaseHeadView().showTitle(weChat ? "微信账户" : "支付宝账户");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etNumber = (EditText) findViewById(R.id.et_account_number);
        etName = (EditText) findViewById(R.id.et_account_name);
        etNumber.setHint(weChat ? "请输入微信号" : "请输入支付宝账号");
        // On an edit these extras fill the fields; on an add they are absent and setText(null)
        // leaves the fields empty.
        etNumber.setText(getIntent().getStringExtra("acountNumber"));
        etName.setText(getIntent().getStringExtra("acountName"));
        ((TextView) findViewById(R.id.tv_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(type());
            }
        });
    }

    private String type() {
        // Any payType not starting with weChat maps to "2": weChatEdit gives "1" and alipayEdit
        // gives "2".
        return payType.startsWith("weChat") ? "1" : "2";
    }

    private void save(final String type) {
        // Both values are trimmed, so input made only of spaces counts as empty and stops the save
        // with a toast.
        final String number = etNumber.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
            Toast.makeText(getApplicationContext(), "请填写完整的账户信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the suffix decides the request: weChatEdit edits and weChat adds.
        final boolean edit = payType.endsWith("Edit");
        // Only the add request takes the user id; an edit identifies the account by the id extra.
        String userId = LocalDataManager.getInstance().getLoginInfo().getUserId();
        Observable<? extends BaseResponse> request = edit
                ? SourceFactory.create().editAccount(getIntent().getStringExtra("id"), name, number, name, type)
                : SourceFactory.create().setAddAccount(userId, name, type, number);
        subscription = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A non-zero error code shows the server message and keeps the screen open
                        // for another try.
                        if (response.getError() != 0) {
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // After an edit the event carries type "1" with the returned account data,
                        // which MyAccountActivity uses to refresh its list; after an add it
                        // carries only type "0".
                        EventBus.getDefault().post(edit ? new AllAccountEvent("1", (AllAccountBean) response.getData()) : new AllAccountEvent("0"));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no save got past the field check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
