/*
 * Hosts the app's four main pages in a ViewPager under a bottom bar of four GradientTabs, keeping
 * the highlighted tab in step with the page. onCreate first checks the stored login and sends the
 * user to LoginActivity when there is no token or the auto-login call fails. It then builds the
 * tabs and pages, requests runtime permissions, starts the push login and registers on EventBus.
 * Events can switch tabs, hide the bar, or restart at the login screen on TokenOverEvent. Tab 1
 * does not switch pages itself but opens a live-or-video popup that checks approval before going
 * live. Back must be pressed twice within 1.5 s to exit.
 */
package com.obrifen.app.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.evmerix.TokenOverEvent;
import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.view.CustomViewPager;

import com.evmerix.event.GotoMainTabEvent;
import com.evmerix.helper.JpushHelper;
import com.evmerix.niugou.FigoHaoCatAdapter;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.obrifen.app.R;
import com.obrifen.app.adapter.MainPageChangeAdapter;
import com.obrifen.app.buy.GroupGoodsFragment;
import com.obrifen.app.event.MessageEvent;
import com.obrifen.app.ui.main.recommon.RecommenFragment;
import com.obrifen.app.user.UserFragment;
import com.obrifen.app.user.personal.VideoManagerActivity;
import com.obrifen.app.utils.ApprovePopupWindowUtils;
import com.obrifen.app.utils.CommonUtil;
import com.obrifen.app.view.GradientTab;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.LoginManager;
import com.calririo.beautylive.presentation.ui.chatting.utils.Event;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.main.me.AuthenticationActivity;
import com.calririo.beautylive.presentation.ui.niugou.LiveRecommendFragment2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeActivity extends BaseHeadActivity {
    /**
     * The highlighted tab; onTabSelected moves the highlight from it to the new one. It stays null
     * until initTabs sets tab 0, and onTabSelected does nothing while it is null.
     */
    private GradientTab mCurrentTab;

    /**
     * icons, iconsSelected and titles are read with the same index in initTabs, so each icon array
     * needs an entry for every title.
     */
    private int[] icons = new int[]{R.drawable.ic_main_tab_home_normal, R.drawable.iv_publish_normal, R.drawable.ic_main_tab_shopping_normal, R.drawable.ic_main_tab_user_center_normal};
    private int[] iconsSelected = new int[]{R.drawable.ic_main_tab_home_pressed, R.drawable.iv_publish_pressed, R.drawable.ic_main_tab_shopping_pressed, R.drawable.ic_main_tab_user_center_pressed};
    /**
     * The number of titles sets how many tabs are built, and it must not exceed four, the length
     * of mTabs and of both icon arrays.
     */
    private String[] titles = CommonUtil.getStringArray(R.array.main_titles);
    //底部导航栏
    private LinearLayout llTabLayout;
    private GradientTab[] mTabs = new GradientTab[4];
    public int MAIN_TAB_COUNT = 4;
    /**
     * Page last reached through tab 0, 2 or 3; tab 1's popup uses it to put the pager and
     * highlight back when it is closed or cancelled. Tab 1 never updates it.
     */
    private int lastPosition = 0;
    //上一次按返回键的时间
    private long lastTimeMillis;
    private CustomViewPager viewPager;
    private CompositeSubscription compositeSubscription;
    /**
     * Set true when GotoMainTabEvent hides the tab bar; onCreate and onDestroy reset it to false.
     */
    private boolean isFromLiveOrVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before autoLogin so that its request can be added here and cancelled in
        // onDestroy.
        compositeSubscription = new CompositeSubscription();
        //登录
        autoLogin();
        initView();
        initListener();
        initPermissions();
        //极光推送
        new JpushHelper().mainLogin();

        EventBus.getDefault().register(this);
        llTabLayout.setVisibility(View.VISIBLE);
        isFromLiveOrVideo = false;
    }


    private void autoLogin() {
        LoginManager loginManager = new LoginManager();
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        final Intent intent = LoginActivity.createIntent(this);
        // With no stored login or an empty token, the login screen opens and this activity closes
        // without a server call.
        if (info == null || TextUtils.isEmpty(info.getToken())) {
            startActivity(intent);
            finish();
        } else {
            Subscription subscription = loginManager.autoLogin(info.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseResponse<LoginInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the auto-login call sends the user back to the login
                            // screen.
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onNext(BaseResponse<LoginInfo> response) {
                            // Each successful auto-login replaces the stored login info with the
                            // server's copy; an expired token's answer (no data) leaves it to TokenOverEvent.
                            if (response.getData() != null) LocalDataManager.getInstance().saveLoginInfo(response.getData());
                        }
                    });
            // Kept so that unsubscribing in onDestroy stops a late result from starting
            // LoginActivity after this activity is gone.
            compositeSubscription.add(subscription);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TokenOverEvent event) {
        Intent intent = LoginActivity.createIntent(this);
        // NEW_TASK with CLEAR_TASK clears the current task, so the login screen becomes its only
        // activity and back cannot return to these pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void initView() {
        setContentView(R.layout.activity_home);
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        llTabLayout = (LinearLayout) findViewById(R.id.main_tabs);
        //底部导航栏
        initTabs();
        //viewPager
        initViewPager();

        EventBus.getDefault().post(new MessageEvent(50));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.fromWhere) {
            // The value 50 highlights tab 1 and jumps the pager there without animation; any other
            // value is ignored.
            case 50:
                onTabSelected(1);
                viewPager.setCurrentItem(1, false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GotoMainTabEvent event) {
        // Unlike a tab tap, this scrolls smoothly to the page and leaves lastPosition unchanged.
        onTabSelected(event.getTabPosition());
        viewPager.setCurrentItem(event.getTabPosition());
        // Hides the bottom bar when the event asks for it; only onCreate makes the bar visible
        // again.
        if (event.getTabLayout()) {
            llTabLayout.setVisibility(View.GONE);
            isFromLiveOrVideo = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFromLiveOrVideo = false;
        // Cancels any pending auto-login before this activity unregisters from EventBus.
        compositeSubscription.unsubscribe();
        EventBus.getDefault().post(new Event.FinishEvent());
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化底部导航栏
     */
    private void initTabs() {
        // A width of 0 with weight 1 splits the bar evenly, so four tabs each take a quarter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        //底部导航栏item的内边距
        int padding = CommonUtil.dp2px(12);
        for (int i = 0; i < titles.length; i++) {
            final GradientTab tab = new GradientTab(this);
            mTabs[i] = tab;
            // The index is stored as the tag and read back in the click listener to tell which tab
            // was tapped.
            tab.setTag(i);
            tab.setPadding(padding, padding - CommonUtil.dp2px(2)
                    , padding, padding - CommonUtil.dp2px(2));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) tab.getTag();
                    // Tab 1 only highlights itself; the pager and lastPosition stay as they are
                    // while the popup chooses between live and video.
                    if (position == 1) {
                        onTabSelected(position);
                        // Read at click time and captured for the approval check in the live
                        // callback.
                        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                        ApprovePopupWindowUtils.showLiveAndVideoPopupWindow(HomeActivity.this, llTabLayout, new ApprovePopupWindowUtils.ClickCallBack() {
                            @Override
                            public void onClickLive(int isCheck) {
                                // isCheck 2 opens live directly. Otherwise live opens only if
                                // getApproveid is not "未认证" and isCheck is non-zero, and the
                                // approval popup appears in every other case. For example, isCheck
                                // 0 always leads to the approval popup.
                                if (isCheck == 2) {
                                    startActivity(FigoHaoCatAdapter.getOpenZhiBoIntent(HomeActivity.this, "广州", "广东"));
                                } else {
                                    if (!"未认证".equals(loginInfo.getApproveid()) && isCheck != 0) {
                                        startActivity(FigoHaoCatAdapter.getOpenZhiBoIntent(HomeActivity.this, "广州", "广东"));
                                    } else {
                                        ApprovePopupWindowUtils.showApprovePopupWindow(HomeActivity.this, llTabLayout,
                                                new ApprovePopupWindowUtils.CallBack() {
                                                    @Override
                                                    public void onCancle() {
                                                        // Cancel and confirm both return the pager and
                                                        // highlight to lastPosition, because tab 1 was
                                                        // highlighted but its page was not opened.
                                                        viewPager.setCurrentItem(lastPosition, false);
                                                        onTabSelected(lastPosition);
                                                    }

                                                    @Override
                                                    public void onAffirm() {
                                                        startActivity(AuthenticationActivity.createIntent(HomeActivity.this));
                                                        viewPager.setCurrentItem(lastPosition, false);
                                                        onTabSelected(lastPosition);
                                                    }
                                                });
                                    }
                                }
                            }

                            @Override
                            public void onClickVideo() {
                                // Opening video leaves tab 1 highlighted; nothing here restores
                                // lastPosition.
                                VideoManagerActivity.start(HomeActivity.this);
                            }

                            @Override
                            public void onClickClose() {
                                viewPager.setCurrentItem(lastPosition, false);
                                onTabSelected(lastPosition);
                            }
                        });
                    } else if (position == 3) {
                        // Tab 3 switches pages like the others and also posts Event.orderRedEvent.
                        lastPosition = position;
                        viewPager.setCurrentItem(position, false);
                        onTabSelected(position);
                        EventBus.getDefault().post(new Event.orderRedEvent());

                    } else {
                        lastPosition = position;
                        viewPager.setCurrentItem(position, false);
                        onTabSelected(position);
                    }
                }
            });
            // The colour used when a tab is selected.
            tab.setHighlightColor(Color.parseColor("#ef4ba4"));
            tab.setTextAndIcon(titles[i], icons[i], iconsSelected[i]);
            llTabLayout.addView(tab, params);
        }
        //默认选中首页
        mCurrentTab = mTabs[0];
        mCurrentTab.setTabSelected(true);
    }

    private void initViewPager() {
        // One page per tab: home, the live and video page under the chooser, the shop, me.
        final Fragment[] pages = {new RecommenFragment(), LiveRecommendFragment2.newInstance(), GroupGoodsFragment.newInstance(), new UserFragment()};
        // An offscreen limit equal to the page count keeps all four fragments alive, so switching
        // tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(pages.length);
        // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
        // position, so these instances are used for the first creation of each page.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new MainPageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both arrive here, so the highlight follows every
                // page change.
                onTabSelected(position);

            }
        });
    }

    /**
     * 切换底部导航栏选中的tab
     *
     * @param position tab
     */
    private void onTabSelected(int position) {
        if (mCurrentTab != null) {
            mCurrentTab.setTabSelected(false);
            // position must be 0 to 3 to index mTabs.
            mCurrentTab = mTabs[position];
            mCurrentTab.setTabSelected(true);
        }

    }


    /**
     * Both callbacks are empty, so granting or denying permissions changes nothing in this
     * activity.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    private void initPermissions() {
        // Asks for storage, audio, fine location and camera; on denial TedPermission shows the
        // message with a button to the system settings.
        new TedPermission(this)
                .setPermissionListener(listener)
                .setGotoSettingButton(true)
                .setGotoSettingButtonText("去设置")
                .setDeniedCloseButtonText("取消")
                .setDeniedMessage("使用应用需要授权以下权限")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
                .check();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // The first press, or any press more than 1500 ms after the last recorded one, stores
            // the time, shows the hint and returns false. Presses at 0 and 1000 ms exit, while
            // presses at 0 and 2000 ms only show the hint again.
            if ((currentTime - lastTimeMillis) > 1500) {
                lastTimeMillis = System.currentTimeMillis();
                Toast.makeText(HomeActivity.this, "再按一次退出妞购", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                this.finish();
                // A second press within 1500 ms finishes the activity and ends the process; other
                // keys fall through to the superclass below.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
