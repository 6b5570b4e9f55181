/*
 * Collects bank card details and an amount, then makes a chain of repository calls to request a
 * withdrawal. On start it loads the card list for the id passed in and fills the form from the
 * first card. Submitting checks the phone number, then creates a card if none was loaded, edits it
 * if any field differs, or goes straight on. Each path ends in financeAccount, which fetches the
 * account, checks the amount against the balance passed at launch and calls withDraw.
 * mBankCardBean, id and accountMoney are shared along the chain.
 */
package com.obrifen.app.user.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.WebActivity;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.expandData.data.bean.BankCardBean;
import cn.evmerix.expandData.data.bean.WithDrawAccountBean;
import cn.evmerix.expandData.data.bean.WithDrawBean;
import cn.evmerix.expandData.data.provider.BankCardRepository;
import cn.evmerix.expandData.data.provider.callBack.DataCallBack;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.data.provider.index.DistributionRepository;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import com.obrifen.app.Config;
import com.obrifen.app.R;

import java.util.List;

public class ApplyWithdrawActivity extends BaseHeadActivity {

    @BindView(R.id.bank)

    EditText bank;

    @BindView(R.id.nameView)

    EditText nameView;

    @BindView(R.id.creditView)

    EditText creditView;

    @BindView(R.id.cardView)

    EditText cardView;

    @BindView(R.id.money)

    EditText money;

    @BindView(R.id.phone)

    EditText phone;

    @BindView(R.id.submit)

    Button submit;

    private DistributionRepository mDistributionRepository;

    private BankCardRepository mBankCardRepository;

    private BankCardBean mBankCardBean;

    /**
     * Set from the first entry returned by financeAccount and passed into withDraw.
     */
    private WithDrawAccountBean mWithDrawAccountBean;

    /**
     * Read from the EXTRAS_BEAN extra in initHead and sent with the card-list, card-creation and
     * finance-account requests.
     */
    private String id;

    /**
     * Parsed in initHead from the REQUEST_TYPE string extra with Float.valueOf, which throws if
     * that extra is missing or is not numeric text.
     */
    private float accountMoney;  //剩余金额

