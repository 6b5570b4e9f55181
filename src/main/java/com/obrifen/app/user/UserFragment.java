/*
 * Shows the signed-in user's personal center: a profile header, follower counts, a membership
 * label and entries that open wallet, bill, earnings, order, membership, invitation and settings
 * screens. Each time the fragment resumes, initData reloads the profile on a background thread and
 * delivers it on the main thread. There checkPhone checks it for a bound phone, initUserInfo draws
 * it into the header and saveMeInfo copies it into the cached LoginInfo. Click handlers later read
 * that cache and mUserInfoBean, so both reflect the last successful load. Views are bound in
 * onCreateView and released in onDestroyView, so any view work must happen between those two
 * calls.
 */
package com.obrifen.app.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.DensityUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.CensusTrendsBean;
import cn.evmerix.data.data.bean.user.LiveUserInfo;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.obrifen.app.user.bill.MyBillActivity;
import com.obrifen.app.user.bindmobile.BindRealNameMobileActivity;
import com.obrifen.app.user.member.MyMemberActivity;
import com.obrifen.app.user.order.MyOrderActivity;
import com.obrifen.app.user.personal.VideoManagerActivity;
import com.obrifen.app.user.setting.SettingActivity;
import com.obrifen.app.utils.PopUtils;
import com.obrifen.app.view.NumberTextView;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.MeFragmentManager;
import com.calririo.beautylive.presentation.ui.base.BaseUiInterface;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.login.bean.BindMobileBean;
import com.calririo.beautylive.presentation.ui.main.me.profile.BindOrModifyMobileDetailActivity;
import com.calririo.beautylive.presentation.ui.main.me.profile.ModifyPersonalInfoActivity;
import com.calririo.beautylive.presentation.ui.main.me.sublist.SubListActivity;
import com.calririo.beautylive.presentation.ui.main.me.transaction.IncomeActivity;
import com.calririo.beautylive.presentation.ui.main.me.transaction.RechargeActivity;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.SharePopupWindowUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：我的个人中心Fragment
 *
 */

public class UserFragment extends BaseHeadFragment implements BaseUiInterface, View.OnClickListener {

    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    private View view;
    /**
     * Read once in onCreateView and reused on every resume for the community count request, so a
     * token stored later is only seen after the view is recreated.
     */
    private String TOKEN;
    private UserRepository mRepository;
    /**
     * Latest profile from the server; it stays null until the first response with a code other
     * than 401 arrives, and it is passed as is to the edit-profile screen.
     */
    private UserInfo mUserInfoBean = null;

