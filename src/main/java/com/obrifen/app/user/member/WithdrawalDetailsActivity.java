/*
 * Shows a submitted withdrawal's receiving method, account name and number, amount, fee and time.
 * Each is copied as text from a WithdrawalsBean passed in the intent.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.http.bean.member.WithdrawalsBean;

import com.obrifen.app.R;

/**
 * 提现详情：提交后的收款方式、账户、金额、手续费和时间。
 */
public class WithdrawalDetailsActivity extends BaseHeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_details);
        getBaseHeadView().showTitle("提现详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The caller must put a WithdrawalsBean under the key "WithdrawalsBean", because every
        // call below reads from it. Each getter's String goes into its TextView unformatted.
        WithdrawalsBean bean = (WithdrawalsBean) getIntent().getSerializableExtra("WithdrawalsBean");
        ((TextView) findViewById(R.id.tv_account_type)).setText(bean.getAccountType());
        ((TextView) findViewById(R.id.tv_account_name)).setText(bean.getAccountName());
        ((TextView) findViewById(R.id.tv_account_number)).setText(bean.getAccountNumber());
        ((TextView) findViewById(R.id.tv_money)).setText(bean.getMoney());
        ((TextView) findViewById(R.id.tv_handling_charge)).setText(bean.getHandlingCharge());
        ((TextView) findViewById(R.id.tv_withdrawal_time)).setText(bean.getWithdrawalTime());
    }
}
