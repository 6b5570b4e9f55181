/*
 * Runs the referral-reward withdrawal screen. On creation it fetches the balance and the payout
 * accounts and keeps them in allAccountBean, and every action except the instructions link waits
 * until that bean has loaded. Confirming checks the typed amount against a minimum of 100 and
 * against the balance, then asks for a payment password. The server verifies the password, and
 * only after that is the withdrawal sent for the first account in the list. Account changes made
 * on other screens arrive as AllAccountEvent, which either triggers a refetch or replaces the bean
 * directly.
 */
package com.obrifen.app.user.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.MD5Util;
import cn.evmerix.data.http.bean.member.AllAccountBean;
import cn.evmerix.data.http.bean.member.WithdrawalsBean;

import com.obrifen.app.R;
import com.obrifen.app.event.AllAccountEvent;
import com.obrifen.app.utils.PopUtils;
import com.obrifen.app.view.payPwd.PayPwdPopupWindow;
import com.obrifen.app.view.payPwd.PaypwdCallback;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.domain.AnchorManager;
import com.calririo.beautylive.domain.LocalDataManager;

import java.math.BigInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 推荐奖励提现
 */
public class CashWithdrawalActivity extends BaseHeadActivity {
    @BindView(R.id.rl_account_select) RelativeLayout rlAccountSelect;
    @BindView(R.id.tv_balance_number) TextView tvBalanceNumber;
    @BindView(R.id.rl_withdrawal_all) RelativeLayout rlWithdrawalAll;
    @BindView(R.id.rl_cash_withdrawal) RelativeLayout rlCashWithdrawal;
    @BindView(R.id.et_cash_withdrawal_number) EditText etCashWithdrawalNumber;
    @BindView(R.id.ll_prompting) LinearLayout llPrompting;
    @BindView(R.id.tv_instructions) TextView tvInstructions;
    @BindView(R.id.tv_account_select) TextView tvAccountSelect;
    @BindView(R.id.tv_account) TextView tvAccount;
    @BindView(R.id.tv_name) TextView tvName;
    /**
     * Editable handed over by the text watcher, kept so the confirm handler can read the amount;
     * it stays null until the first edit, which TextUtils.isEmpty treats as empty.
     */
    private Editable editableMoney;
    private AnchorManager anchorManager;
    /**
     * Null until setViewData runs after the first successful fetch; onViewClicked checks it before
     * any branch dereferences it.
     */
    private AllAccountBean allAccountBean;