    @BindView(R.id.civ_userAvatar)
    CircleImageView civUserAvatar;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.tvFans)
    NumberTextView tvFans;
    @BindView(R.id.tvFansW)
    NumberTextView tvFansW;
    @BindView(R.id.llAttention)
    LinearLayout llAttention;
    @BindView(R.id.tvAttention)
    NumberTextView tvAttention;
    @BindView(R.id.tvAttentionW)
    NumberTextView tvAttentionW;
    @BindView(R.id.llLike)
    LinearLayout llLike;
    @BindView(R.id.tvLike)
    NumberTextView tvLike;
    @BindView(R.id.tvLookAndEdit)
    TextView tvLookAndEdit;
    @BindView(R.id.tvWalletValue)
    TextView tvWalletValue;
    @BindView(R.id.tvMyBillValue)
    TextView tvMyBillValue;
    @BindView(R.id.tvInviteFriendsValue)
    TextView tvInviteFriendsValue;
    @BindView(R.id.tvVideoManagerValue)
    TextView tvVideoManagerValue;
    @BindView(R.id.tvVIPCenterValue)
    TextView tvVIPCenterValue;
    @BindView(R.id.tvSettingValue)
    TextView tvSettingValue;
    @BindView(R.id.llWallet)
    FrameLayout llWallet;
    @BindView(R.id.llMyBill)
    FrameLayout llMyBill;
    @BindView(R.id.llInviteFriends)
    FrameLayout llInviteFriends;
    @BindView(R.id.llVideoManager)
    FrameLayout llVideoManager;
    @BindView(R.id.llVIPCenter)
    FrameLayout llVIPCenter;
    @BindView(R.id.llSetting)
    FrameLayout llSetting;
    Unbinder unbinder;
    @BindView(R.id.tvMyOrder)
    TextView tvMyOrder;
    @BindView(R.id.tv_waitPay)
    TextView tvWaitPay;
    @BindView(R.id.tvWaitGet)
    TextView tvWaitGet;
    @BindView(R.id.tvShareOrder)
    TextView tvShareOrder;
    @BindView(R.id.tvllMyEarningsValue)
    TextView tvllMyEarningsValue;
    @BindView(R.id.llMyEarnings)
    FrameLayout llMyEarnings;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_user, container, false);
        // Binding must happen before initView, because initView calls methods on bound fields that
        // are still null until this line runs.
        unbinder = ButterKnife.bind(this, view);
        TOKEN = AccountRepository.getToken();
        mRepository = new UserRepository();
        initView();
        return view;
    }


    /**
     * Both requests run only when a stored live user with a user id exists; otherwise the login
     * screen opens, and because this runs from onResume, coming back from login runs it again.
     */
    private void initData() {
        if (AccountRepository.getLiveUserInfo() != null && AccountRepository.getLiveUserInfo().getUserId() != null) {
            // The string user id goes through Integer.valueOf, so a non-numeric id throws here.
            // Work is subscribed on the io scheduler and observed on the main thread, so the
            // callbacks below may touch views.
            meFragmentManager.getUserInfo(Integer.valueOf(AccountRepository.getLiveUserInfo().getUserId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                            // A 401 code only toasts the server message, and the header and cache
                            // keep their earlier values. Every other code is treated as success
                            // and getData is used directly.
                            if (userInfoBaseResponse.getCode() == 401) {
                                CustomToast.makeText(getActivity(), userInfoBaseResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                mUserInfoBean = userInfoBaseResponse.getData();
                                Log.i("test", "userInfo.toString():" + mUserInfoBean.toString());
                                // checkPhone may finish the host activity, but initUserInfo and
                                // saveMeInfo still run afterwards for the same response.
                                checkPhone(mUserInfoBean.getPhoneNumber());
                                initUserInfo();
                                saveMeInfo(mUserInfoBean);
                            }
                        }
                    });


            // Uses the token captured in onCreateView. On failure the server's info text is logged
            // and shown as a toast.
            mRepository.getCommunityCount(TOKEN, new DataCallBack<CensusTrendsBean>() {
                @Override
                public void onSuccess(CensusTrendsBean data) {

                }

                @Override
                public void onError(ApiErrorBean response) {
                    Log.i("test", "onError:info:" + response.getInfo());
                    ToastHelper.ShowToast(response.getInfo(), getActivity());
                }

                @Override
                public void onComplete() {

                }
            });

        } else {
            // Unlike checkPhone, this path opens login without finishing the host activity.
            startActivity(LoginActivity.createIntent(getContext()));
        }

    }

    public void checkPhone(String phone) {
        // For empty input isMobileNO is false, so the whole condition is true exactly when the
        // phone is null or empty. Example: null gives isEmpty true and !isMobileNO true, so the
        // branch runs; "12345" gives isEmpty false, so it is skipped even though it fails the
        // pattern.
        if (TextUtils.isEmpty(phone) && !isMobileNO(phone)) {
            BindMobileBean bindMobileBean = PrefsHelper.getBindMobile();
            // With no saved bind-mobile record the user goes back to login. Otherwise a toast asks
            // for a phone and the bind screen opens with type 0. Both paths close the host
            // activity.
            if (bindMobileBean == null) {
                startActivity(LoginActivity.createIntent(getContext()));
                getActivity().finish();
            } else {
                CustomToast.makeCustomText(getContext(), getString(R.string.Please_bind_the_phone_number), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), BindRealNameMobileActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    /**
     * Accepts exactly eleven digits where the first is 1 and the second is 3 to 9. "13812345678"
     * matches, "12812345678" fails on the second digit, and "1381234567" fails on length. Null
     * returns false before the regex is used.
     */
    public boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    /**
     * Reloading on every resume means that returning from the edit, bind, recharge or membership
     * screens shows fresh profile data and refreshes the cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        getOrderRed();
    }

    /**
     * Each entry sends its clicks to onClick, which dispatches by view id. The like block and the
     * wallet and video-manager value labels are hidden here and never shown again by this class.
     */
    private void initView() {
        llInviteFriends.setOnClickListener(this);
        llVideoManager.setOnClickListener(this);
        tvLookAndEdit.setOnClickListener(this);
        civUserAvatar.setOnClickListener(this);
        llMyEarnings.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        llVIPCenter.setOnClickListener(this);
        tvWaitPay.setOnClickListener(this);
        tvWaitGet.setOnClickListener(this);
        tvShareOrder.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llMyBill.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llLike.setVisibility(View.GONE);
        tvWalletValue.setVisibility(View.GONE);
        tvVideoManagerValue.setVisibility(View.GONE);


    }

    /**
     * Must run only after mUserInfoBean is set, because the first lines call methods on it
     * directly.
     */
    private void initUserInfo() {
        tvUserName.setText(mUserInfoBean.getNickname());
        // String.valueOf turns a null result into the text "null", so the string is never null
        // when it is checked and loaded.
        String avatar = String.valueOf(SourceFactory.wrapPathToUri(mUserInfoBean.getAvatar()));
        // Only URLs containing that host get the image-processing query asking for a thumbnail
        // width of 120dp in pixels. For example, if dip2px returns 360, the suffix ends in
        // "thumbnail/360x". Other URLs load unchanged. Both paths fall back to default_avatar for
        // null sources and failed loads.
        if (avatar.contains("clouddn.com")) {
            avatar = avatar
                    + "?imageMogr2/auto-orient/thumbnail/" + DensityUtil.dip2px(getActivity(), 120) + "x";
            Glide.with(getActivity()).load(avatar).fallback(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(civUserAvatar);
        } else {
            Glide.with(getActivity()).load(avatar).fallback(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(civUserAvatar);
        }
        // Sex 0 selects the blue background with the nx icon. Any other value selects the pink
        // background with the lx icon.
        if (mUserInfoBean.getSex() == 0) {
            tvAge.setBackgroundResource(R.drawable.bg_search_shape3_blue);
            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.nx), null, null, null);
        } else {
            tvAge.setBackgroundResource(R.drawable.bg_search_shape3_pink);
            tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.lx), null, null, null);
        }
        tvAge.setText(mUserInfoBean.getAge());
        if (mUserInfoBean != null) {
            tvFans.setText(mUserInfoBean.getFollowersCount());
            tvAttention.setText(mUserInfoBean.getFolloweesCount());
            // The W-suffixed count views are hidden on every load, so only the plain counts are
            // visible.
            tvAttentionW.setVisibility(View.GONE);
            tvFansW.setVisibility(View.GONE);
            int memberLvel = mUserInfoBean.getMemberLevel();//1普通会员2理事会员3懂事会员4区域代理5市级代理6省级代理
            // A level outside 1 to 6 matches no case and leaves the label with its previous text.
            switch (memberLvel) {
                case 1:
                    tvVIPCenterValue.setText("普通会员");
                    break;
                case 2:
                    tvVIPCenterValue.setText("理事会员");
                    break;
                case 3:
                    tvVIPCenterValue.setText("懂事会员");
                    break;
                case 4:
                    tvVIPCenterValue.setText("区域代理");
                    break;
                case 5:
                    tvVIPCenterValue.setText("市级代理");
                    break;
                case 6:
                    tvVIPCenterValue.setText("省级代理");
                    break;
            }


        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so view updates are valid only while the
        // view exists.
        unbinder.unbind();
    }

    /**
     * Only forwards to super. The 501 result from the edit screen is not read here, and the screen
     * refreshes through onResume instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The BaseUiInterface callbacks have empty bodies, and showLoadingDialog returns null, so
     * callers get no dialog to dismiss.
     */
    @Override
    public void showNetworkException() {

    }

    @Override
    public void showUnknownException() {

    }

    @Override
    public void showDataException(String message) {

    }

    @Override
    public void showLoadingComplete() {

    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    /**
     * Created together with the fragment instance, so it already exists when the first onResume
     * calls initData.
     */
    MeFragmentManager meFragmentManager = new MeFragmentManager();

    /**
     * Copies profile fields into the stored LoginInfo and saves it. The membership check and the
     * invitation link in onClick read this cache, not mUserInfoBean.
     */
    private void saveMeInfo(UserInfo info) {
        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        loginInfo.setLevel(info.getLevel());
        loginInfo.setAvatar(info.getAvatar());
        loginInfo.setCurrentRoomNum(info.getCurrentRoomNum());
        loginInfo.setNickname(info.getNickname());
        loginInfo.setTotalBalance(info.getCoinBalance());
        loginInfo.setSnap(info.getSnap());
        loginInfo.setBeanorignal(info.getBeanorignal());
        loginInfo.setMemberLevel(info.getMemberLevel());
        loginInfo.setPhoneNumber(info.getPhoneNumber());
        loginInfo.setWetChatName(info.getWetChatName());//wx名称
        loginInfo.setQqName(info.getQqName());//qq名称
        loginInfo.setDistrict(info.getDistrict());//区域
        loginInfo.setBalance(info.getBalance());//金币余额
        loginInfo.setSaleAmount(info.getSaleAmount());//总销售额
        loginInfo.setCommissionAmount(info.getCommissionAmount());//佣金
        loginInfo.setCommissionRate(info.getCommissionRate());//佣金率
        // NiuCoin arrives as a string, is parsed to a double and rounded to two decimals away from
        // zero. "12.341" becomes 12.35, and "-1.231" becomes -1.24. Null or non-numeric text makes
        // parseDouble throw, which stops the method before saveLoginInfo runs.
        BigDecimal bg = BigDecimal.valueOf(Double.parseDouble(info.getNiuCoin())).setScale(2, RoundingMode.UP);
        loginInfo.setNiuCoin(bg.doubleValue());//妞妞币余额
        loginInfo.setNiuDrill(info.getNiuDrill());//妞妞彩钻
        loginInfo.setWithdrawed(info.getWithdrawed());//已提现
        loginInfo.setWithdrawing(info.getWithdrawing());//提现中
        loginInfo.setPayPwd(info.getPayPwd());//支付密码
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored. The hidden like block was never given this listener.
        switch (v.getId()) {
            case R.id.civ_userAvatar://编辑资料
                // The avatar and tvLookAndEdit both open the same edit screen with request code
                // 501, passing the current mUserInfoBean.
                startActivityForResult(ModifyPersonalInfoActivity.createIntent(getActivity(), mUserInfoBean), 501);
                break;
            case R.id.llWallet://充值
                RechargeActivity.start(getActivity());

                break;
            case R.id.llMyBill:
                MyBillActivity.start(getActivity());
                break;
            case R.id.llMyEarnings://收益
                // Reads the live user info at click time and passes its avatar, approveid and
                // wxunionid to the income screen.
                LiveUserInfo mUserInfo = AccountRepository.getLiveUserInfo();
                startActivity(IncomeActivity.createIntent(getActivity(), mUserInfo.getAvatar(), mUserInfo.getApproveid(), mUserInfo.getWxunionid()));

                break;
            case R.id.llVideoManager://视频管理
                VideoManagerActivity.start(getActivity());

                break;
            case R.id.llVIPCenter://如果没有绑定手机显示 绑定的弹框
                // The phone is taken from the cached LoginInfo that saveMeInfo writes. An empty
                // value shows the bind popup instead of opening the member center.
                if (TextUtils.isEmpty(LocalDataManager.getInstance().getLoginInfo().getPhoneNumber())) {//没绑定
                    showPop();
                } else {
                    startActivity(new Intent(getActivity(), MyMemberActivity.class));//会员中心页面
                }
                break;

            case R.id.llInviteFriends://分享
                String title = "\"妞购\" ，一起购。";
                String shareContent = "直播，美女，视频，购物\n妞购，生活平台新体验。";
                String shareImageUrl = "http://img.example/static/images/ic_launcher.png";
                // The invitation code is the user id from the cached login info, appended to the
                // share link that is passed to the share popup anchored on this entry.
                String shareUrl = "http://share.example/web/download.html?invitationCode=" + LocalDataManager.getInstance().getLoginInfo().getUserId();
                SharePopupWindowUtils sharePopupWindowUtils = new SharePopupWindowUtils(getActivity(), title, shareContent, shareImageUrl, shareUrl);
                sharePopupWindowUtils.showSharePopupWindow(llInviteFriends);
                break;

            case R.id.llSetting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            case R.id.tvLookAndEdit://编辑资料
                startActivityForResult(ModifyPersonalInfoActivity.createIntent(getActivity(), mUserInfoBean), 501);
                break;
            case R.id.llAttention:
                // The same list screen serves both lists, using KEY_STAR here and KEY_FANS for the
                // fans entry, always for the current live user's id.
                startActivity(SubListActivity.createIntent(getActivity(), AccountRepository.getLiveUserInfo().getUserId(), SubListActivity.KEY_STAR));
                break;
            case R.id.llFans:
                startActivity(SubListActivity.createIntent(getActivity(), AccountRepository.getLiveUserInfo().getUserId(), SubListActivity.KEY_FANS));
                break;

            case R.id.tvMyOrder:
                // Each order entry opens the same order screen with its own index: 0 for all
                // orders, 1 for waiting to pay, 2 for waiting to receive and 3 for the share
                // entry.
                MyOrderActivity.start(getActivity(), 0);

                break;
            case R.id.tv_waitPay:
                MyOrderActivity.start(getActivity(), 1);
                break;
            case R.id.tvWaitGet:
                MyOrderActivity.start(getActivity(), 2);
                break;
            case R.id.tvShareOrder:
                MyOrderActivity.start(getActivity(), 3);

                break;

        }
    }


    //接收消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // EventBus delivers this on the main thread for each MessageEvent. It only looks up the
        // group or single conversation the message belongs to and logs its unread count, and no
        // view changes.
        final Message msg = event.getMessage();

        Log.d("test", "收到消息：msg = " + msg.toString());
        if (msg.getTargetInfo() instanceof GroupInfo) {
            long ID = ((GroupInfo) msg.getTargetInfo()).getGroupID();//获取到加入的群组ID
            Conversation conv1 = JMessageClient.getGroupConversation(ID);
            Log.i("test", "num111:" + conv1.getUnReadMsgCnt());
        }
        if (msg.getTargetInfo() instanceof cn.jpush.im.android.api.model.UserInfo) {
            cn.jpush.im.android.api.model.UserInfo fromUser = (cn.jpush.im.android.api.model.UserInfo) msg.getTargetInfo();//获取单聊当前的对话对象信息
            String fromID = fromUser.getUserName();//获取单聊对话对象ID
            Conversation conv = JMessageClient.getSingleConversation(fromID);
            Log.i("test", "num:" + conv.getUnReadMsgCnt());
        }

    }

    private void getOrderRed() {


    }

    private void showPop() {
        // The popup is sized to the full width and height of the default display and shown
        // centered with zero offsets, with llVIPCenter as its anchor.
        new PopUtils(getActivity(), R.layout.pw_bind_phone, ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth(), ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight(), llVIPCenter, Gravity.CENTER, 0, 0, new PopUtils.ClickListener() {
            @Override
            public void setUplistener(final PopUtils.PopBuilder builder) {
                builder.setText(R.id.tv_content, "会员功能需要绑定手机");
                builder.getView(R.id.iv_shut_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The close button only dismisses the popup, so the member center stays
                        // closed until a phone is bound.
                        builder.dismiss();
                    }
                });
                builder.getView(R.id.rl_bind_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the bind screen with type 2, where checkPhone uses type 0 on the
                        // other bind screen, then dismisses the popup.
                        startActivity(new Intent(getActivity(), BindOrModifyMobileDetailActivity.class).putExtra("type", 2));
                        builder.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Only forwards the hint to super. A tab becoming visible does not reload the profile, which
     * relies on onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
