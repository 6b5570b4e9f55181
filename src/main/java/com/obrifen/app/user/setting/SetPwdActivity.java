/*
 * Payment-settings screen with one option row. Tapping the row opens SetPayPwdActivity with a
 * "setPwd" extra chosen from the payPwd flag of the stored login info.
 */
package com.obrifen.app.user.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import com.obrifen.app.R;
import com.obrifen.app.user.member.SetPayPwdActivity;
import com.calririo.beautylive.domain.LocalDataManager;

public class SetPwdActivity extends BaseHeadActivity {

    @BindView(R.id.ovi_set_pay_pwd)
    OptionViewImpl oviSetPayPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);

        // Sets the header title and a back button that closes the screen.
        getBaseHeadView().showTitle("支付设置");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.ovi_set_pay_pwd)
    public void onViewClicked() {
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        Bundle bundle1 = new Bundle();
        // The flag "1" sends "setPwdOne" and "2" sends "amendPwd". Any other value, including
        // null, starts no activity, so the tap does nothing. Calling equals on the literal avoids
        // a NullPointerException when payPwd is null.
        if ("1".equals(LocalDataManager.getInstance().getLoginInfo().getPayPwd())) {
            bundle1.putString("setPwd", "setPwdOne");
            startActivity(intent.putExtras(bundle1));
        } else if ("2".equals(LocalDataManager.getInstance().getLoginInfo().getPayPwd())) {
            bundle1.putString("setPwd", "amendPwd");
            startActivity(intent.putExtras(bundle1));
        }
    }
}
