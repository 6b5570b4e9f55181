/*
 * Collects a new delivery address from a form, sends it through UserRepository and returns it to
 * the caller as an activity result. onCreate reads the token first and then builds the views, the
 * header and the listeners. The header's save button runs the checks in getAddressData, which
 * fills mAddressBean and calls uploadAddress. The region dialog writes its choice into the same
 * mAddressBean through onSelect, so completeAddress depends on a region having been picked before
 * saving. On success the bean, now carrying the server id, goes back to the caller under the key
 * USER_MSG.
 */
package com.obrifen.app.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.region.RegionSelectDialog;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.AddressIdBean;
import cn.evmerix.data.data.bean.user.AddressMessageBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import com.obrifen.app.R;

public class AddAddressActivity extends BaseHeadActivity implements RegionSelectDialog.Listener{

    private EditText etGetGoodsName;
    private EditText etPhoneNumber;
    private EditText etDetailAddress;
    private TextView tvCityContent;
    private RelativeLayout rlCitySelect;
    private AddressMessageBean mAddressBean;
    private String TOKEN;
    private UserRepository mUserRepository;
    /**
     * These three are the starting selection handed to the region dialog each time it opens.
     * onSelect writes only to the bean, not to these fields, so the dialog always reopens at this
     * same starting point.
     */
    private int provinceId = 1;
    private int cityId = 37;
    private int areaId = 567;

    /**
     * fromWhere becomes the request code, so the caller's onActivityResult can tell which request
     * this result answers. context must be an Activity, or the cast throws.
     */
    public static void start(Context context, int fromWhere) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        ((Activity)context).startActivityForResult(intent, fromWhere);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused for every upload from this screen.
        TOKEN = AccountRepository.getToken();
        initView();
        initHead();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.activity_add_address);
        etGetGoodsName = (EditText) findViewById(R.id.et_get_goods_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        tvCityContent = (TextView) findViewById(R.id.tv_city_content);
        rlCitySelect = (RelativeLayout) findViewById(R.id.rl_city_select);
        mAddressBean = new AddressMessageBean();
        mUserRepository = new UserRepository();
    }
    private void initHead(){
        getBaseHeadView().showTitle("新增地址");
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
     * The checks run in order and stop at the first failure with a single toast. The bean is
     * filled and uploaded only when every field passes.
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
            mAddressBean.consignee = username;
            // Parsed only after checkMobile has accepted the text.
            mAddressBean.mobile = Long.parseLong(phoneNum);
            mAddressBean.street = detailAdd;
            // cityAddress comes from onSelect. In this class only onSelect sets tvCityContent, so
            // passing the empty-region check means it has already run.
            mAddressBean.completeAddress = mAddressBean.cityAddress + mAddressBean.street;
            // Addresses created here are always sent as non-default (0).
            mAddressBean.is_default = 0;

            uploadAddress();
        }
    }

    private void uploadAddress(){
        mUserRepository.addGoodsAddress(TOKEN, mAddressBean, new DataCallBack<AddressIdBean>() {
            @Override
            public void onSuccess(AddressIdBean data) {
                // Copies the server-assigned id into the bean, so the bean returned to the caller
                // identifies the stored entry.
                mAddressBean.id = data.id;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_MSG", mAddressBean);
                intent.putExtras(bundle);
                // The caller reads RESULT_OK together with the USER_MSG extra. Finishing right
                // afterwards delivers that result.
                setResult(RESULT_OK,intent);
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
                RegionSelectDialog.build(provinceId,cityId, areaId,"选择城市")
                        .setListener(AddAddressActivity.this)
                        .show(getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void onSelect(int provinceId, int cityId, int areaId, String province, String city, String area) {
        mAddressBean.province_id = provinceId;
        mAddressBean.city_id = cityId;
        mAddressBean.area_id = areaId;
        mAddressBean.cityAddress = province + city + area;
        tvCityContent.setText(province + city + area);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the repository created in initView.
        mUserRepository.onDestroy();
    }
}
