/*
 * Shows another user's profile. The caller builds the launch intent with createIntent, findViews
 * reads the user id and online flag from it and binds the views, and each onResume asks
 * MePresenter to load that user's info. The presenter answers through the IMe callbacks. showInfo
 * fills the header, decides whether the follow and chat controls appear, wires their click
 * handlers and installs a one-page ViewPager holding the video fragment. Follow state is kept in
 * the follow button's tag (1 followed, 0 not), which getStartCode and getRemoveStartCode rewrite
 * on success. The private-room path goes from intentRoom to showPrivateLimit, then to a password
 * check, a GoPrivateRoom dialog or straight to RoomActivity, and every step reads
 * hotAnchorSummary.
 */
package com.calririo.beautylive.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.HotAnchorSummary;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.me.PlayBackInfo;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.PrivateLimitBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.chatting.ChatActivity;
import com.calririo.beautylive.presentation.ui.main.index.privateutil.GoPrivateRoom;
import com.calririo.beautylive.presentation.ui.main.index.privateutil.GoPrivateRoomInterface;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;
import com.calririo.beautylive.util.DownLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人详情主页
 */
public class OtherUserActivity1 extends BaseActivity implements IMe , GoPrivateRoomInterface {
    /**
     * Extra keys shared by createIntent, which writes them, and findViews, which reads them back.
     */
    private static String KEY_ID = "id";
    private static String KEY_SHOW_ONLINE = "showOnline";
    private ImageView iv_back, iv_share, iv_chat, iv_approve, iv_sex,iv_memberLogo,iv_liveApprove;
    private CircleImageView civ_avatar;
    private TextView tv_attention;
    private TextView tv_nickName, tv_desc, tv_city, tv_level;
    private TextView tv_attentionCount, tv_fansNum, tv_praiseCount, tv_niuCoin, tv_niuGouNum;
    private LinearLayout llayout_sex;
    private MePresenter mPresenter;
    private String mUid = "";
    private boolean isCanShowOnline = false;
    /**
     * Set to true by the JMessageClient register and login callbacks in the chat click handler.
     */
    private boolean isSelfRegistered = false;
    private boolean isLoggedIn = false;
    private boolean isTargetRegistered = false;
    private UserInfo mUserInfo;
    private RelativeLayout rlayout_back;
    private RelativeLayout rlayout_chat;
    /**
     * Static, so each new instance's findViews replaces the view that setVideoTab and other static
     * access reach.
     */
    private static TabLayout tabLayout;
    private String[] tabTitles = {"视频"};
    private ViewPager vp_content;
    private List<Fragment> fragments;
    private Context mContext;
    /**
     * Extra key under which ChatActivity receives the chat account id.
     */
    private final static String TARGET_ID = "targetId";
    private List<SimpleDraweeView> topContributeDrawees;
    /**
     * Chat account id of the profile owner, rebuilt on every chat tap from mUserInfo's id.
     */
    private String chatId;
    private static TextView tv_video;
    /**
     * Created on first use in showPrivateLimit and reused after that, with its listener and
     * arguments reset each time.
     */
    private GoPrivateRoom goPrivateRoom;
    private HotAnchorSummary hotAnchorSummary;
    private Bitmap bitmap;
    /**
     * UId travels as a string, but onResume and showInfo pass it to Integer.parseInt. It must hold
     * digits, such as "1024", or those calls throw NumberFormatException.
     */
    public static Intent createIntent(Context context, String UId, boolean showOnline) {
        Intent i = new Intent(context, OtherUserActivity1.class);
        i.putExtra(KEY_ID, UId);
        i.putExtra(KEY_SHOW_ONLINE, showOnline);
        return i;
    }