    /**
     * Collects the subscription of every network request started on this screen.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Order matters: ButterKnife.bind must come before initHead and init because both touch bound
     * views, and getAllAccount must come after init because it uses anchorManager and
     * compositeSubscription, which init creates.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_withdrawal);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initHead();
        init();
        getAllAccount();
    }

    /**
     * Configures the shared header: back closes the screen, and the right-hand text button opens
     * the withdrawal record list.
     */
    private void initHead() {
        getBaseHeadView().showTitle("推荐奖励提现");
        getBaseHeadView().showBackButton(new OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        getBaseHeadView().showHeadRightButton("提现记录", 14, "#999999", new OnClickListener() {
            @Override public void onClick(View view) {
                startActivity(new Intent(CashWithdrawalActivity.this, WithdrawalRecordActivity.class));
            }
        });
    }

    private void init() {
        etCashWithdrawalNumber.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit, including the programmatic setText calls from the
            // withdraw-all button and the zero-clearing below.
            @Override public void afterTextChanged(Editable editable) {
                editableMoney=editable;

                //金额为0时清空输入
                if(!TextUtils.isEmpty(editableMoney)){
                    // Any amount that parses to zero, such as "0" or "000", empties the field; the
                    // setText("") re-enters this watcher with empty text, and the isEmpty check
                    // then skips parsing.
                    BigInteger aa=new BigInteger(String.valueOf(editable).trim());
                    int comp = aa.compareTo(new BigInteger( "0"));
                    if (comp == 0) {
                        etCashWithdrawalNumber.setText("");
                    }
                }
            }
        });
        // Brings the cursor back when the field is touched, undoing hidesKeyboard; returning false
        // lets the EditText still handle the touch itself for focus and the keyboard.
        etCashWithdrawalNumber.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    etCashWithdrawalNumber.setCursorVisible(true);
                }
                return false;
            }
        });
        // getAllAccount, setPwdInspection and setSubmit all depend on these two objects existing.
        anchorManager = new AnchorManager();
        compositeSubscription = new CompositeSubscription();
        // Underlines the instructions text so it reads as a tappable link.
        tvInstructions.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Handles the four clickable areas; only the instructions link works before account data has
     * arrived, because it needs no data.
     */
    @OnClick({ R.id.rl_account_select, R.id.rl_withdrawal_all, R.id.rl_cash_withdrawal, R.id.tv_instructions }) public void onViewClicked(
            View view) {
        if (allAccountBean == null && view.getId() != R.id.tv_instructions) {
            Toast.makeText(getApplicationContext(),"账户信息加载中，请稍后再试",Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_account_select://选择收款账户
                // With no saved account, the user first picks an account type in a popup;
                // otherwise the whole bean is serialized to the account management screen.
                if (allAccountBean.getAccountList().size()==0) {
                    //弹出账户类型的Pop
                    showPop();
                }else {
                    //账户管理
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AllAccountBean",allAccountBean);
                    startActivity(new Intent(CashWithdrawalActivity.this,MyAccountActivity.class).putExtras(bundle));
                }
                break;
            case R.id.rl_withdrawal_all://全部提现
                // Compares the balance's string form with "0"; for example, a balance of 250 fills
                // the field with "250" and hides the keyboard.
                if (!"0".equals(allAccountBean.getAllMoney().toString())){
                    etCashWithdrawalNumber.setText(allAccountBean.getAllMoney().toString());
                    hidesKeyboard(etCashWithdrawalNumber);
                }else {
                    Toast.makeText(getApplicationContext(),"你的余额为0元~~",Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.rl_cash_withdrawal://确定提现
                // A withdrawal needs a payout account, so with an empty list the account row
                // shakes instead of going on.
                if (allAccountBean.getAccountList().size()==0) {//判断收款账户是否存在
                    //执行抖动动画
                    Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_jitter);
                    rlAccountSelect.startAnimation(shakeAnimation);
                   //toast提示
                    Toast.makeText(getApplicationContext(),"请选择收款账户",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Uses editableMoney rather than reading the field, so it relies on the watcher
                // having run at least once.
                if (TextUtils.isEmpty(editableMoney)){
                    Toast.makeText(getApplicationContext(),"请输入提现金额",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    // Worked cases: typing 80 shakes the minimum-amount hint; 500 against a
                    // balance of 300 shakes the balance and toasts; 150 against 300 passes both
                    // checks.
                    if (Integer.parseInt(String.valueOf(editableMoney))<100){//提现金额不能小于100
                        //执行抖动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_jitter);
                        llPrompting.startAnimation(shakeAnimation);

                        return;
                    }
                    if(Integer.parseInt(String.valueOf(editableMoney))>Integer.parseInt(allAccountBean.getAllMoney().toString())){//提现金额不能大于余额
                        Toast.makeText(getApplicationContext(),"提现金额不可以多于余额",Toast.LENGTH_SHORT).show();
                        //执行抖动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_jitter);
                        tvBalanceNumber.startAnimation(shakeAnimation);
                        return;
                    }
                }

                // The keyboard is hidden before the password popup appears at the bottom of the
                // screen.
                hidesKeyboard(etCashWithdrawalNumber);
                //支付密码popupWindow
                PayPwdPopupWindow popupWindow = new PayPwdPopupWindow(this,editableMoney.toString().trim(), new PaypwdCallback() {
                    @Override
                    public void inputFinish(String pwd) {
                        //支付密码的验证
                        setPwdInspection(pwd);
                    }
                });
                LayoutInflater inflaterDl = getLayoutInflater();
                View layout = inflaterDl.inflate(R.layout.activity_cash_withdrawal, null);
                popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                break;
            case R.id.tv_instructions://使用说明
                showInstructionsPop();
                break;
        }
    }
    //隐藏键盘
    private void hidesKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.setCursorVisible(false);

    }

    //账户选择的pop
    private void showPop() {
        new PopUtils(this, R.layout.pw_cash_withdrawal_type, ((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), ((WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight(), rlAccountSelect, Gravity.CENTER, 0, 0,
                new PopUtils.ClickListener() {
                    @Override public void setUplistener(final PopUtils.PopBuilder builder) {
                        final CheckBox cb_zfb = builder.getCheckBox(R.id.cb_zfb);
                        final CheckBox cb_wx = builder.getCheckBox(R.id.cb_wx);
                        builder.getView(R.id.iv_shut_down).setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                builder.dismiss();
                            }
                        });
                        // Tapping a row toggles its checkbox and clears the other one, so at most
                        // one type is ever checked.
                        builder.getView(R.id.rl_wechat).setOnClickListener(new OnClickListener() {
                            @Override public void onClick(View v) {
                                if (cb_wx.isChecked()) {
                                    cb_wx.setChecked(false);
                                } else {
                                    cb_wx.setChecked(true);
                                    if (cb_zfb.isChecked()) {
                                        cb_zfb.setChecked(false);
                                    }
                                }
                            }
                        });
                        builder.getView(R.id.rl_alipay).setOnClickListener(new OnClickListener() {
                            @Override public void onClick(View v) {
                                if (cb_zfb.isChecked()) {
                                    cb_zfb.setChecked(false);
                                } else {
                                    cb_zfb.setChecked(true);
                                    if (cb_wx.isChecked()) {
                                        cb_wx.setChecked(false);
                                    }
                                }
                            }
                        });
                        // These listeners keep the boxes exclusive even when a checkbox itself is
                        // tapped instead of its row.
                        cb_wx.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {
                                    if (cb_zfb.isChecked()) {
                                        cb_zfb.setChecked(false); //取消支付宝
                                    }
                                }
                            }
                        });
                        cb_zfb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {
                                    if (cb_wx.isChecked()) {
                                        cb_wx.setChecked(false); //取消微信
                                    }
                                }
                            }
                        });

                        //确定
                        builder.getView(R.id.rl_withdrawal_determine).setOnClickListener(new OnClickListener() {
                            // Requires a choice. WeChat sends payType "weChat" and otherwise
                            // "alipay" goes to AddAccountActivity; the new account comes back
                            // through an AllAccountEvent of type "0".
                            @Override public void onClick(View v) {
                                if (cb_wx.isChecked()||cb_zfb.isChecked()) {
                                    builder.dismiss();
                                    if (cb_wx.isChecked()) {
                                        Intent intent=new Intent(CashWithdrawalActivity.this,AddAccountActivity.class);
                                        intent.putExtra("payType","weChat");
                                        startActivity(intent);
                                    } else {
                                        Intent intent=new Intent(CashWithdrawalActivity.this,AddAccountActivity.class);
                                        intent.putExtra("payType","alipay");
                                        startActivity(intent);
                                    }
                                }else {
                                    Toast.makeText(getApplicationContext(),"请选择一种账户类型",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });


    }
    //提现说明的Pop
    private void showInstructionsPop() {
        new PopUtils(this, R.layout.pw_withdrawal_instructions, ((WindowManager) getApplicationContext()
                                                                                          .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth(), ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                                        .getHeight(), rlAccountSelect, Gravity.CENTER, 0, 0, new PopUtils.ClickListener() {
            @Override public void setUplistener(final PopUtils.PopBuilder builder) {
                builder.getView(R.id.iv_shut_down).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        builder.dismiss();
                    }
                });

            }
        });
    }
//获取所有账号
    private void getAllAccount() {
        Subscription subscription = anchorManager.getAllAccount(LocalDataManager.getInstance().getLoginInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<AllAccountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures show the exception text; server-side failures are
                        // handled in onNext.
                        Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<AllAccountBean> allAccountBeanBaseResponse) {
                        // An error code of 0 means success; any other code shows the server's
                        // message and leaves allAccountBean as it was.
                        if(allAccountBeanBaseResponse.getError()==0){
                            setViewData(allAccountBeanBaseResponse.getData());

                        }else {
                            Toast.makeText(getApplicationContext(),allAccountBeanBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        compositeSubscription.add(subscription);
    }

    //设置数据
    private void setViewData(AllAccountBean baseResponse){
        allAccountBean=baseResponse;
        tvBalanceNumber.setText(baseResponse.getAllMoney().toString());
        if (baseResponse.getAccountList().size() != 0) {//判断是否已经有账户
            tvName.setVisibility(View.VISIBLE);
            // Type "1" is labelled WeChat and "2" Alipay; any other type leaves tvAccount's
            // previous text in place but still applies the blue colour.
            if ("1".equals(baseResponse.getAccountList().get(0).getType())) {
                tvAccount.setText("微信  " + baseResponse.getAccountList().get(0).getNumber());
            } else if ("2".equals(baseResponse.getAccountList().get(0).getType())) {
                tvAccount.setText("支付宝  " + baseResponse.getAccountList().get(0).getNumber());
            }
            tvAccount.setTextColor(getResources().getColor(R.color.color_008aff));
            tvName.setText(baseResponse.getAccountList().get(0).getName());
        }else {
            // With no account, the row shows a placeholder in the neutral colour and shakes,
            // matching the prompt in the confirm handler.
            tvAccount.setText("请选择收款账户");
            tvAccount.setTextColor(getResources().getColor(R.color.color_333333));

            tvName.setVisibility(View.GONE);
            //执行抖动动画
            Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_jitter);
            rlAccountSelect.startAnimation(shakeAnimation);
            //toast提示
            Toast.makeText(getApplicationContext(),"请选择收款账户",Toast.LENGTH_SHORT).show();
        }
    }

    //验证支付密码
    private void setPwdInspection(String str){
        Subscription subscription = anchorManager.validationPwd(LocalDataManager.getInstance().getLoginInfo().getToken(), MD5Util.md5(MD5Util.md5(getString(R.string.pwdMd5))+MD5Util.md5(str)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse allAccountBeanBaseResponse) {
                        // The withdrawal is submitted only after the server accepts the password;
                        // a rejection shows the server's message as a long toast.
                        if(allAccountBeanBaseResponse.getError()==0){
                            setSubmit();
                        }else {
                            Toast.makeText(getApplicationContext(),allAccountBeanBaseResponse.getMsg(),Toast.LENGTH_LONG).show();
                        }

                    }
                });
        compositeSubscription.add(subscription);
    }
    //提交提现
    private void setSubmit(){
        Subscription subscription = anchorManager.setWithdrawals(LocalDataManager.getInstance().getLoginInfo().getToken(), allAccountBean.getAccountList().get(0).getId(),allAccountBean.getAccountList().get(0).getType(),etCashWithdrawalNumber.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<WithdrawalsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<WithdrawalsBean> allAccountBeanBaseResponse) {
                        // On success the returned WithdrawalsBean goes to the details screen, and
                        // finish removes this screen so Back does not return to a completed form.
                        if(allAccountBeanBaseResponse.getError()==0){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("WithdrawalsBean",allAccountBeanBaseResponse.getData());
                            startActivity(new Intent(CashWithdrawalActivity.this,WithdrawalDetailsActivity.class).putExtras(bundle));
                            finish();
                        }else {
                            Toast.makeText(getApplicationContext(),allAccountBeanBaseResponse.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }


    /**
     * Delivered on the main thread, so it can touch views directly. Type "0" follows adding an
     * account and refetches; "1" or "2" follows choosing one and uses the bean carried in the
     * event; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllAccountEvent eventBus) {
        if ("0".equals(eventBus.getType())) {
            //添加账户时
            getAllAccount();
        } else if ("1".equals(eventBus.getType())||"2".equals(eventBus.getType())) {
            //选择账户时
            setViewData(eventBus.getAllAccountBean());
        }

    }

    /**
     * Pairs with the register call in onCreate; without it EventBus would keep delivering events
     * to the destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
