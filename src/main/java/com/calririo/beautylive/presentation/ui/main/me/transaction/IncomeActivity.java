/*
 * Shows the user's earnings and withdrawable balance and collects a withdrawal request through a
 * popup form. Each resume reloads income through TransactionManager and stores the balance text in
 * rmb, which the withdraw button and the form checks both read. A submitted form goes through
 * IncomePresenter, and its reply comes back in getMsg, which reloads the balance again. A separate
 * WeChat path authorizes through ShareSDK, posts the openid and unionid to a bind endpoint with
 * OkHttp, and reports the result through the main-thread handler field. Taps on the toolbar and
 * phone views open the withdrawal record screen and a phone popup.
 */
package com.calririo.beautylive.presentation.ui.main.me.transaction;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.jakewharton.rxbinding.view.RxView;
import com.mob.tools.utils.UIHandler;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.IncomeBean;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.TransactionManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.withdraw.PresentRecordActivity;
import com.calririo.beautylive.util.PopupWindowUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IncomeActivity extends BaseActivity implements PlatformActionListener, Handler.Callback,IncomeInterface {
    /**
     * Codes posted through UIHandler to this activity's handleMessage(Message) during WeChat
     * authorization; the bind request uses 105 and 106 on the separate handler field instead.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    private TextView tvTotalIncome;
    private TextView tvTroubleShot;
    private TextView tvWithdrawLimit;
    private TextView tvWithdrawRecord;
    private TextView btnWithdraw;
    /**
     * Withdrawable balance text from the last income load; it starts at "0" and showIncome never
     * leaves it null or empty, so parseAmount can always read it.
     */
    private String rmb = "0";
    private static final String KEY_AUTHENTIACTIO = "authenticatio";
    private static final String KEY_AVATER = "avater";
    private static final String KEY_WEIN = "winx";
    private IncomeBean mIncomeBean;
    private TextView tv_phone;
    private IncomePresenter presenter ;
    /**
     * Puts the three extras on the launch intent; parseIntentData reads authenticatio and winx
     * back, and init reads the avatar. Launching through start(Context) leaves all three null.
     */
    public static Intent createIntent(Context context, String avator, String authenticatio, String winx) {
        Intent i = new Intent(context, IncomeActivity.class);
        Log.i("mrl","提现"+winx+"y");

        i.putExtra(KEY_AUTHENTIACTIO, authenticatio);
        i.putExtra(KEY_AVATER, avator);
        i.putExtra(KEY_WEIN, winx);
        return i;
    }
    private String authenticatio;
    private String avater;
    private String wxin;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the balance is current after the user returns from the
        // withdrawal record screen or submits a withdrawal.
        refreshData();
    }

    /**
     * Fetches income on an IO thread and delivers it on the main thread, because showIncome writes
     * to views.
     */
    private void refreshData() {
        TransactionManager manager = new TransactionManager();
        manager.getIncomeBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IncomeBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<IncomeBean> response) {
                        showIncome(response.getData());
                    }
                });
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        authenticatio = intent.getStringExtra(KEY_AUTHENTIACTIO);
        wxin = intent.getStringExtra(KEY_WEIN);
        Log.i("mrl","提现"+wxin+"y");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        presenter = new IncomePresenter(this);
        getIntent().getStringExtra("authenticatio");
        getIntent().getStringExtra("winx");
        tvTotalIncome = $(R.id.income_tv_total_income);
        tvTroubleShot = $(R.id.income_tv_troubleshot);
        tvWithdrawLimit = $(R.id.income_tv_withdraw_limit);
        tvWithdrawRecord = $(R.id.tv_toolbar_right);
        btnWithdraw = $(R.id.income_btn_withdrawal);
        tv_phone = $(R.id.tv_phone);
        btnWithdraw.setText("确定提现");
        Log.i("mrl","提现"+wxin+"y");

    }

    @Override
    protected void init() {
        avater = getIntent().getStringExtra(KEY_AVATER);
        subscribeFeatureStub(tvTroubleShot);
        // throttleFirst passes the first click and drops any further clicks in the next 50 ms, so
        // a double tap opens the form only once.
        RxView.clicks(btnWithdraw).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Compares the balance text literally with "0.00"; any other text opens the form,
                // where the amount checks apply.
                if(rmb.equals("0.00")){
                    toastShort(getString(R.string.charge_withdraw_no_enough_money, "1"));
                } else {
                    toastShort("账号信息填写错误可能会导致提现延迟或无法提现，请谨慎填写");
                    getCurren();
                }
            }
        });
        RxView.clicks(tvWithdrawRecord).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(PresentRecordActivity.createIntent(IncomeActivity.this));
            }
        });

        RxView.clicks(tv_phone).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PopupWindowUtils.showPhonePopupWindow(IncomeActivity.this,"400 8888 8888");
            }
        });
    }


    /**
     * Keeps the bean and replaces an empty or null balance with "0". Total earnings and the
     * balance each go to their own text view.
     */
    private void showIncome(IncomeBean bean) {
        mIncomeBean = bean;
        rmb = TextUtils.isEmpty(bean.getRmb()) ? "0" : bean.getRmb();
        tvTotalIncome.setText(bean.getEarnbean());
        tvWithdrawLimit.setText(rmb);
    }

    private ImageButton dialogfinish;
    private EditText mUsername, mUsernunber, mUsermoney,mPhone;
    private Button mOk;
    private View spopuView;
    /**
     * Stays null until the first getCurren call, which builds it along with the form views above;
     * later calls only show it again.
     */
    private PopupWindow sPopupWindow;
    boolean isMenuShows = false;
    /**
     * xunih holds the height difference computed by getXuNiDpi, and stateh holds the top of the
     * visible window frame.
     */
    private int sstateh, xunih, stateh, sxunih;

    /**
     * Posts the login token with the WeChat openid and unionid as a form to the bind endpoint.
     * OkHttp runs these callbacks off the main thread, so results go to the handler as 105 for
     * success or 106 for failure instead of touching views here.
     */
    private void getSortJson(String openid, String unionid) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("token", LocalDataManager.getInstance().getLoginInfo().getToken())
                .add("openid", openid)
                .add("unionid", unionid)
                .build();
        Request request = new Request.Builder()
                .url("https://live.example/OpenAPI/v1/auth/bindweixin")
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(106);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    Log.i("mrl", response.body().toString());
                    JSONObject object = new JSONObject(response.body().string());
                    // A JSON code of 0 counts as bound; any other code sends 106, the same as a
                    // network failure.
                    if (object.getInt("code") == 0) {
                        handler.sendEmptyMessage(105);
                    } else {
                        handler.sendEmptyMessage(106);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created during construction of the activity on the main thread, so these messages run where
     * dialogs and views can be touched. Message 105 also relabels the withdraw button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 105) {
                dismissLoadingDialog();
                btnWithdraw.setText(getString(R.string.income_action_hongbao_me));
                toastShort("绑定成功，请前往星悦秀公众号提现");
            } else if (msg.what == 106) {
                dismissLoadingDialog();
                toastShort("绑定失败，请重新绑定或联系客服");
            }
        }
    };

    /**
     * Clears the stored WeChat account first, so authorize starts a fresh authorization instead of
     * reusing a saved one.
     */
    private void login() {
        Wechat wechat = new Wechat();
        wechat.removeAccount(true);
        authorize(new Wechat());
    }

    /**
     * Shows the loading dialog. If an authorization is already valid and has a stored user id, it
     * posts MSG_USERID_FOUND and stops. Otherwise it registers this activity as listener and
     * requests the user profile, whose result arrives in onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        showLoadingDialog();

        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                return;
            }
        }

        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }


    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("微信搜索关注“星悦秀”公众号领取红包");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only user-info results are handled. The openid comes from the result map and the unionid
        // from the platform's stored data, and both go to getSortJson.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            String authenticatio = (String) res.get("openid");
            String winx = (String) platform.getDb().get("unionid");

            getSortJson(authenticatio, winx);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Handles the UIHandler codes above with one toast each. Returning false leaves the
        // message unconsumed by this callback.
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                toastShort("本地授权获取成功");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                dismissLoadingDialog();
                toastShort("授权成功");
            }
            break;
            case MSG_AUTH_ERROR: {
                dismissLoadingDialog();
                toastShort("授权失败！");
            }
            break;
            case MSG_AUTH_CANCEL: {
                dismissLoadingDialog();
                toastShort("您取消了登录");
            }
            break;
        }
        return false;
    }


    /**
     * Builds the withdrawal popup on first use and shows it centred over a dimmed window. Later
     * calls reuse the same popup and views, so text already entered stays in the fields.
     */
    private void getCurren() {
        if (sPopupWindow == null) {

            getXuNiDpi();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // 引入窗口配置文件
            spopuView = inflater.inflate(
                    R.layout.publish_income_dialog, null);
            LinearLayout view = (LinearLayout) spopuView.findViewById(R.id.viewss);
            dialogfinish = (ImageButton) spopuView.findViewById(R.id.dialogfinish);
            mUsername = (EditText) spopuView.findViewById(R.id.income_username);
            mUsernunber = (EditText) spopuView.findViewById(R.id.income_usernunber);
            mUsermoney = (EditText) spopuView.findViewById(R.id.income_usermoney);
            mOk = (Button) spopuView.findViewById(R.id.income_ok);
            mPhone = (EditText) spopuView.findViewById(R.id.income_phone);
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in this order: all four fields non-blank, amount not above the
                    // balance, amount at least 1, then phone format. The first check that fails
                    // shows its toast and stops.
                    if (mUsername.getText().toString().trim().equals("") || mUsernunber.getText().toString().trim().equals("") || mUsermoney.getText().toString().trim().equals("")||mPhone.getText().toString().trim().equals("")) {
                        toastShort("输入怎么能为空呢");
                    } else {

                        // Amounts are truncated to whole units before comparing, e.g. input 5.9
                        // and balance 5.2 both become 5 and pass. A value that is not a number
                        // counts as 0.
                        if ((int)parseAmount(mUsermoney.getText().toString().trim()) > (int)parseAmount(rmb)) {
                            toastShort("你输入的金额大于你的可提现余额");
                        } else if ((int)parseAmount(mUsermoney.getText().toString().trim()) < 1) {
                            toastShort("最低一元起哦");
                        } else {
                            if (phoneRegular(mPhone.getText().toString().trim())){
                                String username = mUsername.getText().toString().trim();
                                String nunber = mUsernunber.getText().toString().trim();
                                // The posted cash is the truncated whole amount, so 12.9 is sent
                                // as 12.
                                int money = (int)parseAmount(mUsermoney.getText().toString().trim());
                                String phone =  mPhone.getText().toString().trim();

                                try {

                                    // Type is fixed at 1. The account number goes as channelid and
                                    // the name as checkname, and the reply arrives later through
                                    // getMsg.
                                    presenter.postInfo(LocalDataManager.getInstance().getLoginInfo().getToken(),LocalDataManager.getInstance().getLoginInfo().getUserId(),money,1,nunber,username,phone);
                                } catch (Exception e) {
                                }
                                // Closes the form as soon as the request starts, without waiting
                                // for the reply; onDismiss then restores the window alpha.
                                sPopupWindow.dismiss();
                            }else {
                                toastShort("手机号码好像不对哦，再试一下哈");
                            }

                        }
                    }

                }
            });
            dialogfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sPopupWindow.dismiss();
                }
            });
            // Sizes the popup to three quarters of the display width and three fifths of its
            // height, for example 810 by 1152 on a 1080 by 1920 display.
            sPopupWindow = new PopupWindow(spopuView, getWindowManager().getDefaultDisplay().getWidth() * 3 / 4, (getWindowManager().getDefaultDisplay().getHeight() * 3 / 5));
            // 菜单键关闭弹窗
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The menu key dismisses the popup unless isMenuShows is set, and the flag is
                    // cleared in both cases. Returning false lets the key event continue.
                    if ((keyCode == KeyEvent.KEYCODE_MENU)) {
                        if (!isMenuShows) {
                            sPopupWindow.dismiss();
                        }
                        isMenuShows = false;
                    }
                    return false;
                }
            });
            sPopupWindow.setClippingEnabled(false);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            sPopupWindow.setBackgroundDrawable(dw);
            // This second call replaces the semi-transparent colour set just above, so the popup
            // ends up with the bitmap background.
            sPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置允许在外点击消失
            sPopupWindow.setAnimationStyle(R.style.popwin_anim_style); // 动画效果
            sPopupWindow.setFocusable(true);
            sPopupWindow.setOutsideTouchable(true);
            // Dims the whole activity window to half opacity while the popup is up; the dismiss
            // listener below sets it back to 1.
            backgroundAlpha(0.5f);
            sPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // Both branches show the popup the same way, centred with no offset, so xunih does not
            // change its placement.
            if (xunih == 0) {

                sPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            } else {
                sPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            }

        } else {
            if (xunih == 0) {
                sPopupWindow.showAtLocation(spopuView, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);

            } else {
                sPopupWindow.showAtLocation(spopuView, Gravity.CENTER, 0, 0);
                backgroundAlpha(0.5f);
            }


        }
    }

    /**
     * Reads the full screen height through Display.getRealMetrics, called by reflection, and
     * subtracts the height the default display reports: 1920 minus 1794 gives xunih 126. If the
     * reflective call throws, the real height stays 0 and xunih comes out negative.
     */
    private void getXuNiDpi() {
        //虚拟按键的高度
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        xunih = dpi - getWindowManager().getDefaultDisplay().getHeight();
        // 可见区域顶部位置
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        stateh = rect.top;
        Display disp = getWindowManager().getDefaultDisplay();
        Point outP = new Point();
        disp.getSize(outP);

    }

    /**
     * Sets the alpha of the activity's own window, so 0.5 dims everything behind the popup and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /* 验证手机格式
           */

    public boolean phoneRegular(String phone) {
        // 1开头，共11位数字
        String regex = "^1[3-9]\\d{9}$";
        // Accepts exactly 11 digits whose second digit is 3 to 9: 13812345678 passes and
        // 12812345678 fails.
        return startCheck(regex, phone);
    }

    /**
     * Returns the parsed number, or 0 for text that Double.parseDouble rejects, so bad input ends
     * up failing the minimum-amount check.
     */
    private double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @param reg    正则表达式
     * @param string 待验证的字符串
     * @return 是否验证通过
     */
    public boolean startCheck(String reg, String string) {
        boolean flag = false;
        // matches() requires the whole string to fit the pattern, not only part of it. The pattern
        // is compiled again on every call.
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(string);
        flag = matcher.matches();
        return flag;
    }

    @Override
    public void getMsg(String msg) {

        // Called by IncomePresenter when a withdrawal post succeeds. It reloads the balance, opens
        // the profile popup and shows the server's message.
        refreshData();
            PopupWindowUtils.showProfilePopupWindow(this);
            toastShort(msg);

    }

    /**
     * Launches without any extras, unlike createIntent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, IncomeActivity.class);
        context.startActivity(starter);
    }
}