    /**
     * Reloads on every return to the foreground, so counts and follow state refresh after coming
     * back from chat or a room. It needs mPresenter, which init creates.
     */
    protected void onResume() {
        super.onResume();
        mPresenter.loadUserInfo(Integer.parseInt(mUid));
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otheruser1;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // If the extra is missing, mUid is null. starUser and unStarUser check for null before
        // use.
        mUid = getIntent().getStringExtra(KEY_ID);
        Log.i("test", "mUid:"+mUid);
        mContext = this;
        isCanShowOnline = getIntent().getBooleanExtra(KEY_SHOW_ONLINE, false);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        civ_avatar = (CircleImageView) findViewById(R.id.civ_avatar);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_approve = (ImageView) findViewById(R.id.iv_approve);
        iv_memberLogo = (ImageView) findViewById(R.id.iv_memberLogo);
        iv_liveApprove = (ImageView) findViewById(R.id.iv_liveApprove);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_level = (TextView) findViewById(R.id.tv_level);
        llayout_sex = (LinearLayout) findViewById(R.id.llayout_sex);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);


        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_attentionCount = (TextView) findViewById(R.id.tv_attentionCount);
        tv_praiseCount = (TextView) findViewById(R.id.tv_praiseCount);
        tv_fansNum = (TextView) findViewById(R.id.tv_fansNum);
        tv_niuCoin = (TextView) findViewById(R.id.tv_niuCoin);
        tv_niuGouNum = (TextView) findViewById(R.id.tv_niuGouNum);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        rlayout_back = (RelativeLayout) findViewById(R.id.rlayout_back);
        rlayout_chat = (RelativeLayout) findViewById(R.id.rlayout_chat);
        tv_video = (TextView) findViewById(R.id.tv_video);
    }

    @Override
    protected void init() {
        // The presenter gets this activity as its IMe view, so its results come back through
        // showInfo, getStartCode, getRemoveStartCode and showPrivateLimit.
        mPresenter = new MePresenter(this);

        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //关注用户
    private void starUser() {
        if (mUid != null) {
            // The token comes from the cached login info. The empty third argument is passed
            // unchanged to the presenter.
            mPresenter.starUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mUid,"");
        }
    }

    //取消关注用户
    private void unStarUser() {
        if (mUid != null) {
            mPresenter.unStarUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mUid,"");
        }
    }

    /**
     * Called by the presenter with the loaded profile. Each call rewrites every header field,
     * replaces both click listeners and rebuilds the pager.
     */
    @Override
    public void showInfo(UserInfo userInfo) {
        Log.i("test","showInfo info="+userInfo.toString());
        if(userInfo!=null){
            LoginInfo mInfo = LocalDataManager.getInstance().getLoginInfo();
            // Compares the string ids. When the profile is the logged-in user's own, chat and
            // follow are hidden; for anyone else they are shown again.
            if (!TextUtils.isEmpty(mUid)&&mUid.equals(mInfo.getUserId())) {
                rlayout_chat.setVisibility(View.GONE);
                tv_attention.setVisibility(View.GONE);
            }else {
                rlayout_chat.setVisibility(View.VISIBLE);
                tv_attention.setVisibility(View.VISIBLE);
            }
            mUserInfo = userInfo;
            // An empty avatar path skips loading, so the view keeps whatever image it already had.
            // A non-empty path is turned into a URI by SourceFactory first.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                Glide.with(this).load(SourceFactory.wrapPathToUri(userInfo.getAvatar())).into(civ_avatar);
            }
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                tv_nickName.setText(userInfo.getNickname());
            }
            // Sex 0 selects the male background and icon. Any other value, such as 1 or 2, selects
            // the other pair.
            if (userInfo.getSex()==0) {
                llayout_sex.setBackground(getResources().getDrawable(R.drawable.bg_man));
                Glide.with(this).load(R.drawable.iv_man).into(iv_sex);
            } else {
                llayout_sex.setBackground(getResources().getDrawable(R.drawable.bg_wonman));
                Glide.with(this).load(R.drawable.iv_wonmen).into(iv_sex);
            }

            if (!TextUtils.isEmpty(userInfo.getIntro())) {
                tv_desc.setText(userInfo.getIntro());
            }else {
                tv_desc.setText(R.string.me_sign_null);
            }
            // Joins province, city and district with single spaces. Java string concatenation
            // renders a null part as the text null.
            tv_city.setText(userInfo.getProvince()+" "+userInfo.getCity()+" "+userInfo.getDistrict());
            tv_niuGouNum.setText("纽扣号："+userInfo.getId());
            if(userInfo.getLevel()!=null){
                tv_level.setText("LV "+userInfo.getLevel());
            }

            // The live-approval icon is hidden only when approveid equals that fixed label.
            // Because equals is called on the literal, a null approveid shows the icon.
            iv_liveApprove.setVisibility(!"未认证".equals(userInfo.getApproveid())?View.VISIBLE:View.GONE);


            // Member levels 1 to 6 map to six logos. Any other value, such as 0 or 7, keeps the
            // common logo assigned before the switch.
            int memberLevel = userInfo.getMemberLevel();
            int memberImgId = R.drawable.iv_common_logo;
            switch (memberLevel){
                case 1:
                    memberImgId=R.drawable.iv_common_logo;
                    break;
                case 2:
                    memberImgId=R.drawable.iv_council_logo;
                    break;
                case 3:
                    memberImgId=R.drawable.iv_director_logo;
                    break;
                case 4:
                    memberImgId=R.drawable.iv_area_logo;
                    break;
                case 5:
                    memberImgId=R.drawable.iv_city_logo;
                    break;
                case 6:
                    memberImgId=R.drawable.iv_province_logo;
                    break;
            }
            iv_memberLogo.setImageResource(memberImgId);

            // The followee count arrives as a string, is parsed to int, then formatted by
            // DownLoadUtil.conversionNumber. A non-numeric value throws. The follower count is
            // shown raw and the praise count is fixed at 0.
            tv_attentionCount.setText(DownLoadUtil.conversionNumber(Integer.parseInt(userInfo.getFolloweesCount())));
            tv_praiseCount.setText("0");
            tv_fansNum.setText(userInfo.getFollowersCount()+"");
            // The cast to int drops the fraction, so a balance of 12.9 is formatted as 12.
            tv_niuCoin.setText(DownLoadUtil.conversionNumber((int)userInfo.getCoinBalance()));
            // The followed flag is read through a class-level getter on UserInfo, not from this
            // userInfo instance. It sets the tag the click handler reads.
            if (UserInfo.getIsAttention()==1) {
                tv_attention.setText("已关注");
                tv_attention.setBackground(getResources().getDrawable(R.drawable.bg_attention_solid));
                tv_attention.setTag(1);
            } else {
                tv_attention.setText("+  关注");
                tv_attention.setBackground(getResources().getDrawable(R.drawable.bg_unattention_solid));
                tv_attention.setTag(0);
            }
            // The tag, not the visible text, decides which request is sent. The tag only flips
            // when the presenter reports success.
            tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.parseInt(tv_attention.getTag().toString())==1) {
                        unStarUser();
                    }else {
                        starUser();
                    }
                }
            });
            // Makes sure the target's and this user's JMessage accounts exist, logs this user in
            // if no IM session is active, then opens ChatActivity. ChatActivity receives the
            // target id, the nickname and "t" set to "2".
            rlayout_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启私聊会话
                    chatId = "meilibo"+mUserInfo.getId();
                    if (mUserInfo != null) {
                        for (int i = 0; i < 5; i++) {
                            JMessageClient.register(chatId, chatId, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                    if (i == 0) {
                                        isTargetRegistered = true;
                                    } else if (s.equals("user exist")) {
                                        isTargetRegistered = true;
                                    }
                                }
                            });
                            // the assignment makes every such check true, so each loop runs once
                            if (isTargetRegistered = true) {
                                break;
                            }
                        }
                        // getMyInfo returning null is taken to mean no IM session, so the own
                        // account is registered and logged in before chatting.
                        if (JMessageClient.getMyInfo()==null) {
                            final String mMyName;
                            final String mMyPassword;
                            // The own account uses the same scheme as the target: the prefix plus
                            // the logged-in user id, for both name and password.
                            mMyName="meilibo"+LocalDataManager.getInstance().getLoginInfo().getUserId();
                            mMyPassword="meilibo"+LocalDataManager.getInstance().getLoginInfo().getUserId();

                            for (int i = 0; i < 5; i++) {
                                JMessageClient.register(mMyName, mMyPassword, new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            isSelfRegistered = true;
                                        } else if (s.equals("user exist")) {
                                            isSelfRegistered = true;
                                        }
                                    }
                                });
                                if (isSelfRegistered = true) {
                                    break;
                                }
                            }
                            if (isSelfRegistered = true) {
                                for (int i = 0; i < 5; i++) {
                                    JMessageClient.login(mMyName, mMyPassword, new BasicCallback() {
                                        @Override
                                        public void gotResult(int i, String s) {
                                            // Only a successful login, code 0, opens the chat
                                            // screen. Any other code shows the network-error toast
                                            // instead.
                                            if (i == 0) {
                                                isLoggedIn = true;
                                                //登录成功
                                                Intent intent = new Intent();
                                                intent.putExtra(TARGET_ID, chatId);
                                                intent.putExtra("name",mUserInfo.getNickname());
                                                intent.putExtra("t","2");
                                                intent.setClass(mContext, ChatActivity.class);
                                                startActivity(intent);
                                            } else {
                                                toastShort(getString(R.string.msg_network_error));
                                            }
                                        }
                                    });
                                    if (isLoggedIn = true) {
                                        break;
                                    }
                                }
                            }
                        } else {
                            //若已经登录过,则启动单聊
                            Intent intent = new Intent();
                            intent.putExtra(TARGET_ID, chatId);
                            intent.putExtra("t","2");
                            intent.putExtra("name",mUserInfo.getNickname());
                            intent.setClass(mContext, ChatActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });

            // showInfo runs after every onResume load, so the list, the fragment and the adapter
            // are created anew each time.
            fragments = new ArrayList<>();

            // The video fragment gets the profile id as an int, parsed again from mUid.
            personalInfoVideoFragment = PersonalInfoVideoFragment.newInstance(Integer.parseInt(mUid));
            fragments.add(personalInfoVideoFragment);
            // Pages come straight from the fragments list; with one fragment, getCount returns 1.
            vp_content.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
            vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Writes the video count into the tab label of the latest instance; for example, 12 becomes
     * "视频12". findViews must have run first, or tv_video is still null.
     */
    public static void setVideoTab(int videoNum){
        tv_video.setText("视频"+videoNum);
    }

    @Override
    public void getPlayLists(List<PlayBackInfo> playBackInfoList) {

    }

    @Override
    public void getPlayUrl(String playUrl) {

    }

    @Override
    public void getHitCode(int code) {

    }

    @Override
    public void getRemoveHitCode(int code) {

    }

    /**
     * Code 0 means the follow succeeded. The button switches to the followed text, background and
     * tag 1, and setIsHit(0) is called on the cached info. Other codes leave the button unchanged.
     */
    @Override
    public void getStartCode(int code) {
        if (code==0) {
            toastShort(getString(R.string.star_success));
            tv_attention.setText(getResources().getString(R.string.is_star));
            tv_attention.setBackground(getResources().getDrawable(R.drawable.bg_attention_solid));
            tv_attention.setTag(1);
            mUserInfo.setIsHit(0);
        }
    }

    /**
     * On code 0 the button returns to the unfollowed text, background and tag 0, so the next tap
     * follows again.
     */
    @Override
    public void getRemoveStartCode(int code) {
        if (code==0) {
            toastShort(getString(R.string.star_remove_success));
            tv_attention.setText("+  "+getResources().getString(R.string.star));
            tv_attention.setBackground(getResources().getDrawable(R.drawable.bg_unattention_solid));
            tv_attention.setTag(0);
        }
    }


    /**
     * Ends the loading shown by intentRoom, then picks how to enter the room.
     */
    @Override
    public void showPrivateLimit(PrivateLimitBean bean) {
        dismissLoadingDialog();
        // come 0 with a non-zero ptid means the room is gated; come non-zero or ptid 0 goes
        // straight to the room.
        if ((bean.getCome() == 0)&&(bean.getPtid() != 0)) {
            // For type 3 the prerequisite is a level. For example, prerequisite "5" with a user
            // level of "7" passes, and the password check runs at once with an empty password.
            // Both strings must parse as integers.
            if(bean.getPtid() == Integer.valueOf("3")&&(Integer.valueOf(bean.getPrerequisite()) <= Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getLevel()))) {
                mPresenter.checkPrivatePass("3", bean.getId(), "", LocalDataManager.getInstance().getLoginInfo().getUserId(), hotAnchorSummary.getId());
            } else {
                // Every other gated case shows the GoPrivateRoom dialog. It gets the limit id,
                // type, prerequisite and the anchor's name, photo, id and snapshot through its
                // arguments.
                if(null == goPrivateRoom){
                    goPrivateRoom = new GoPrivateRoom();
                }
                goPrivateRoom.setGoPrivateRoomInterface(this);
                Bundle bundle = new Bundle();
                bundle.putInt(GoPrivateRoom.GO_PLID,bean.getId());
                bundle.putString(GoPrivateRoom.GO_PRIVATE_TYPE,String.valueOf(bean.getPtid()));
                bundle.putString(GoPrivateRoom.GO_PRIVATE_CONTE,bean.getPrerequisite());
                bundle.putString(GoPrivateRoom.GO_NAME,hotAnchorSummary.getNickname());
                bundle.putString(GoPrivateRoom.GO_PHOTO,hotAnchorSummary.getAvatar());
                bundle.putString(GoPrivateRoom.GO_USER_ID,hotAnchorSummary.getId());
                bundle.putString(GoPrivateRoom.GO_LAYOU_BG,hotAnchorSummary.getSnap());
                goPrivateRoom.setArguments(bundle);
                goPrivateRoom.show(getFragmentManager(),"dasdas");
            }
        }else {
            startPlayFragment();
        }
    }

    /**
     * A GoPrivateRoomInterface callback that goes straight into the room.
     */
    @Override
    public void startGoPlayFragment() {
        startPlayFragment();
    }

    /**
     * Starts the private-room flow for hotAnchorSummary. The loading dialog stays up until
     * showPrivateLimit dismisses it.
     */
    private void intentRoom(){
        showLoadingDialog();
        mPresenter.loadPrivateLimit(hotAnchorSummary.getId());
    }

    /**
     * Looks the URI string up as a key in Fresco's main disk cache, casts the cached entry to a
     * file resource and decodes that file into a Bitmap.
     */
    private Bitmap returnBitmap(Uri uri){
        FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(new SimpleCacheKey(uri.toString()));
        File file = resource.getFile();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap;
    }

    /**
     * Opens RoomActivity with mode 1, the anchor's current room number, id, nickname and player
     * arguments. The slide-left transition must be set right after startActivity to apply to that
     * launch.
     */
    public void startPlayFragment(){
        startActivity(RoomActivity.createIntent(this,1,
                hotAnchorSummary.getCurrentRoomNum(),hotAnchorSummary.getId(), hotAnchorSummary.getNickname(), PlayerFragment.createArgs(hotAnchorSummary)));
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
    }

    /**
     * Called by the GoPrivateRoom dialog with the user's input. It forwards the type, limit id and
     * password, plus this user's id and the anchor's id, to the presenter's check.
     */
    @Override
    public void questGoPrivateRoom(String type, int plId, String userid, String passWd) {
        mPresenter.checkPrivatePass(type, plId, passWd, LocalDataManager.getInstance().getLoginInfo().getUserId(), userid);
    }

    /**
     * Runs on the main thread whenever a BDLocation event is posted, and overwrites the city text
     * that showInfo set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BDLocation bdLocation) {//可根据不同的event执行不同的操作
        Log.i("test","onEventMainThread province:"+bdLocation.getProvince()+" city:"+bdLocation.getCity()+" district:"+bdLocation.getDistrict());
        // When province, city and district are all null, a fixed placeholder is shown instead of a
        // joined address.
        if (bdLocation.getProvince()==null&&bdLocation.getCity()==null&&bdLocation.getDistrict()==null) {
            tv_city.setText("火星");
        }else {
            String address = bdLocation.getProvince()+" "+bdLocation.getCity()+" "+bdLocation.getDistrict();
            tv_city.setText(TextUtils.isEmpty(address)?"火星":address);
        }

    }

    /**
     * Holds the video fragment that showInfo creates on each load.
     */
    private PersonalInfoVideoFragment personalInfoVideoFragment;

    private class VideoAndLiveAdapter extends PagerAdapter {

        public VideoAndLiveAdapter(FragmentManager fm) {
            super();

        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return false;
        }

    }
}
