/*
 * Shows a completion screen. onCreate sets the layout and finds the complete text view, sets the
 * header title and a back button that finishes the activity, and last attaches a click listener to
 * the text view that only shows a toast. initView must run before initListener, because the
 * listener is attached to the view found there.
 */
package com.obrifen.app.user.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;

import com.obrifen.app.R;

public class RechargeSuccessActivity extends BaseHeadActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeSuccessActivity.class);
        context.startActivity(intent);
    }

    private TextView tvComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initHead();
        initListener();
    }

    private void initView(){
        setContentView(R.layout.activity_recharge_success);
        // The view is found with findViewById rather than ButterKnife. If the layout lacked
        // tv_complete, this would return null and the later setOnClickListener call would throw.
        tvComplete = (TextView) findViewById(R.id.tv_complete);
    }

    private void initHead() {
        getBaseHeadView().showTitle("我的星钻");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListener(){
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.ShowToast("点击了完成",RechargeSuccessActivity.this);
            }
        });
    }
}
