/*
 * Shows the profile passed in through the launching intent and lets the user edit it. Nickname,
 * introduction and avatar are edited in child activities, and their results come back through
 * onActivityResult. Sex, birthday, emotion and hometown are picked in popups and sent through
 * UserInfoWritePresenter, whose success callbacks update the labels. Hometown choices come from a
 * province, city and district tree that loads in the background; a shared flag decides whether the
 * popup opens when the user clicks or when loading finishes. Phone, WeChat and QQ binding go
 * through a child activity, ShareSDK authorization and a bindUser request, with EventBus events
 * refreshing the avatar, phone and location labels.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.ToastUtils;
import cn.evmerix.data.data.bean.user.LocationData;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.location.BDLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.eventbus.BindMobile;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.login.UserInfoWriteInterface;
import com.calririo.beautylive.presentation.ui.login.UserInfoWritePresenter;
import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.DateUtilsl;
import com.calririo.beautylive.util.FrescoUtil;
import com.calririo.beautylive.util.LocationUtil;
import com.calririo.beautylive.util.PopupWindowUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * UserInfoWriteInterface supplies the write-success callbacks, and PlatformActionListener receives
 * ShareSDK authorization results once authorize registers this activity as the listener.
 */
public class ModifyPersonalInfoActivity extends BaseActivity implements UserInfoWriteInterface, ProfileEditInterface, PlatformActionListener {
    /**
     * Extra key shared by createIntent and parseIntentData, so both must use the same value.
     */
    private static final String EXTRA_USER_INFO = "info";
    private UserInfo mUserInfo;

    /**
     * Builds the intent other screens use to open this one, carrying the UserInfo as a Parcelable
     * extra that parseIntentData reads back.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull UserInfo userInfo) {
        Intent intent = new Intent(context, ModifyPersonalInfoActivity.class);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        return intent;
    }

    /**
     * A missing extra only shows a toast and leaves mUserInfo null, so the screen still opens;
     * findViews and init read mUserInfo, so they depend on this having run first.
     */
    @Override
    protected void parseIntentData(Intent intent, boolean isRestartActivity) {
        super.parseIntentData(intent, isRestartActivity);
        mUserInfo = intent.getParcelableExtra(EXTRA_USER_INFO);
        if (mUserInfo == null) toastShort(getString(R.string.edit_profile_erroruser));
    }


    /**
     * Request codes for the child editors; onActivityResult switches on them, so each one must be
     * distinct from the others and from the photo codes 2, 100 and 200 handled there.
     */
    private static final int CODE_EDIT_NICKNAME = 0x1001;
    private static final int CODE_EDIT_INTRODUCTION = 0x1002;
    private static final int CODE_EDIT_AVATAR = 0x1003;
    /**
     * The hex literal 0x01004 is the same value as 0x1004, which is 4100.
     */
    private static final int CODE_EDIT_PROFESSIONAL = 0x01004;

    /**
     * Keys under which the child editors return values; onActivityResult reads only the nickname
     * and introduction keys.
     */
    public static final String RESULT_NICKNAME = "nickname";
    public static final String RESULT_INTRODUCTION = "intro";
    public static final String RESULT_AVATAR = "avatar";
    public static final String RESULT_PROFESSIONAL = "professional";
    /**
     * 绑定手机号成功
     */
    public static final int BIND_MOBILE_SUCCESS = 17;

    private TextView tvIdLabel;//纽扣号key
    private TextView tvIdValue;//纽扣号
    private TextView tvNickName;//昵称
    private TextView tvIntroduction;//简介
    private SimpleDraweeView draweeAvatar;//头像
    private TextView tvbirthday;//生日
    private ImageView iv_sex;//性别
    /**
     * Rows for phone, WeChat and QQ binding; only the phone row gets its own click handler, while
     * WeChat and QQ clicks are bound to their text views.
     */
    private RelativeLayout rlayout_phone, rlayout_wetCha, rlayout_qq;//绑定手机选项
    private TextView tv_phone, tv_wechat, tv_qq, tv_memberLevel;//第三方文字
    /**
     * Holds the birthday picked in the popup, as yyyy-MM-dd, until onProfileChangeSuccess shows it
     * after the server accepts the change.
     */
    private String birthday;
    private UserInfoWritePresenter presenter;
    private ProfilePresenter mpresenter;
    /**
     * Filled by getLocationData, one name for each province in server order, and passed to the
     * location popup as the first column.
     */
    private String[] provinceNames;  //省级列表
    /**
     * Scratch arrays that are rebuilt for each province and each city during parsing; each
     * finished array is stored in allCitie or allDistricts.
     */
    private String[] cityNames;    //城市列表
    private String[] districtNames;//地区列表
    //省市区域与id的映射
    private Map<String, String> provinceIds;//省id
    private Map<String, String> cityIds;//市id
    private Map<String, String> districtIds;//县

