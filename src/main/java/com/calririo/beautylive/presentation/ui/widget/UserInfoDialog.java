/*
 * A profile card dialog for a user inside a live room, with follow, block, report and chat
 * actions. Constructors store the context, socket service, viewer id `uid`, room id and chat
 * callback. The caller supplies the `UserInfo` through `setUserInofo` and the target id through
 * `setUserId` before showing the dialog. `onCreate` binds the views and picks button labels, then
 * `init` draws the cached info and asks `UserInfoDialogPresenter` to reload it; the presenter
 * answers through the `IUserInfoDialog` callbacks, which update labels, the follow tag and
 * `minfo`. The main-page button's text doubles as its mode, and `onClick` dispatches on that text.
 */
package com.calririo.beautylive.presentation.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.Attention;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.room.RoomAdminInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.websocket.WebSocketService;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.room.RoomManageDialog;
import com.calririo.beautylive.presentation.ui.room.publish.PublishFragment;
import com.calririo.beautylive.util.DownLoadUtil;
import com.calririo.beautylive.util.L;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserInfoDialog extends Dialog implements View.OnClickListener, IUserInfoDialog {

    private Context context;
    private UserInfoDialogPresenter mPresenter;
    private TextView mId, mNickName, mAddr, mCertification, mBrief, mStarNum;
    private TextView mStarBtn, mMainPageBtn;
    private ImageView mCancel;
    private ProgressDialog mProgressDialog;
    /**
     * Id of the profile being shown. It feeds the presenter reload, the follow calls and the
     * profile-screen intent, and stays null until `setUserId` is called.
     */
    private String mUserId = null;
    private TextView mCompaint, mPrvChat, mConference, mReply;
    /**
     * Optional chat callback. Each use checks it for null, so dialogs built without one simply
     * close on the chat buttons.
     */
    private ChatListener listener1;
    private View line;
    private LinearLayout mTabBottom;
    private boolean isShowKick = false;
    private boolean isadmin = false;
    private UserClickKickListener mKickListener;
    private List<RoomAdminInfo> adminInfoList;
    private WebSocketService webService;
    /**
     * `uid` is compared against the logged-in user's id and against the shown user's id to choose
     * labels and follow arguments. `roomid` is set only by the five-argument constructor. `token`
     * is cached in `initShowManager` for the block calls.
     */
    private String uid, roomid, token;
    private TextView tv_nickName, tv_niuCoin, tv_attention, tv_niuGouNum, tv_sendNum, tv_fansNum, tv_level, tv_city, tv_desc, tv_tag;
    private CircleImageView civ_avatar;
    /**
     * The profile currently displayed. `showUserInfo` replaces it, and its hit flag tracks block
     * state between the block callbacks and the button label.
     */
    private UserInfo minfo;
    private LinearLayout llayout_sex;
    private ImageView iv_sex, iv_memberLogo,iv_liveApprove;
    public String nicName;
    private RoomManageDialog roomManageDialog;

    /**
     * Callbacks fired by the reply, conference and private-chat buttons, each only after the
     * dialog has been dismissed.
     */
    public interface ChatListener {
        void sendReplyAt(String nickName);

        void dialogConference(UserInfo minfo);

        void prvChatListener();
    }

    /**
     * Stores only the context, so `uid`, `webService`, `roomid` and the listener stay unset.
     */
    public UserInfoDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public UserInfoDialog(Context context, int themeResId) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Keeps the chat listener but sets no `uid` or socket service.
     */
    protected UserInfoDialog(Context context, boolean themeResId, ChatListener listen) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.listener1 = listen;
    }
    /**
     * Sets the socket service and `uid` but no room id or listener.
     */
    public UserInfoDialog(Context context, WebSocketService webService, String id) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.webService = webService;
        uid = id;
    }

    public UserInfoDialog(Context context, WebSocketService webService, String id, int themeResId) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.webService = webService;
        uid = id;
    }
    /**
     * The only constructor that sets both the room id used by the follow calls and the chat
     * listener.
     */
    public UserInfoDialog(Context context, WebSocketService webService, String id, String rid, ChatListener listen) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.webService = webService;
        uid = id;
        roomid = rid;
        listener1 = listen;

    }
    /**
     * Must be called before the dialog is shown, because `init` wires no click handlers and
     * renders nothing while `minfo` is null.
     */
    public void setUserInofo(UserInfo info) {
        this.minfo = info;
    }

    public interface UserClickKickListener {
        void clickKick(String userid, String nickName);
    }

    /**
     * Stored for kick handling; no shown method calls it.
     */
    public void setKickListener(UserClickKickListener listener) {
        mKickListener = listener;
    }

    public void showKick(boolean isShow) {
        this.isShowKick = isShow;
    }

    /**
     * Inflates the layout before `findView` so the lookups find views. The setup order matters
     * because `initShowManager` creates the presenter that `init` then uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_userinfo);
        // Falls back to the dialog's own context so later `getString` and `Glide` calls have a
        // context.
        if (context == null)
            context = getContext();
        findView();
        initShowManager();

    }

    private void findView() {
        mId = (TextView) findViewById(R.id.dialog_user_info_userid);
        mNickName = (TextView) findViewById(R.id.dialog_user_info_name);
        mAddr = (TextView) findViewById(R.id.dialog_user_info_addr);
        mCertification = (TextView) findViewById(R.id.dialog_user_info_certification);
        mBrief = (TextView) findViewById(R.id.dialog_user_info_signature);
        mStarNum = (TextView) findViewById(R.id.tv_attentionNum);
        tv_fansNum = (TextView) findViewById(R.id.tv_fansNum);
        tv_sendNum = (TextView) findViewById(R.id.tv_sendNum);
        mStarBtn = (TextView) findViewById(R.id.dialog_user_info_star);
        mMainPageBtn = (TextView) findViewById(R.id.dialog_user_info_mainpage);
        mCancel = (ImageView) findViewById(R.id.dialog_user_info_cancel);
        mCompaint = (TextView) findViewById(R.id.dialog_user_info_complaint);
        mPrvChat = (TextView) findViewById(R.id.dialog_user_info_prv_chat);
        line = findViewById(R.id.dialog_user_info_line);
        mTabBottom = (LinearLayout) findViewById(R.id.dialog_user_tab_bottom);
        mConference = (TextView) findViewById(R.id.dialog_user_info_conference);
        mReply = (TextView) findViewById(R.id.dialog_user_info_reply);
        tv_niuCoin = (TextView) findViewById(R.id.tv_niuCoin);
        tv_attention = (TextView) findViewById(R.id.tv_attention);
        civ_avatar = (CircleImageView) findViewById(R.id.civ_avatar);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        tv_niuGouNum = (TextView) findViewById(R.id.tv_niuGouNum);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        llayout_sex = (LinearLayout) findViewById(R.id.llayout_sex);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        iv_memberLogo = (ImageView) findViewById(R.id.iv_memberLogo);
        iv_liveApprove = (ImageView) findViewById(R.id.iv_liveApprove);
    }

    /**
     * Chooses the main button's mode. When `uid` is the logged-in user, a hit flag of 1 gives the
     * unblock label and 0 gives the block label; any other case gives the main-page label. For
     * example, `uid` equal to the login id with `isHit` 0 shows `pull_black`.
     */
    private void initShowManager() {

        if (uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId()) && minfo.getIsHit() == 1) {
            mMainPageBtn.setText(context.getString(R.string.pull_black_compelet));
        } else if (uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId()) && minfo.getIsHit() == 0) {
            mMainPageBtn.setText(context.getString(R.string.pull_black));
        } else {
            mMainPageBtn.setText(context.getString(R.string.main_page));
        }
        // The conference button stays visible only when `uid` is the logged-in user or `uid`
        // equals the shown user's id.
        if (!LocalDataManager.getInstance().getLoginInfo().getUserId().equals(uid) && !uid.equals(minfo.getId())) {
            mConference.setVisibility(View.GONE);
        }
        // When the shown profile is the logged-in user's own, matched through either `mUserId` or
        // `minfo`'s id, this hides the complaint button, the divider and the bottom action bar.
        if (mUserId != null || minfo != null) {
            if ((mUserId != null && mUserId.equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) || (minfo != null && minfo.getId().equals(LocalDataManager.getInstance().getLoginInfo().getUserId()))) {
                mCompaint.setVisibility(View.INVISIBLE);
                line.setVisibility(View.GONE);
                mTabBottom.setVisibility(View.GONE);
            }
        }
        // The presenter must exist before `init`, which immediately calls `loadUserInfo` on it.
        mPresenter = new UserInfoDialogPresenter(this);
        token = LocalDataManager.getInstance().getLoginInfo().getToken();
        init();
    }

    /**
     * Runs only when info was supplied. The cached info is rendered first, and the presenter's
     * reload later calls `showUserInfo` again with fresh data.
     */
    private void init() {
        if (minfo != null) {
            mCancel.setOnClickListener(this);
            mStarBtn.setOnClickListener(this);
            tv_attention.setOnClickListener(this);
            mMainPageBtn.setOnClickListener(this);
            mCompaint.setOnClickListener(this);
            mPrvChat.setOnClickListener(this);
            mConference.setOnClickListener(this);
            mReply.setOnClickListener(this);
            // Opens the profile screen but, unlike `goUserMainPage`, leaves this dialog open and
            // does not touch the camera flag.
            civ_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(
                            OtherUserActivity1.createIntent(context, mUserId, false));
                }
            });
            showUserInfo(minfo);
            mPresenter.loadUserInfo(mUserId);
        }
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    private void setListener() {

    }

    /**
     * Runs in two passes: first on the main button's current text, then on the view id. The main
     * button's id matches none of the id branches, so only the first pass acts for it. For
     * example, a click while the text is `pull_black` sends `setHit` with the token and the shown
     * user's id.
     */
    @Override
    public void onClick(View v) {

        if (v == mMainPageBtn && mMainPageBtn.getText().toString().equals(context.getString(R.string.main_page))) {
            goUserMainPage();
        } else if (v == mMainPageBtn && mMainPageBtn.getText().toString().equals(context.getString(R.string.pull_black))) {
            // Blocking is skipped when the shown user has no id.
            if (minfo.getId() != null)
                mPresenter.setHit(token, minfo.getId());
        } else if (v == mMainPageBtn && mMainPageBtn.getText().toString().equals(context.getString(R.string.pull_black_compelet))) {
            mPresenter.removeHit(token, minfo.getId());
        }
        int id = v.getId();
        if (id == R.id.dialog_user_info_cancel) {
            dismiss();
        } else if (id == R.id.tv_attention) {
            // The tag is set by `showUserInfo` and the follow and block callbacks. A null tag
            // means no info was ever bound, so the error toast is shown instead.
            if (tv_attention.getTag() == null) {
                CustomToast.makeCustomText(getContext(),
                        context.getString(R.string.userinfo_dialog_errorload), Toast.LENGTH_SHORT).show();
            } else
                if (Integer.parseInt(tv_attention.getTag().toString()) == 1) {
                    unStarUser();

                } else {
                    starUser();
                }
        } else if (id == R.id.dialog_user_info_complaint) {
            // Opens the management dialog full screen. Padding is zeroed so the fill-parent width
            // and height cover the whole window.
            roomManageDialog = new RoomManageDialog(context,webService, minfo, token, uid);
            Window win = roomManageDialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.FILL_PARENT;
            win.setAttributes(lp);
            roomManageDialog.show();
        } else if (id == R.id.dialog_user_info_prv_chat) {
             // Closes first, then notifies the listener if one is set.
             dismiss();
             if (listener1 != null)
                 listener1.prvChatListener();
        } else if (id == R.id.dialog_user_info_conference) {
            dismiss();
            if (listener1 != null)
                listener1.dialogConference(minfo);
        } else if (id == R.id.dialog_user_info_reply) {
            dismiss();
            if (listener1 != null)
                listener1.sendReplyAt(minfo.getNickname());
        }
    }

    /**
     * Passes the room id only when `uid` is the shown user's own id; otherwise it passes an empty
     * string. If `roomid` was never set, `String.valueOf` on the null `String` yields the text
     * "null".
     */
    private void starUser() {
        if (uid.equals(minfo.getId())) {
            mPresenter.starUser(LocalDataManager.getInstance()
                    .getLoginInfo().getToken(), mUserId, String.valueOf(roomid));
        } else {
            mPresenter.starUser(LocalDataManager.getInstance()
                    .getLoginInfo().getToken(), mUserId, "");
        }
    }

    /**
     * Mirrors `starUser`, including the same room-id choice.
     */
    private void unStarUser() {
        if (uid.equals(minfo.getId())) {
            mPresenter.unStarUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mUserId, String.valueOf(roomid));
        } else {
            mPresenter.unStarUser(LocalDataManager.getInstance().getLoginInfo().getToken(), mUserId, "");
        }
    }

    /**
     * Clears `PublishFragment.isCameraManagerPause` before leaving for the other user's profile,
     * then dismisses so the presenter is unsubscribed.
     */
    private void goUserMainPage() {
        PublishFragment.isCameraManagerPause = false;
        getContext().startActivity(
                OtherUserActivity1.createIntent(getContext(), mUserId, false));
        dismiss();
    }


    /**
     * Used both for the initial render from `init` and for the presenter's reload. Null info shows
     * an error toast and closes the dialog; otherwise the info replaces `minfo`, so later clicks
     * use the newest data.
     */
    @Override
    public void showUserInfo(UserInfo info) {
        if (info == null) {
            CustomToast.makeCustomText(getContext(),
                    context.getString(R.string.userinfo_dialog_errorload), Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        } else {
            minfo = info;
            if (info.getAvatar() != null) {
                Glide.with(context).load(SourceFactory.wrapPathToUri(info.getAvatar()))
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar)
                        .into(civ_avatar);
            }
            if (info.getNickname() != null)
                tv_nickName.setText(info.getNickname());
            // A sex value of 0 selects the male background and icon; any other value selects the
            // female ones.
            if (info.getSex() == 0) {
                llayout_sex.setBackground(context.getResources().getDrawable(R.drawable.bg_man));
                Glide.with(context)
                        .load(R.drawable.iv_man)
                        .into(iv_sex);
            } else {
                llayout_sex.setBackground(context.getResources().getDrawable(R.drawable.bg_wonman));
                Glide.with(context)
                        .load(R.drawable.iv_wonmen)
                        .into(iv_sex);
            }
            tv_tag.setText(info.getTag());
            // The coin balance is cast to `int` before formatting, so any fractional part is
            // dropped.
            tv_niuCoin.setText("妞钻:"+ DownLoadUtil.conversionNumber((int) info.getCoinBalance()));
            tv_sendNum.setText(getContext().getResources().getString(R.string.userinfo_dialog_sent));
            tv_sendNum.append(DownLoadUtil.conversionNumber(info.getTotalContribution()) + " ");
            mStarNum.setText(getContext().getResources().getString(R.string.userinfo_dialog_star));
            // The followee count arrives as text and is parsed to an integer for formatting, while
            // the follower count is appended as received.
            mStarNum.append(DownLoadUtil.conversionNumber(Integer.parseInt(info.getFolloweesCount())));
            tv_fansNum.setText(getContext().getResources().getString(R.string.userinfo_dialog_fans));
            tv_fansNum.append(info.getFollowersCount());
            // The approval icon is hidden only when the approve id equals the fixed marker string.
            // A null id leaves it visible, because `equals` on the literal returns false.
            iv_liveApprove.setVisibility("未认证".equals(info.getApproveid()) ? View.GONE: View.VISIBLE);
            /**
             * 1 普通会员 5城市主播 2特派员 3导演 4片区长 6省级主播
             */
            int memberLogo = R.drawable.iv_common_logo;
            // Any level outside 1 to 6 keeps the default common logo set just above.
            switch (info.getMemberLevel()){
                case 1:
                    memberLogo = R.drawable.iv_common_logo;
                    break;
                case 2:
                    memberLogo = R.drawable.iv_council_logo;
                    break;
                case 3:
                    memberLogo = R.drawable.iv_director_logo;
                    break;
                case 4:
                    memberLogo = R.drawable.iv_area_logo;
                    break;
                case 5:
                    memberLogo = R.drawable.iv_city_logo;
                    break;
                case 6:
                    memberLogo = R.drawable.iv_province_logo;
                    break;
            }
            iv_memberLogo.setImageResource(memberLogo);
            // Both a null intro and an empty intro fall back to the empty-signature placeholder.
            if(!TextUtils.isEmpty(info.getIntro())) {
                tv_desc.setText(info.getIntro());
            }else{
                tv_desc.setText(R.string.me_sign_null);
            }
            tv_niuGouNum.setText("纽扣号："+ info.getId() );
            tv_level.setText("LV" + info.getLevel());
            // Only a null city shows the city hint; an empty string is shown as it is.
            tv_city.setText((info.getCity() == null ? getContext().getResources().getString(R.string.city_tip) : info.getCity()));
            // Reads the follow state from the static `UserInfo.getIsAttention`, not from `info`.
            // The 1/0 tag is kept in step with the label so `onClick` can pick follow or unfollow.
            if (UserInfo.getIsAttention() == 1) {
                tv_attention.setText(context.getResources().getString(R.string.is_star));
                tv_attention.setTag(1);
            } else {
                tv_attention.setText(context.getResources().getString(R.string.star));
                tv_attention.setTag(0);
            }

            //显示拉黑用户
            if (uid.equals(LocalDataManager.getInstance()
                    .getLoginInfo().getUserId()) && minfo.getIsHit() == 1) {
                // Repeats the three-way label choice from `initShowManager` with the refreshed hit
                // flag, so a reload can flip the button's mode.
                mMainPageBtn.setText(context.getString(R.string.pull_black_compelet));
            } else if (uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId()) && minfo.getIsHit() == 0) {
                mMainPageBtn.setText(context.getString(R.string.pull_black));
            } else {
                mMainPageBtn.setText(context.getString(R.string.main_page));
            }

        }
    }

    /**
     * Marks the viewer as an admin when `uid` matches any entry and stops at the first match. A
     * null or non-matching list leaves the flag unchanged, so it never goes back to false here.
     */
    @Override
    public void getAdminLists(List<RoomAdminInfo> mlist) {
        if (mlist != null) {
            for (int i = 0; i < mlist.size(); i++) {
                if (uid.equals(mlist.get(i).getId())) {
                    isadmin = true;
                    return;
                }
            }
        }
    }

    /**
     * 管理员列表为空
     */
    @Override
    public void adminnullgoinit() {

    }

    /**
     * Acts only on code 0 while `uid` is the logged-in user. It records the block, switches the
     * button to unblock, and resets the follow label and tag to not-followed.
     */
    @Override
    public void getHitCode(int code) {
        if (code == 0 && uid.equals(LocalDataManager.getInstance()
                .getLoginInfo().getUserId())) {
            minfo.setIsHit(1);
            CustomToast.makeCustomText(context, context.getString(R.string.pull_black_success), Toast.LENGTH_SHORT).show();
            mMainPageBtn.setText(context.getString(R.string.pull_black_compelet));
            tv_attention.setText(getContext().getResources().getString(R.string.star));
            tv_attention.setTag(0);
        }
    }

    /**
     * On success it clears the block flag and restores the block label, leaving the follow state
     * unchanged.
     */
    @Override
    public void getRemoveHitCode(int code) {
        if (code == 0 && uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) {
            minfo.setIsHit(0);
            mMainPageBtn.setText(context.getString(R.string.pull_black));
            CustomToast.makeCustomText(context, context.getString(R.string.pull_black_remove_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success it sets the follow tag to 1, posts `Attention(1)`, and, when `uid` is the
     * logged-in user, clears the block flag and label. A nonzero code posts `Attention(0)` and
     * shows an error toast.
     */
    @Override
    public void getStartCode(int code) {
        if (code == 0) {
            CustomToast.makeCustomText(context, context.getString(R.string.star_success), Toast.LENGTH_SHORT).show();
            tv_attention.setText(getContext().getResources().getString(R.string.is_star));
            tv_attention.setTag(1);
            EventBus.getDefault().post(new Attention(1));
            if (uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) {
                minfo.setIsHit(0);
                mMainPageBtn.setText(context.getString(R.string.pull_black));
            }
        } else {
            EventBus.getDefault().post(new Attention(0));
            CustomToast.makeCustomText(context, context.getString(R.string.star_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The reverse of `getStartCode`: success posts `Attention(0)` and resets the tag to 0, while
     * failure posts `Attention(1)`.
     */
    @Override
    public void getRemoveStartCode(int code) {
        if (code == 0) {
            EventBus.getDefault().post(new Attention(0));
            CustomToast.makeCustomText(context, context.getString(R.string.star_remove_success), Toast.LENGTH_SHORT).show();
            tv_attention.setText(getContext().getResources().getString(R.string.star));
            tv_attention.setTag(0);
        } else {
            EventBus.getDefault().post(new Attention(1));
            CustomToast.makeCustomText(context, context.getString(R.string.star_remove_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getReportCode() {

    }

    @Override
    public void showDataException(String msg) {
        CustomToast.makeCustomText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkException() {
        CustomToast.makeCustomText(getContext(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUnknownException() {
        CustomToast.makeCustomText(getContext(), R.string.msg_unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingComplete() {

    }

    /**
     * Any progress dialog still showing is closed and replaced. The new one is indeterminate and
     * cannot be cancelled by the user.
     */
    @Override
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            L.e("UserInfoDialog", "Call show loading dialog while dialog is still showing, is there a bug?");
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(getContext(), null, context.getString(R.string.loading_dialog_text), true, false);
        return mProgressDialog;
    }

    /**
     * The reference is cleared only after a dialog was actually showing; otherwise it only logs.
     */
    @Override
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        } else {
            L.e("UserInfoDialog", "Try to dismiss a dialog but dialog is null or already dismiss!");
        }
    }

    /**
     * Every close path above, including the cancel button, the chat buttons, `goUserMainPage` and
     * the null-info case, passes through here. That way pending presenter tasks are unsubscribed
     * before the window goes away.
     */
    @Override
    public void dismiss() {
        mPresenter.unsubscribeTasks();
        super.dismiss();
    }

}
