/*
 * Collects a question, a name and a phone number for one goods item and sends them to the server
 * with the user's token. onCreate binds the three inputs and the submit button. submit validates
 * the input, shows a progress dialog and calls UserRepository, and the screen closes only after
 * the server accepts.
 */
package com.obrifen.app.groups;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.GroupsFeedbackBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import com.obrifen.app.R;

/**
 * Customer service for a goods item: the user leaves a question with a name and phone number.
 */
public class GroupsFeedbackActivity extends BaseHeadActivity {
    private int goodsId;
    private EditText etContent;
    private EditText etName;
    private EditText etPhone;
    private UserRepository mUserRepository = new UserRepository();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_feedback);
        // Sent as the goods id with every submission; it is 0 when the launcher passed no
        // "groups_id".
        goodsId = getIntent().getIntExtra("groups_id", 0);
        etContent = (EditText) findViewById(R.id.et_feedback_content);
        etName = (EditText) findViewById(R.id.et_feedback_name);
        etPhone = (EditText) findViewById(R.id.et_feedback_phone);
        getBaseHeadView().showTitle("联系客服");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, so an empty question is reported even
     * when the phone is also wrong. The name is not checked and may be sent empty.
     */
    private void submit() {
        // Trimming makes input of only spaces count as empty.
        String content = etContent.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.ShowToast("请输入您的问题", this);
        } else if (!RegexUtils.checkMobile(phone)) {
            ToastHelper.ShowToast("请输入正确的手机号码", this);
        } else {
            showProgressDialog("提交中...");
            mUserRepository.getGroupsFeedback(AccountRepository.getToken(), goodsId, content, name, phone, new DataCallBack<GroupsFeedbackBean>() {
                @Override
                public void onSuccess(GroupsFeedbackBean data) {
                    ToastHelper.ShowToast("提交成功，客服会尽快联系您", GroupsFeedbackActivity.this);
                    // The screen closes only on success. On error it stays open with the typed
                    // text, so the user can submit again.
                    finish();
                }

                @Override
                public void onError(ApiErrorBean response) {
                    ToastHelper.ShowToast(response.getInfo(), GroupsFeedbackActivity.this);
                }

                @Override
                public void onComplete() {
                    // The dialog opened before the request is closed only here, not in onSuccess
                    // or onError.
                    dismissProgressDialog();
                }
            });
        }
    }
}
