/*
 * Shows a confirmation screen after a withdrawal request. Both the header back button and the
 * complete view simply finish the activity.
 */
package com.obrifen.app.user.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;

import com.obrifen.app.R;

public class ApplySuccessActivity extends BaseHeadActivity {

    @BindView(R.id.complete)

    TextView complete;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_success);

        ButterKnife.bind(this);

        initHead();

    }



    private void initHead() {

        getBaseHeadView().showTitle("申请提现");

        getBaseHeadView().showBackButton(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                finish();

            }

        });

    }



    /**
     * ApplyWithdrawActivity finishes itself right after starting this screen, so finishing here
     * returns past the withdrawal form rather than to it.
     */
    @OnClick(R.id.complete)

    public void onViewClicked() {

        finish();

    }

}
