/*
 * Edits or deletes an existing delivery address passed in by the caller. initView reads the bean
 * under EDIT_USER_MSG and its list position under EDIT_POSITION, fills the same layout used for
 * adding, and shows its delete control. Saving checks the same fields as adding, updates mUserMsg
 * in place and sends it with updateGoodsAddress. It then returns the bean and the position as
 * RESULT_OK and posts OutsideAddressEvent. Deleting asks for confirmation, calls
 * deleteGoodsAddress with the bean's id and, on success, posts a sticky DeleteAddressEvent
 * carrying the position.
 */
package com.obrifen.app.groups;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.region.RegionSelectDialog;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.BaseBean;

import com.obrifen.app.R;
import com.obrifen.app.event.DeleteAddressEvent;
import com.obrifen.app.event.OutsideAddressEvent;

import org.greenrobot.eventbus.EventBus;

public class EditAddressActivity extends BaseHeadActivity implements RegionSelectDialog.Listener{

    private EditText etGetGoodsName;
    private EditText etPhoneNumber;
    private ImageButton ibCity;
    private TextView tvCityContent;
    private EditText etDetailAddress;
    private RelativeLayout rlCitySelect;
    private AddressMessageBean mUserMsg;
    private String TOKEN;
    private UserRepository mUserRepository;
    private int mPosition;
    private TextView tvDeleteAddress;

    /**
     * The caller builds the intent with the EDIT_USER_MSG and EDIT_POSITION extras. Request code
     * 802 lets its onActivityResult recognise this screen's result, and context must be an
     * Activity for the cast to work.
     */
    public static void start(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 802);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initHead();
        initListener();
    }


    private void initView() {
        // Reuses AddAddressActivity's layout; this screen also makes tv_delete_address visible.
        setContentView(R.layout.activity_add_address);
        etGetGoodsName = (EditText) findViewById(R.id.et_get_goods_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        rlCitySelect = (RelativeLayout) findViewById(R.id.rl_city_select);
        ibCity = (ImageButton) findViewById(R.id.ib_city);
        tvCityContent = (TextView) findViewById(R.id.tv_city_content);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        tvDeleteAddress = (TextView) findViewById(R.id.tv_delete_address);
        tvDeleteAddress.setVisibility(View.VISIBLE);
        mUserRepository = new UserRepository();
        TOKEN = AccountRepository.getToken();
        // getExtras() returns null when the intent has no extras, so the caller has to supply them
        // or this line throws.
        mUserMsg = (AddressMessageBean) getIntent().getExtras().getSerializable("EDIT_USER_MSG");
        // Defaults to -1 when no position was given, and is passed back unchanged in the result
        // and in the delete event.
        mPosition = getIntent().getIntExtra("EDIT_POSITION", -1);
        if (mUserMsg != null) {
            etGetGoodsName.setText(mUserMsg.consignee);
            // setSelection puts the cursor after the prefilled text.
            etGetGoodsName.setSelection(mUserMsg.consignee.length());
            etPhoneNumber.setText(String.valueOf(mUserMsg.mobile));
            etPhoneNumber.setSelection(String.valueOf(mUserMsg.mobile).length());
            // The region text is recovered by cutting the street off the end of completeAddress.
            // For example, a 20-character completeAddress with an 8-character street shows its
            // first 12 characters. This relies on completeAddress having been built as region
            // followed by street.
            tvCityContent.setText(mUserMsg.completeAddress.substring(0, mUserMsg.completeAddress.length()-mUserMsg.street.length()));
            etDetailAddress.setText(mUserMsg.street);
            etDetailAddress.setSelection(mUserMsg.street.length());
        }
    }
    private void initHead(){
        getBaseHeadView().showTitle("编辑地址");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showHeadRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddressData();
            }
        });
    }

    /**
     * Uses the same check order as AddAddressActivity: the first failing field shows its toast and
     * stops the save.
     */
    private void getAddressData() {
        String username = etGetGoodsName.getText().toString().trim();
        String phoneNum = etPhoneNumber.getText().toString().trim();
        String cityDetail = tvCityContent.getText().toString().trim();
        String detailAdd = etDetailAddress.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            ToastHelper.ShowToast("收货人不能为空",this);
        }else if (TextUtils.isEmpty(phoneNum)){
            ToastHelper.ShowToast("手机号码不能为空",this);
        }else if (!RegexUtils.checkMobile(phoneNum)){
            ToastHelper.ShowToast("请输入正确的手机号码",this);
        }else if (TextUtils.isEmpty(cityDetail)){
            ToastHelper.ShowToast("省市区不能为空",this);
        }else if (TextUtils.isEmpty(detailAdd)){
            ToastHelper.ShowToast("详细地址不能为空",this);
        }else {
            mUserMsg.consignee = username;
            mUserMsg.mobile = Long.parseLong(phoneNum);
            mUserMsg.street = detailAdd;
            // cityAddress is the value the bean arrived with, unless onSelect replaced it during
            // this edit.
            mUserMsg.completeAddress = mUserMsg.cityAddress + mUserMsg.street;
            updateAddressMessage();
        }
    }

    private void updateAddressMessage() {
        mUserRepository.updateGoodsAddress(TOKEN, mUserMsg, new DataCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The result carries the edited bean back under the key it arrived with, plus the
                // position it was given.
                Intent intent = new Intent(EditAddressActivity.this, ManageAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EDIT_USER_MSG", mUserMsg);
                intent.putExtras(bundle);
                intent.putExtra("EDIT_POSITION", mPosition);
                setResult(RESULT_OK, intent);
                ToastHelper.ShowToast("更新地址成功", EditAddressActivity.this);
                // Not sticky, so only subscribers registered at the moment of posting receive it.
                EventBus.getDefault().post(new OutsideAddressEvent());
                finish();
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initListener() {
        rlCitySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog on the bean's current ids; after an onSelect these hold the
                // latest pick.
                RegionSelectDialog.build(mUserMsg.province_id,mUserMsg.city_id, mUserMsg.area_id,"选择城市")
                        .setListener(EditAddressActivity.this)
                        .show(getSupportFragmentManager(), "dialog");
            }
        });
        tvDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) means the back key and outside taps do not close this
                // dialog, only its two buttons do.
                new AlertDialog.Builder(EditAddressActivity.this)
                    .setMessage("你确定要删除该地址吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Starts the delete request and finishes the screen at once, without
                            // waiting for the callback.
                            deleteAddress();
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
            }
        });
    }

    /**
     * Deletes by the bean's server id. Success is reported through the sticky event, not through
     * an activity result.
     */
    private void deleteAddress() {
        mUserRepository.deleteGoodsAddress(TOKEN, mUserMsg.id, new DataCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Sticky, so EventBus keeps this event and also delivers it to subscribers that
                // register later, until it is removed.
                EventBus.getDefault().postSticky(new DeleteAddressEvent(mPosition));
                ToastHelper.ShowToast("删除地址成功", EditAddressActivity.this);
            }

            @Override
            public void onError(ApiErrorBean response) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onSelect(int provinceId, int cityId, int areaId, String province, String city, String area) {
        mUserMsg.province_id = provinceId;
        mUserMsg.city_id = cityId;
        mUserMsg.area_id = areaId;
        mUserMsg.cityAddress = province + city + area;
        tvCityContent.setText(province + city + area);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the repository created in initView.
        mUserRepository.onDestroy();
    }
}
