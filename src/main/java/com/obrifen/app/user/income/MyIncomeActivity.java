/*
 * Shows the user's income screen. onCreate inflates the layout, binds the annotated views through
 * ButterKnife, then sets up the header: a title, a right-hand button that opens
 * MyIncomeDetailActivity, and a back button that finishes the activity. Taps on the three
 * clickable text views all arrive at onViewClicked, which acts only on the rule view by showing a
 * dialog built from dialog_income.
 */
package com.obrifen.app.user.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import com.obrifen.app.R;

public class MyIncomeActivity extends BaseHeadActivity {

    @BindView(R.id.incomeMoney)
    TextView incomeMoney;
    @BindView(R.id.salesNumber)
    TextView salesNumber;
    @BindView(R.id.totalGold)
    OptionViewImpl totalGold;
    @BindView(R.id.totalMoney)
    OptionViewImpl totalMoney;
    @BindView(R.id.getGold)
    TextView getGold;
    @BindView(R.id.getMoney)
    TextView getMoney;
    @BindView(R.id.rule)
    TextView rule;
    /**
     * Replaced with a new builder each time the rule dialog is shown, so it only ever refers to
     * the most recent one.
     */
    private AlertDialog.Builder alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_user);
        // Binding has to come after setContentView, because ButterKnife looks the annotated ids up
        // in the layout that was just inflated.
        ButterKnife.bind(this);
        initHead();
        initDialog();
    }

    /**
     * Static launcher so callers need not build the Intent themselves; it carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyIncomeActivity.class);
        context.startActivity(starter);
    }

    private void initHead() {
        getBaseHeadView().showTitle("妞购收益");
        getBaseHeadView().showHeadRightButton("明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIncomeActivity.this, MyIncomeDetailActivity.class));
            }
        });
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDialog() {

    }

    /**
     * Each call builds a fresh builder and view, so every tap on the rule view opens a separate
     * dialog. Inflating with a null root means the layout is not measured against a parent until
     * the dialog attaches it.
     */
    private void showRuleDialog() {
        alertDialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_income, null);
        alertDialog.setView(view);
        alertDialog.create();
        alertDialog.show();
    }

    @OnClick({R.id.getGold, R.id.getMoney, R.id.rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rule:
                showRuleDialog();
                break;
        }
    }
}