    /**
     * The five fields share one watcher. After any edit it re-checks all of them, so submit is
     * enabled only while name, id card, card number, phone and amount are all non-empty; the bank
     * field is not checked.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }



        @Override

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {



        }



        @Override

        public void afterTextChanged(Editable editable) {

            // Only the amount is trimmed. A name of just spaces therefore counts as filled, while
            // an amount of "  " trims to "" and keeps submit disabled.
            if (!TextUtils.isEmpty(nameView.getText().toString())

                    && !TextUtils.isEmpty(creditView.getText().toString())

                    && !TextUtils.isEmpty(cardView.getText().toString())

                    && !TextUtils.isEmpty(phone.getText().toString())

                    && !TextUtils.isEmpty(money.getText().toString().trim())) {

                submit.setEnabled(true);

            } else {

                submit.setEnabled(false);

            }

        }

    };



    /**
     * Both values travel as string extras, and accountMoney must be parseable text such as
     * "120.5".
     */
    public static void start(Context context, String userDistributionId, String accountMoney) {

        Intent intent = new Intent(context, ApplyWithdrawActivity.class);

        intent.putExtra("EXTRAS_BEAN", userDistributionId);

        intent.putExtra("REQUEST_TYPE", accountMoney);

        context.startActivity(intent);

    }



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply_withdraw);

        ButterKnife.bind(this);

        // initHead also creates the repositories and reads the extras, so it must run before
        // initData, which uses both.
        initHead();

        initListener();

        initData();

    }



    private void initHead() {

        getBaseHeadView().showTitle("申请提现");

        getBaseHeadView().showBackButton(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                finish();

            }

        });

        getBaseHeadView().showHeadRightButton("说明", new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                WebActivity.open(ApplyWithdrawActivity.this, Config.RULE_WITH_DRAW_URL);

            }

        });

        mBankCardRepository = new BankCardRepository();

        mDistributionRepository = new DistributionRepository();

        id = getIntent().getStringExtra("EXTRAS_BEAN");

        accountMoney = Float.valueOf(getIntent().getStringExtra("REQUEST_TYPE"));

        getBaseHeadView().changeTitleRightTextColor(ContextCompat.getColor(this, R.color.blue1));

    }



    private void initListener() {

        nameView.addTextChangedListener(textWatcher);

        creditView.addTextChangedListener(textWatcher);

        cardView.addTextChangedListener(textWatcher);

        phone.addTextChangedListener(textWatcher);

        money.addTextChangedListener(textWatcher);

    }



    private void initData() {

        bankCardList();

    }



    /**
     * If the list is non-empty, the first card is stored and shown; an empty list leaves
     * mBankCardBean null, which makes submit create a new card.
     */
    public void bankCardList() {

        getBaseLoadingView().showLoading();

        mBankCardRepository.getBankCardList(id, new DataListCallBack<BankCardBean>() {

            @Override

            public void onSuccess(List<BankCardBean> data, boolean isHasNext) {

                if (data.size() > 0) {

                    mBankCardBean = data.get(0);

                    setBankCardInfo(mBankCardBean);

                }

            }



            @Override

            public void onError(ApiErrorBean response) {



            }



            @Override

            public void onComplete() {

                getBaseLoadingView().hideLoading();

            }

        });

    }



    /**
     * The repository takes the card number before the holder name. On success the returned card
     * replaces mBankCardBean, so a later submit compares against it, and financeAccount continues
     * the chain; on error the chain stops after the toast.
     */
    private void createBankCard() {

        showProgressDialog("正在创建银行卡...");

        String bank_name = bank.getText().toString().trim();

        String name = nameView.getText().toString().trim();

        String number = cardView.getText().toString().trim();

        String tel = phone.getText().toString().trim();

        String identity_card_number = creditView.getText().toString().trim();

        mBankCardRepository.createBankCard(bank_name, number, name, tel, identity_card_number, id, new DataCallBack<BankCardBean>() {

            @Override

            public void onSuccess(BankCardBean data) {

                mBankCardBean = data;

                financeAccount();

            }



            @Override

            public void onError(ApiErrorBean response) {

                ToastHelper.ShowToast(response.getInfo(), ApplyWithdrawActivity.this);

            }



            @Override

            public void onComplete() {

                dismissProgressDialog();

            }

        });

    }



    private void editBankCard() {

        String bank_name = bank.getText().toString().trim();

        String name = nameView.getText().toString().trim();

        String number = cardView.getText().toString().trim();

        String tel = phone.getText().toString().trim();

        String identity_card_number = creditView.getText().toString().trim();

        showProgressDialog("编辑金额账户信息...");

        // Called only from submit when mBankCardBean is non-null, so reading its id here is safe
        // from the null case.
        mBankCardRepository.editBankCard(bank_name, number, name, tel, identity_card_number, String.valueOf(mBankCardBean.id), new DataCallBack<BankCardBean>() {

            @Override

            public void onSuccess(BankCardBean data) {

                mBankCardBean = data;

                financeAccount();

            }



            @Override

            public void onError(ApiErrorBean response) {

                ToastHelper.ShowToast(response.getInfo(), ApplyWithdrawActivity.this);

            }



            @Override

            public void onComplete() {

                dismissProgressDialog();

            }

        });

    }



    /**
     * The amount is parsed only here, so any card create or edit has already finished by the time
     * the amount is checked. An empty account list shows a toast and closes the screen.
     */
    private void financeAccount() {

        showProgressDialog("获取个人账号...");

        mDistributionRepository.getFinanceAccount(id, new DataListCallBack<WithDrawAccountBean>() {

            @Override

            public void onSuccess(List<WithDrawAccountBean> data, boolean isHasNext) {

                if (data.size() > 0) {

                    mWithDrawAccountBean = data.get(0);

                    // Text like "." is rejected with a toast even though the field is
                    // non-empty.
                    float submitMoney;

                    try {

                        submitMoney = Float.valueOf(money.getText().toString());

                    } catch (NumberFormatException e) {

                        ToastHelper.ShowToast("金额格式错误", ApplyWithdrawActivity.this);

                        return;

                    }

                    // Equal values pass. For example, with accountMoney 100 an input of "100"
                    // proceeds, while "100.01" shows the balance toast.
                    if (accountMoney >= submitMoney) {

                        // mBankCardBean is set on every path into financeAccount: submit found it
                        // non-null, or a create or edit success just stored it.
                        withDraw(mWithDrawAccountBean, submitMoney, String.valueOf(mBankCardBean.id));

                    } else {

                        ToastHelper.ShowToast("余额不足", ApplyWithdrawActivity.this);

                    }

                } else {

                    ToastHelper.ShowToast("信息获取失败", ApplyWithdrawActivity.this);

                    finish();

                }

            }



            @Override

            public void onError(ApiErrorBean response) {

                ToastHelper.ShowToast(response.getInfo(), ApplyWithdrawActivity.this);

            }



            @Override

            public void onComplete() {

                dismissProgressDialog();

            }

        });

    }



    /**
     * On success it starts ApplySuccessActivity and finishes this screen, so going back does not
     * return to the form.
     */
    private void withDraw(WithDrawAccountBean withDrawAccountBean, float amount, String bankValuesId) {

        showProgressDialog("提现中...");

        mDistributionRepository.withDraw(String.valueOf(withDrawAccountBean.id),

                amount, bankValuesId,

                new DataCallBack<WithDrawBean>() {

                    @Override

                    public void onSuccess(WithDrawBean data) {

                        startActivity(new Intent(ApplyWithdrawActivity.this, ApplySuccessActivity.class));

                        finish();

                    }



                    @Override

                    public void onError(ApiErrorBean response) {

                        ToastHelper.ShowToast(response.getInfo(), ApplyWithdrawActivity.this);

                    }



                    @Override

                    public void onComplete() {

                        dismissProgressDialog();

                    }

                });

    }



    /**
     * Fills every field except the amount. Each setText fires the shared watcher, so submit
     * becomes enabled once the amount is also entered.
     */
    private void setBankCardInfo(BankCardBean bankCardInfo) {

        bank.setText(bankCardInfo.bank_name);

        nameView.setText(bankCardInfo.name);

        creditView.setText(bankCardInfo.identity_card_number);

        cardView.setText(bankCardInfo.number);

        phone.setText(bankCardInfo.tel);

    }



    /**
     * The phone format is checked on click, not in the watcher, so a malformed number leaves
     * submit enabled and shows a toast instead.
     */
    @OnClick(R.id.submit)

    public void onViewClicked() {

        String phoneStr = phone.getText().toString().trim();

        if (!RegexUtils.checkMobile(phoneStr)) {

            ToastHelper.ShowToast("手机格式错误", this);

        } else {

            submit();

        }

    }



    /**
     * Chooses the first request. For example, if the loaded card matches the form except for a
     * changed phone, editBankCard runs; if nothing differs, financeAccount runs directly.
     */
    private void submit() {

        String bank_name = bank.getText().toString().trim();

        String name = nameView.getText().toString().trim();

        String number = cardView.getText().toString().trim();

        String tel = phone.getText().toString().trim();

        String identity_card_number = creditView.getText().toString().trim();

        // No card has been loaded yet, either because the list was empty or because it has not
        // returned, so one is created from the form.
        if (mBankCardBean == null) {

            createBankCard();

        } else {

            if (!mBankCardBean.bank_name.equals(bank_name)

                    || !mBankCardBean.name.equals(name)

                    || !mBankCardBean.number.equals(number)

                    || !mBankCardBean.tel.equals(tel)

                    || !mBankCardBean.identity_card_number.equals(identity_card_number)) {

                editBankCard();

            } else {

                financeAccount();

            }

        }

    }

}
