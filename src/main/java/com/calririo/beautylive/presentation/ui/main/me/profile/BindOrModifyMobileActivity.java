/*
 * Shows either the prompt to bind a phone number or the currently bound number, depending on the
 * type extra. It passes the same type, and the number when changing, on to
 * BindOrModifyMobileDetailActivity. It registers with the default EventBus in onCreate and
 * unregisters in onDestroy. In between, it closes itself when a BindMobile event reports a
 * successful bind, such as the one the detail screen posts after binding.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.eventbus.BindMobile;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindOrModifyMobileActivity extends BaseActivity {
    public final static String TYPE = "type";
    public final static String PHONE_NUMBER = "phoneNumber";
    private RelativeLayout rlayout_back;
    private TextView tv_title, tv_tip1, tv_tip2, tv_bindOrModify;
    private ImageView iv_logo;
    /**
     * 0 means no number is bound yet and selects the bind layout; any other value selects the
     * change layout and is forwarded unchanged to the detail screen.
     */
    private int type = 0;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with the unregister in onDestroy, lets the screen receive
        // BindMobile events for as long as it exists.
        EventBus.getDefault().register(this); //订阅   
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_or_modify_mobile;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tip1 = (TextView) findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) findViewById(R.id.tv_tip2);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_bindOrModify = (TextView) findViewById(R.id.tv_bindOrModify);
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(TYPE, 0);
            phoneNumber = intent.getStringExtra(PHONE_NUMBER);
            if (type == 0) {
                tv_title.setText("绑定手机号");
                tv_tip1.setTextColor(Color.parseColor("#333333"));
                iv_logo.setImageResource(R.drawable.iv_bind_mobile);
                tv_tip1.setText("你还没绑定手机号");
                tv_tip2.setText("绑定手机号可以让你感到很幸福哦~");
                tv_tip2.setTextSize(14);
                tv_bindOrModify.setText("立即绑定");
            } else {
                tv_tip1.setText("你当前的手机号");
                tv_tip1.setTextColor(Color.parseColor("#7d7d7d"));
                iv_logo.setImageResource(R.drawable.iv_modify_mobile);
                tv_tip2.setTextSize(20);
                // The split assumes at least seven characters: 13812345678 is shown as
                // 138-1234-5678. With an empty number the second tip keeps the text from the
                // layout.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    String first3 = phoneNumber.substring(0, 3);
                    String second5 = phoneNumber.substring(3, 7);
                    String third4 = phoneNumber.substring(7);
                    tv_tip2.setText(first3 + "-" + second5 + "-" + third4);
                }
                tv_bindOrModify.setText("更换手机号");
            }
        }

        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_bindOrModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindOrModifyMobileActivity.this, BindOrModifyMobileDetailActivity.class);
                // The detail screen reads the phone number only outside its bind flows, so the
                // bind case sends just the type.
                if (type == 0) {
                    intent.putExtra(TYPE, type);
                } else {
                    intent.putExtra(TYPE, type);
                    intent.putExtra(PHONE_NUMBER, phoneNumber);
                }
                // Request code 17 is also the one the detail screen uses when it reopens itself in
                // bind mode.
                startActivityForResult(intent, 17);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindMobile bindMobile) {
        Log.i("test", "onEventMainThread2:" + bindMobile.isBind() + " phoneNumber:" + bindMobile.getPhoneNumber());
        // Events with isBind false are only logged and the screen stays open.
        if (bindMobile.isBind()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
