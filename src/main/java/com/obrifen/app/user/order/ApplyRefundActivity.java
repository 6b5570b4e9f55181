/*
 * Collects a refund request for the order whose id comes in the "id" extra and sends it through
 * GroupBuyingRepository. Two popups set the refund type code, which defaults to "1", and the
 * reason code. The reason starts unset and must be chosen before submit goes ahead. submit() shows
 * a progress dialog, sends the id, type, reason and trimmed explanation, and closes the screen on
 * success. onDestroy hands the repository its own cleanup.
 */
package com.obrifen.app.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;

import com.calririo.beautylive.util.PopupWindowUtils;
import com.obrifen.app.R;

/**
 * Asks for a refund of an order (extra "id"): refund only or return and refund, a reason and an explanation.
 */
public class ApplyRefundActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Indexed by the type code minus one, so code "2" shows TYPES[1].
     */
    private static final String[] TYPES = {"仅退款", "退货退款"};
    private TextView tvRefundType, tvRefundReason;
    private EditText etExplain;
    private String refundType = "1", refundReason;
    private GroupBuyingRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        getBaseHeadView().showTitle("申请退款");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRefundType = (TextView) findViewById(R.id.tv_refundType);
        tvRefundReason = (TextView) findViewById(R.id.tv_refundReason);
        etExplain = (EditText) findViewById(R.id.et_explain);
        tvRefundType.setOnClickListener(this);
        tvRefundReason.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mRepository = new GroupBuyingRepository();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refundType:
                PopupWindowUtils.showRefundTypePopupWindow(this, v, new PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String result) {
                        refundType = result;
                        // The result must be a numeric string. For example, "2" gives index 1 and
                        // the text 退货退款, and a non-numeric result would throw
                        // NumberFormatException.
                        tvRefundType.setText(TYPES[Integer.parseInt(result) - 1]);
                    }
                });
                break;
            case R.id.tv_refundReason:
                PopupWindowUtils.showRefundReasonPopupWindow(this, v, new PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String result) {
                        refundReason = result;
                        // Finds a string resource by name and shows it by id. For example, result
                        // "3" resolves label_rb_reason3.
                        tvRefundReason.setText(getResources().getIdentifier("label_rb_reason" + result, "string", getPackageName()));
                    }
                });
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (refundReason == null) {
            ToastHelper.ShowToast("请选择退款原因", this);
            return;
        }
        showProgressDialog("提交中...");
        // The order id is 0 if the extra is missing. An explanation left blank is sent as an empty
        // string after trimming.
        mRepository.applyRefund(getIntent().getIntExtra("id", 0), refundType, refundReason, etExplain.getText().toString().trim(), new DataCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastHelper.ShowToast("退款申请已提交", ApplyRefundActivity.this);
                finish();
            }

            @Override
            public void onError(ApiErrorBean response) {
                // Shows the error's info text, and the screen stays open so the request can be
                // sent again.
                ToastHelper.ShowToast(response.getInfo(), ApplyRefundActivity.this);
            }

            // The progress dialog is dismissed only here, not in onSuccess or onError.
            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRepository.onDestroy();
    }
}