    /**
     * 0 when the first sex option is chosen, otherwise 1; set before the request so
     * onProfileWriteSuccess can pick the matching icon.
     */
    private int gender;

    private ImageView iv_memberLogo;
    /**
     * Currently bound phone number, set from the profile in init and from the BindMobile event,
     * and passed to the bind screen in modify mode.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pesronal_info;
    }

    /**
     * The presenters are created first because the click handlers below capture them; each row's
     * handler is registered here, and the labels are filled in later by init.
     */
    @Override
    protected void findViews(Bundle savedInstanceState) {
        presenter = new UserInfoWritePresenter(this);
        mpresenter = new ProfilePresenter(this);
        tvIdLabel = $(R.id.edit_profile_tv_id_label);
        tvIdValue = $(R.id.edit_profile_tv_id_value);
        tvNickName = $(R.id.edit_profile_tv_nickname);
        tvIntroduction = $(R.id.edit_profile_tv_introduction);
        draweeAvatar = $(R.id.edit_profile_drawee_avatar);
        tvbirthday = $(R.id.edit_profile_tv_birthday);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        rlayout_phone = (RelativeLayout) findViewById(R.id.rlayout_phone);
        rlayout_wetCha = (RelativeLayout) findViewById(R.id.rlayout_wetcha);
        rlayout_qq = (RelativeLayout) findViewById(R.id.rlayout_qq);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_wechat = (TextView) findViewById(R.id.tv_wetChat);
        tv_memberLevel = (TextView) findViewById(R.id.tv_memberLevel);
        iv_memberLogo = (ImageView) findViewById(R.id.iv_memberLogo);
        // The stored birthday is a string of epoch seconds, so it is multiplied by 1000 to get
        // milliseconds; for example "946684800" becomes 946684800000, which formats as 2000-01-01
        // in UTC. A value that is not a number makes parseLong throw.
        if (mUserInfo != null && mUserInfo.getBirthday() != null && !TextUtils.isEmpty(mUserInfo.getBirthday())) {
            Long time = Long.parseLong(mUserInfo.getBirthday()) * 1000;
            String mString = stampToDate(time, "yyyy-MM-dd");
            tvbirthday.setText(mString);
        } else {
            //如没有默认当前时间
            long time = System.currentTimeMillis();
            String mString = stampToDate(time, "yyyy-MM-dd");
            tvbirthday.setText(mString);
        }

        // tvFeel and tvHome are fields declared further down and must be looked up before init and
        // the popups use them.
        tvFeel = $(R.id.edit_profile_tv_state);
        tvHome = $(R.id.edit_profile_tv_hometown);
        subscribeClick(R.id.rlayout_avatar, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes the current avatar to the editor; the returned request code lets
                // onActivityResult tell this result apart from the others.
                startActivityForResult(EditAvatarActivity.createIntent(ModifyPersonalInfoActivity.this, mUserInfo.getAvatar()), CODE_EDIT_AVATAR);
            }
        });
        subscribeClick(R.id.rlayout_sex, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PopupWindowUtils.showSexPopupWindow(ModifyPersonalInfoActivity.this, findViewById(R.id.rlayout_sex), new PopupWindowUtils.CallBack() {


                    @Override
                    public void onSelect(String content) {
                        // An exact match on the first option's label gives 0, and any other choice
                        // gives 1.
                        gender = "男".equals(content) ? 0 : 1;
                        // The current nickname is sent along with the new gender; the icon changes
                        // only when onProfileWriteSuccess fires.
                        presenter.fixProfile(tvNickName.getText().toString(), gender);
                    }

                });
            }
        });
        //纽扣号
        subscribeClick(R.id.edit_profile_rl_id, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Copies the user id as plain text to the system clipboard.
                ClipData clipData = ClipData.newPlainText("text", mUserInfo.getId());
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setPrimaryClip(clipData);
                toastShort(R.string.edit_profile_clip_success);
            }
        });
        //昵称
        subscribeClick(R.id.edit_profile_rl_nickname, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Starts the editor with the text now on screen, which may already show an earlier
                // edit instead of the original profile value.
                String nickname = tvNickName.getText().toString();
                startActivityForResult(ModifyNickNameActivity.createIntent(ModifyPersonalInfoActivity.this, nickname), CODE_EDIT_NICKNAME);
            }
        });
        //简介
        subscribeClick(R.id.edit_profile_rl_introduction, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String intro = tvIntroduction.getText().toString();
                startActivityForResult(ModifySignatureActivity.createIntent(ModifyPersonalInfoActivity.this, intro), CODE_EDIT_INTRODUCTION);
            }
        });
        subscribeClick(R.id.userbirthday, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                long time;
                // Same seconds-to-milliseconds conversion as in findViews; the picker opens on the
                // stored birthday or, if there is none, on today.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getBirthday())) {
                    time = Long.parseLong(mUserInfo.getBirthday()) * 1000;
                } else {
                    time = System.currentTimeMillis();
                }
                PopupWindowUtils.showBirthdayPopupWindow(ModifyPersonalInfoActivity.this, tvbirthday, stampToDate(time, "yyyy-MM-dd"), true, new PopupWindowUtils.CallBack() {
                    @Override
                    public void onSelect(String content) {
                        birthday = content;
                        // Assumes the popup returns yyyy-MM-dd; "1990-05-12" splits into 1990, 05
                        // and 12 and is joined as "19900512" for DateUtilsl to parse with
                        // yyyyMMdd.
                        String[] date = content.split("-");
                        String needFormatTime = date[0] + date[1] + date[2];
                        presenter.updateBirthday(DateUtilsl.date2TimeStamp(needFormatTime, "yyyyMMdd"));
                    }
                });
            }
        });
        //情感
        subscribeClick(R.id.edit_profile_rl_state, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPopupWindowFeel();
            }
        });

        //来自
        subscribeClick(R.id.edit_profile_rl_hometown, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The flag becomes true on whichever happens first, the first click or the end of
                // loading. If the click comes first, it shows a toast and sets the flag, and
                // onSuccess then opens the popup itself. If loading finishes first, a click opens
                // the popup directly, unless the maps came back empty.
                if (edit_profile_rl_hometown_click) {
                    if (!provinceIds.isEmpty()) {
                        showLocationPopupWindow();
                    } else {
                        Toast.makeText(getApplicationContext(), "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "正在加载,请稍后", Toast.LENGTH_SHORT).show();
                    edit_profile_rl_hometown_click = true;
                }

            }
        });

        subscribeClick(rlayout_phone, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(ModifyPersonalInfoActivity.this, BindOrModifyMobileActivity.class);
                if (mUserInfo != null) {
                    //mUserInfo 和 tv_phone文字 如果都为空则去绑定页面 如果不为空则去修改绑定页面
                    if (TextUtils.isEmpty(mUserInfo.getPhoneNumber()) && (TextUtils.isEmpty(tv_phone.getText()) || "立即绑定".equals(tv_phone.getText()))) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                        intent.putExtra("phoneNumber", phoneNumber);
                    }
                }
                startActivityForResult(intent, BIND_MOBILE_SUCCESS);
            }
        });

        subscribeClick(tv_wechat, new Action1<Void>() {

            @Override
            public void call(Void aVoid) {

                // Treats the account as bound when the profile has a WeChat name or the label
                // shows anything other than the placeholder; in that case it only shows a toast,
                // since unbinding is not offered.
                if ((mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getWetChatName())) || (!TextUtils.isEmpty(tv_wechat.getText().toString()) && !"立即绑定".equals(tv_wechat.getText().toString()))) {
                    ToastUtils.showCenter(ModifyPersonalInfoActivity.this, "暂不支持解绑", Toast.LENGTH_SHORT);

                } else {
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    // Removes the platform's stored account before authorizing, so the user goes
                    // through authorization again rather than reusing an earlier session.
                    wechat.removeAccount(true);
                    authorize(ShareSDK.getPlatform(Wechat.NAME));
                }
            }
        });

        //点击QQ item 逻辑
        subscribeClick(tv_qq, new Action1<Void>() {

            @Override
            public void call(Void aVoid) {

                // Same bound-or-not test as WeChat, using the QQ name and the QQ label.
                if ((mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getQqName())) || (!TextUtils.isEmpty(tv_qq.getText().toString()) && !"立即绑定".equals(tv_qq.getText().toString()))) {
                    ToastUtils.showCenter(ModifyPersonalInfoActivity.this, "暂不支持解绑", Toast.LENGTH_SHORT);
                } else {
                    Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                    qqPlatform.removeAccount(true);
                    authorize(ShareSDK.getPlatform(QQ.NAME));

                }
            }
        });
    }

    /**
     * Registers this activity as the listener and asks ShareSDK for the user's info; the result
     * arrives in onComplete with ACTION_USER_INFOR, which triggers bindUser.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * The popup is fed provinceNames plus the province-to-cities and city-to-districts maps. The
     * selection comes back as "province-city-district"; for "A-B-C" the label shows "A B C", and
     * the presenter gets "ABC" plus the ids looked up by name, which are null for any name not in
     * the maps.
     */
    private void showLocationPopupWindow() {
        Log.i("test", "showIng");
        PopupWindowUtils.showLocationPopupWindow(ModifyPersonalInfoActivity.this, tvHome, provinceNames, allCitie, allDistricts, new PopupWindowUtils.CallBack() {
            @Override
            public void onSelect(String content) {
                String targetProvince = content.split("-")[0];
                String targetCity = content.split("-")[1];
                String targetDistrict = content.split("-")[2];
                tvHome.setText(targetProvince + " " + targetCity + " " + targetDistrict);
                presenter.updateProvince(LocalDataManager.getInstance().getLoginInfo().getToken(), targetProvince + targetCity + targetDistrict, provinceIds.get(targetProvince), cityIds.get(targetCity), districtIds.get(targetDistrict));
            }
        });
    }
    /**
     * Called after the sex update succeeds; the icon follows the gender field set in the popup
     * callback, not the stored profile.
     */
    @Override
    public void onProfileWriteSuccess() {
        CustomToast.makeCustomText(this, "修改成功", Toast.LENGTH_SHORT).show();
        if (gender == 0)
            iv_sex.setImageResource(R.drawable.iv_man_with_bg);
        else
            iv_sex.setImageResource(R.drawable.iv_woman_with_bg);
    }

    /**
     * Called after the birthday update succeeds and shows the date kept in the birthday field.
     */
    @Override
    public void onProfileChangeSuccess() {
        toastShort(getString(R.string.edit_profile_complete));
        tvbirthday.setText(birthday);

    }

    @Override
    public void showProfileUpdated(String nickname, String avatar) {
    }

    /**
     * Location loading starts first so the hometown data can arrive while the labels are filled.
     * EventBus registration here is paired with unregister in onDestroy.
     */
    @Override
    protected void init() {
        getLocationData();

        EventBus.getDefault().register(this);
        String[] s = getResources().getStringArray(R.array.emotion);
        tvIdLabel.setText("纽扣号");
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getId())) {
            tvIdValue.setText(mUserInfo.getId());
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getNickname())) {
            tvNickName.setText(mUserInfo.getNickname());
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getIntro())) {
            tvIntroduction.setText(mUserInfo.getIntro());
        }
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getEmotion())) {
            // The stored emotion is an index into the emotion string array; for example "2" shows
            // s[2]. A value outside the array or not a number would throw here.
            tvFeel.setText(s[Integer.parseInt(mUserInfo.getEmotion())]);
        }
        if (mUserInfo != null) {
            // An empty city, or the placeholder city, falls back to the application's current
            // location city, and to the placeholder again if that is empty as well.
            if (TextUtils.isEmpty(mUserInfo.getCity()) || "火星".equals(mUserInfo.getCity())) {
                String currentCity = ((BeautyLiveApplication) getApplication()).locationService.getCurrentCity();
                tvHome.setText(TextUtils.isEmpty(currentCity) ? "火星" : currentCity);
            } else {
                tvHome.setText(mUserInfo.getProvince() + " " + mUserInfo.getCity() + " " + mUserInfo.getDistrict());
            }
        }
        // Sex 0 shows the male icon; any other value, or no profile, shows the female icon.
        if (mUserInfo != null && mUserInfo.getSex() == 0)
            iv_sex.setImageResource(R.drawable.iv_man_with_bg);
        else
            iv_sex.setImageResource(R.drawable.iv_woman_with_bg);

        //头像
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAvatar())) {
            // The avatar path is turned into a URI and decoded at the default avatar size on both
            // sides.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mUserInfo.getAvatar()), (int) getResources().getDimension(R.dimen.avatar_size_default), (int) getResources().getDimension(R.dimen.avatar_size_default), draweeAvatar);
        }

        // Levels 1 to 6 each select an icon and a title; any other level, such as 0 or 7, keeps
        // the defaults set just above, which match level 1.
        if (mUserInfo != null) {
            int memberLevel = mUserInfo.getMemberLevel();
            int iconRes = R.drawable.iv_common_logo;
            String memberName = "普通会员";
            switch (memberLevel) {
                case 1:
                    iconRes = R.drawable.iv_common_logo;
                    memberName = "普通会员";

                    break;
                case 2:
                    iconRes = R.drawable.iv_council_logo;
                    memberName = "理事会员";
                    break;
                case 3:
                    iconRes = R.drawable.iv_director_logo;
                    memberName = "董事会员";
                    break;
                case 4:
                    iconRes = R.drawable.iv_area_logo;
                    memberName = "区域代理";
                    break;
                case 5:
                    iconRes = R.drawable.iv_city_logo;
                    memberName = "市级代理";
                    break;
                case 6:
                    iconRes = R.drawable.iv_province_logo;
                    memberName = "省级代理";
                    break;
            }
            tv_memberLevel.setText(memberName);
            iv_memberLogo.setImageResource(iconRes);
        }

        // With no stored number the label shows the placeholder, which the phone click handler
        // reads as not yet bound.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhoneNumber())) {
            phoneNumber = mUserInfo.getPhoneNumber();
            tv_phone.setText(mUserInfo.getPhoneNumber());
        } else {
            tv_phone.setText("立即绑定");
        }

        // The label text is checked alongside the profile so a name already on screen counts as
        // bound; otherwise the placeholder is shown and the label made clickable so the authorize
        // handler can fire.
        if ((mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getWetChatName())) || (!TextUtils.isEmpty(tv_wechat.getText().toString()) && !"立即绑定".equals(tv_wechat.getText().toString()))) {
            tv_wechat.setText(mUserInfo.getWetChatName());
        } else {
            tv_wechat.setText("立即绑定");
            tv_wechat.setClickable(true);

        }
        if ((mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getQqName())) || (!TextUtils.isEmpty(tv_qq.getText().toString()) && !"立即绑定".equals(tv_qq.getText().toString()))) {

            tv_qq.setText(mUserInfo.getQqName());
        } else {
            tv_qq.setText("立即绑定");
            tv_qq.setClickable(true);
        }
    }

    /**
     * Flattens the server's province, city and district tree into the name arrays and the id and
     * name maps the location popup uses. The id maps are recreated on each call, while allCitie
     * and allDistricts keep earlier entries.
     */
    private void getLocationData() {
        provinceIds = new HashMap<>();
        cityIds = new HashMap<>();
        districtIds = new HashMap<>();
        final GroupBuyingRepository groupBuyingRepository = new GroupBuyingRepository();
        groupBuyingRepository.getLocationData(new DataCallBack<LocationData>() {
            @Override
            public void onSuccess(LocationData locationData) {
                Log.i("test", "onSuccess error:" + locationData.getError());
                // Only a non-null response with error 0 fills the data; otherwise the maps stay
                // empty and a hometown click keeps showing the loading toast.
                if (locationData != null && locationData.getError() == 0) {
                    //1.省级列表
                    List<LocationData.Province> provinceData = locationData.getData();
                    if (provinceData != null && provinceData.size() > 0) {
                        int provinceLen = provinceData.size();
                        provinceNames = new String[provinceLen];
                        for (int i = 0; i < provinceLen; i++) {
                            //2.取出省名称、id、及下属列表
                            LocationData.Province province = provinceData.get(i);
                            provinceNames[i] = province.getTitle();
                            provinceIds.put(province.getTitle(), province.getId());
                            List<LocationData.Province.City> cityData = province.getCity();
                            if (cityData != null && cityData.size() > 0) {
                                int cityLen = cityData.size();
                                // A new cityNames array is made for each province, so each
                                // allCitie entry keeps its own array even though the field is
                                // reused.
                                cityNames = new String[cityLen];
                                for (int j = 0; j < cityLen; j++) {
                                    //3.取出城市列表名称、id、及下属列表
                                    LocationData.Province.City city = cityData.get(j);
                                    cityNames[j] = city.getTitle();
                                    cityIds.put(city.getTitle(), city.getId());
                                    List<LocationData.Province.City.District> districtData = city.getArea();
                                    if (districtData != null && districtData.size() > 0) {
                                        int districtLen = districtData.size();
                                        // Likewise a new districtNames array for each city; cities
                                        // with no districts get no entry in allDistricts.
                                        districtNames = new String[districtLen];
                                        for (int k = 0; k < districtLen; k++) {
                                            //取出地区名称、id
                                            LocationData.Province.City.District district = districtData.get(k);
                                            districtNames[k] = district.getTitle();
                                            districtIds.put(district.getTitle(), district.getId());
                                        }
                                        allDistricts.put(city.getTitle(), districtNames);
                                    }
                                }
                                allCitie.put(province.getTitle(), cityNames);
                            }
                        }
                    }
                }
                // Second half of the click and load handshake: if the user already clicked while
                // loading, the popup opens now; otherwise the flag is set so the next click opens
                // it.
                if (edit_profile_rl_hometown_click) {
                    showLocationPopupWindow();
                } else {
                    edit_profile_rl_hometown_click = true;
                }
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                Log.i("test", "onError");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Receives a new avatar path as an EventBus event on the main thread and reloads the avatar at
     * the default size; an empty path is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseResponse<String> path) {
        if (!TextUtils.isEmpty(path.getData())) {
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(path.getData()), (int) getResources().getDimension(R.dimen.avatar_size_default), (int) getResources().getDimension(R.dimen.avatar_size_default), draweeAvatar);
        }
    }

    /**
     * Receives the phone bind result; only a successful bind updates the stored number and the
     * label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindMobile bindMobile) {
        if (bindMobile.isBind()) {
            phoneNumber = bindMobile.getPhoneNumber();
            tv_phone.setText(bindMobile.getPhoneNumber());
        }
    }


    private TextView tvExit, tvFeel, tvHome;
    private PopupWindow popFeel;
    /**
     * Shared by the hometown click handler and getLocationData's success callback; both run on the
     * main thread, so the handshake between them depends on that ordering.
     */
    private Boolean edit_profile_rl_hometown_click = false;//没数据时 不弹出上弹框


    /**
     * Builds a new full-screen popup each time it opens. The current choice is marked by matching
     * the label text against the option labels, and any text that matches none of them, including
     * empty, marks the last option. The presenter receives option codes 0 to 4.
     */
    private void showPopupWindowFeel() {
        //加载popuwindow中的布局
        View view = LayoutInflater.from(this).inflate(R.layout.popup_edit_feel, null);
        //各个点击的view
        popFeel = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popFeel.setContentView(view);
        popFeel.setAnimationStyle(R.style.popupAnim);//设置动画
        popFeel.setOutsideTouchable(true);
        // A background drawable is set so that setOutsideTouchable can dismiss the popup on
        // outside taps.
        popFeel.setBackgroundDrawable(new BitmapDrawable());
        tvExit = (TextView) view.findViewById(R.id.tv_eixt);
        RelativeLayout rlNo = (RelativeLayout) view.findViewById(R.id.popup_feel_no);
        RelativeLayout rlLoney = (RelativeLayout) view.findViewById(R.id.popup_feel_lonely);
        RelativeLayout rlLove = (RelativeLayout) view.findViewById(R.id.popup_feel_love);
        RelativeLayout rlMarried = (RelativeLayout) view.findViewById(R.id.popup_feel_married);
        RelativeLayout rlGay = (RelativeLayout) view.findViewById(R.id.popup_feel_gay);
        final TextView tvNo = (TextView) view.findViewById(R.id.edit_profile_tv_no_label);
        final TextView tvLoney = (TextView) view.findViewById(R.id.edit_profile_tv_lonely_label);
        final TextView tvLove = (TextView) view.findViewById(R.id.edit_profile_tv_love_label);
        final TextView tvMarried = (TextView) view.findViewById(R.id.edit_profile_tv_married_label);
        final TextView tvGay = (TextView) view.findViewById(R.id.edit_profile_tv_gay_label);
        ImageView imNo = (ImageView) view.findViewById(R.id.popup_feel_no_img);
        ImageView imLoney = (ImageView) view.findViewById(R.id.edit_profile_tv_lonely);
        ImageView imLove = (ImageView) view.findViewById(R.id.edit_profile_tv_love);
        ImageView imMarried = (ImageView) view.findViewById(R.id.edit_profile_tv_married);
        ImageView imGay = (ImageView) view.findViewById(R.id.edit_profile_tv_gay);
        if (tvFeel.getText().toString().equals(tvNo.getText().toString())) {
            imNo.setVisibility(View.VISIBLE);
            tvFeel.setTextColor(getResources().getColor(R.color.yunkacolor_60));
        } else if (tvFeel.getText().toString().equals(tvLoney.getText().toString())) {
            imLoney.setVisibility(View.VISIBLE);
            tvFeel.setTextColor(getResources().getColor(R.color.yunkacolor_60));
        } else if (tvFeel.getText().toString().equals(tvLove.getText().toString())) {
            imLove.setVisibility(View.VISIBLE);
            tvFeel.setTextColor(getResources().getColor(R.color.yunkacolor_60));
        } else if (tvFeel.getText().toString().equals(tvMarried.getText().toString())) {
            imMarried.setVisibility(View.VISIBLE);
            tvFeel.setTextColor(getResources().getColor(R.color.yunkacolor_60));
        } else {
            imGay.setVisibility(View.VISIBLE);
            tvFeel.setTextColor(getResources().getColor(R.color.yunkacolor_60));
        }
        rlNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFeel.setText(tvNo.getText().toString());
                // The label changes right away, before the server replies, and the code 0 to 4
                // sent here matches the index into the emotion array used in init.
                presenter.updateEmotion(LocalDataManager.getInstance().getLoginInfo().getToken(), 0);
                popFeel.dismiss();
            }
        });
        rlLoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvFeel.setText(tvLoney.getText().toString());
                presenter.updateEmotion(LocalDataManager.getInstance().getLoginInfo().getToken(), 1);
                popFeel.dismiss();

            }
        });
        rlLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFeel.setText(tvLove.getText().toString());
                presenter.updateEmotion(LocalDataManager.getInstance().getLoginInfo().getToken(), 2);
                popFeel.dismiss();

            }
        });
        rlMarried.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFeel.setText(tvMarried.getText().toString());
                presenter.updateEmotion(LocalDataManager.getInstance().getLoginInfo().getToken(), 3);
                popFeel.dismiss();

            }
        });
        rlGay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFeel.setText(tvGay.getText().toString());
                presenter.updateEmotion(LocalDataManager.getInstance().getLoginInfo().getToken(), 4);
                popFeel.dismiss();

            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFeel.dismiss();

            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_modify_pesronal_info, null);
        // Shows the popup anchored to the bottom of the screen; it fills the whole window because
        // of the MATCH_PARENT size above.
        popFeel.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    //三级联动数据
    private Map<String, String[]> allCitie = new HashMap<>();
    private Map<String, String[]> allDistricts = new HashMap<>();
    List<LocationData> locationDataList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK marks this screen's own result as OK, so the caller can
        // tell that something may have changed.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        switch (requestCode) {
            // Crop result: the URI is evicted from Fresco's memory and disk caches before display,
            // so a cropped image written to the same URI is not served from an old cached copy.
            case 2://裁剪图片回调
                if (data != null) {
                    Uri uri = CropPhotoUtils.readCropImage(data);
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(uri);
                    imagePipeline.evictFromDiskCache(uri);
                    draweeAvatar.setImageURI(uri);
                }
                break;
            // A gallery pick is handed to CropPhotoUtils, which goes on to the crop step.
            case 200://从相册选择照片回调
                if (data != null) {
                    CropPhotoUtils.readLocalImage(this, data);
                }
                break;
            // The camera result is read from the fixed photo path and sent to cropping with
            // request code 2, so it comes back through the crop case above; this case runs
            // whatever the resultCode.
            case 100://相机拍照回调
                Uri uri = Uri.fromFile(new File(CropPhotoUtils.getPhotoFileDir().getPath() + File.separator + CropPhotoUtils.getPhotoFileName()));
                String content = CropPhotoUtils.getUriString(this, uri);
                CropPhotoUtils.startPhotoCrop(this, uri, content, 2);
                break;
            // The nickname label is updated only for an OK result with a non-empty value; a cancel
            // or an empty result leaves it unchanged.
            case CODE_EDIT_NICKNAME:
                if (resultCode == RESULT_OK && data != null) {
                    String nickname = data.getStringExtra(RESULT_NICKNAME);
                    if (!TextUtils.isEmpty(nickname)) {
                        tvNickName.setText(nickname);
                    }
                }
                break;
            // 修改简介
            case CODE_EDIT_INTRODUCTION:
                if (resultCode == RESULT_OK && data != null) {
                    String introduction = data.getStringExtra(RESULT_INTRODUCTION);
                    if (!TextUtils.isEmpty(introduction)) {
                        tvIntroduction.setText(introduction);
                    }
                }
                break;
            // The new number is shown through the BindMobile event, so here the result is only
            // logged.
            case BIND_MOBILE_SUCCESS://手机绑定成功后返回此页面
                Log.i("test", "Bind success");
                break;
            default:
                break;
        }

    }




    //格式化日期
    public static String stampToDate(long time, String formatType) {
        String res;
        // 格式化时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatType);
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ShareSDK may call this off the main thread, so the toast goes through runOnUiThread. Only
     * the user-info action is handled: WeChat binds as type 2 with an empty QQ name, and QQ binds
     * as type 3 with an empty WeChat name.
     */
    @Override
    public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
        if (i == Platform.ACTION_USER_INFOR) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showCenter(ModifyPersonalInfoActivity.this, "授权成功", Toast.LENGTH_SHORT);
                }
            });
            final String openId = platform.getDb().getUserId();
            String platName = platform.getDb().getPlatformNname();
            if ("Wechat".equals(platName)) {
                final String wechatName = platform.getDb().getUserName();
                bindUser(openId, 2, "", wechatName);
            } else if ("QQ".equals(platName)) {
                String qq = platform.getDb().getUserName();
                bindUser(openId, 3, qq, "");
            }

        }

    }

    /**
     * Sends the bind request on the io scheduler and handles the reply on the main thread. The
     * user id is parsed as an int, and a non-numeric id makes parseInt throw before any request is
     * made. On error 0 the label for type 2 is updated, and any other type updates the QQ label;
     * otherwise the server message is shown.
     */
    private void bindUser(final String openId, final int type, final String qqName, final String wechatName) {
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        SourceFactory.create().bindUser(loginInfo.getToken(), Integer.parseInt(mUserInfo.getId()), type,
                qqName, "", "", wechatName, openId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseResponse<Object>>() {
            @Override
            public void call(BaseResponse<Object> objectBaseResponse) {
                if (objectBaseResponse != null && objectBaseResponse.getError() == 0) {
                    ToastUtils.showCenter(ModifyPersonalInfoActivity.this, objectBaseResponse.getMsg(), Toast.LENGTH_SHORT);
                    if (type == 2) {
                        tv_wechat.setText(wechatName);
                    } else {
                        tv_qq.setText(qqName);
                    }

                } else {
                    ToastUtils.showCenter(ModifyPersonalInfoActivity.this, objectBaseResponse.getMsg(), Toast.LENGTH_SHORT);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.showCenter(ModifyPersonalInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Authorization errors and cancels are ignored, so the labels stay as they were and no message
     * is shown.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    /**
     * Location event on the main thread that refreshes the hometown label only when the stored
     * city is empty or the placeholder. If all three parts are null it shows the placeholder;
     * otherwise it joins them without spaces, unlike the spaced form used for a saved hometown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BDLocation location) {
        Log.i("test", "onEventMainThread province:" + location.getProvince()
                + " city:" + location.getCity() + " district:" + location.getDistrict());
        if (mUserInfo != null) {
            if (TextUtils.isEmpty(mUserInfo.getCity()) || "火星".equals(mUserInfo.getCity())) {
                if (location.getProvince()==null && location.getCity() == null && location.getDistrict() == null) {
                    tvHome.setText("火星");
                } else {
                    String currentCity = location.getProvince() + location.getCity() + location.getDistrict();
                    tvHome.setText(TextUtils.isEmpty(currentCity) ? "火星" : currentCity);
                }
            } else {
                tvHome.setText(mUserInfo.getProvince() + " " + mUserInfo.getCity() + " " + mUserInfo.getDistrict());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks LocationUtil for the current city on every resume and ignores the returned value.
        LocationUtil.getInstance(getApplicationContext()).getCurrentCity();
    }

}
