/*
 * Shared base for the watching and publishing room screens. It reads anchor and goods ids from the
 * activity, binds the common overlay views, wires public chat and the close button, and opens a
 * WebSocketService for the room using the login token. Incoming socket messages are dispatched by
 * type to chat, hearts, balance, danmaku, the offline banner or the conference handler. Subclasses
 * supply the room type, room id, argument parsing and every media action through the abstract
 * hooks. Order matters: parseArguments runs before the view is built, the socket opens last in
 * initViews, and it is closed in onDestroyView.
 */
package com.calririo.beautylive.presentation.ui.room;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.LiveSummary;
import com.calririo.beautylive.data.bean.StartConferenceBean;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.bean.websocket.RoomMessage;
import com.calririo.beautylive.data.bean.websocket.RoomPublicMsg;
import com.calririo.beautylive.data.websocket.WebSocketService;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;
import com.calririo.beautylive.presentation.ui.chatting.ChatActivity;
import com.calririo.beautylive.presentation.ui.room.player.OfflineBannerView;
import com.calririo.beautylive.presentation.ui.room.pubmsg.PublicChatAdapter;
import com.calririo.beautylive.presentation.ui.widget.DanmakuView;
import com.calririo.beautylive.presentation.ui.widget.HeartLayout;
import com.calririo.beautylive.presentation.ui.widget.UserInfoDialog;
import com.calririo.beautylive.util.TimingLogger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 直播间的公共部分：顶部信息、公屏聊天、点亮、弹幕、房间socket和连麦邀请；观看端和推流端各自实现钩子
 */
public abstract class RoomFragment extends BaseFragment implements WebSocketService.OnMessageListener {
    protected TimingLogger timingLogger = new TimingLogger("timing", "RoomFragment");
    protected TextView toptabstart, tvOnlineCount, tvGold;
    protected String mAnchorId;
    protected View llOperationBar, llSys, mRankLay, mImgShoppingStore, mRoomLayoutActivity, mRoomLayoutSnatch;
    protected RecyclerView recyclerPublicChat;
    protected ViewGroup mRoot;
    protected HeartLayout mHeartAnim;
    /**
     * Four ARGB colours, cycled through one per incoming heart.
     */
    protected int[] heartColorArray = {0xffff4081, 0xffffc107, 0xff03a9f4, 0xff8bc34a};
    /**
     * Index of the colour used by the most recent heart.
     */
    protected int defaultColorIndex;
    protected DanmakuView mDanmakuView;
    protected int goodsId;
    /**
     * isloginout is set when an offline message arrives; isInvitationStatus is true while a
     * conference has been agreed.
     */
    protected boolean isloginout, isInvitationStatus, isAnchorConference, closeMute;
    /**
     * User id of the other side in the current or pending conference; replies and close messages
     * go to this id.
     */
    protected String mUserPrvMsg;
    /**
     * Created and connected in initViews and null before then, so sending only works once the view
     * is built.
     */
    protected WebSocketService webSocketService;
    private PublicChatAdapter chatAdapter;
    private OfflineBannerView offlineBanner;

    /**
     * Returns 1 for watching and 2 for publishing, matching the checks in the close button and the
     * offline handling.
     */
    protected abstract int getRoomType();

    protected abstract void parseArguments(Bundle bundle);

    /**
     * Room id used both for the socket connection and inside conference messages.
     */
    protected abstract String getWsRoomId();

    /**
     * Decides whether the user's own enter message triggers one heart.
     */
    protected abstract boolean shouldSendHeartRequest();

    protected abstract void updateBalance(double coinbalance);

    protected abstract void roomStartConference();

    /**
     * Sends a conference message of the given type, "invite" or "reply", carrying the room id,
     * target user and state.
     */
    protected abstract void roomStartConference(String type, String msg, String userId, int state);

    protected abstract void roomCloseConference();

    protected abstract void roomCloseA();

    protected abstract void roomCloseB();

    protected abstract void setMute(boolean mute);

    protected abstract void sendDanmu(String text, String msg);

    protected abstract void stopPublishLive();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the activity's intent, not from the fragment arguments; goodsId defaults to 0.
        mAnchorId = getActivity().getIntent().getStringExtra(RoomActivity.EXTRA_ANCHOR_ID);
        goodsId = getActivity().getIntent().getIntExtra(RoomActivity.EXTRA_GOODS_ID, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the base class builds the view, so subclass fields are set by the time views
        // are bound.
        parseArguments(getArguments());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        mRoot = (ViewGroup) view;
        toptabstart = $(view, R.id.room_top_tab_start);
        tvOnlineCount = $(view, R.id.room_tv_online);
        tvGold = $(view, R.id.room_tv_gold);
        llOperationBar = $(view, R.id.room_ll_operation);
        llSys = $(view, R.id.room_ll_sys);
        mRankLay = $(view, R.id.room_rank);
        mImgShoppingStore = $(view, R.id.room_img_shopping);
        mRoomLayoutActivity = $(view, R.id.room_layout_activity);
        mRoomLayoutSnatch = $(view, R.id.room_layout_snatch);
        mHeartAnim = $(view, R.id.room_heart);
        mDanmakuView = $(view, R.id.room_danmaku);
        offlineBanner = $(view, R.id.room_offline_banner);
        recyclerPublicChat = $(view, R.id.room_recycler_public_chat);
        recyclerPublicChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new PublicChatAdapter(new ArrayList<RoomPublicMsg>());
        recyclerPublicChat.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new PublicChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RoomPublicMsg data) {
                UserInfo info = new UserInfo();
                // Rows come from onMessage, so each one is a RoomMessage; the dialog starts with
                // only an id and a nickname.
                info.setId(((RoomMessage) data).getUserId());
                info.setNickname(((RoomMessage) data).getNickname());
                showUserInfoDialog(info);
            }
        });
        final EditText etChat = $(view, R.id.room_et_chat);
        $(view, R.id.room_imgbtn_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the operation bar for the text input bar.
                llOperationBar.setVisibility(View.GONE);
                llSys.setVisibility(View.VISIBLE);
            }
        });
        $(view, R.id.room_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etChat.getText().toString().trim();
                // The text is cleared only if the socket accepts the message, so a failed send
                // keeps it for another try.
                if (!TextUtils.isEmpty(text) && webSocketService.send(new RoomMessage("chat", text))) {
                    etChat.setText("");
                }
            }
        });
        $(view, R.id.room_imgbtn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A publisher stops the stream first and then asks the host activity, which must
                // be a RoomActivity, for the end dialog; a viewer just leaves.
                if (getRoomType() == 2) {
                    stopPublishLive();
                    ((RoomActivity) getActivity()).showRoomEndInfoDialog();
                } else {
                    getActivity().finish();
                }
            }
        });
        // Opened last, after every view that onMessage touches has been bound.
        webSocketService = new WebSocketService(this);
        webSocketService.connect(getWsRoomId(), LocalDataManager.getInstance().getLoginInfo().getToken());
    }

    @Override
    public void onMessage(RoomMessage msg) {
        // valueOf turns a null type into "null", which matches no branch, so the message is
        // ignored.
        String type = String.valueOf(msg.getType());
        if (type.equals("chat") || type.equals("enter") || type.equals("leave") || type.equals("gift")) {
            chatAdapter.appendData(msg);
            // Keeps the newest line in view.
            recyclerPublicChat.scrollToPosition(chatAdapter.getItemCount() - 1);
            // When the user's own enter message echoes back and the subclass allows it, one heart
            // is sent.
            if (type.equals("enter") && String.valueOf(msg.getUserId()).equals(LocalDataManager.getInstance().getLoginInfo().getUserId())
                    && shouldSendHeartRequest()) {
                webSocketService.send(new RoomMessage("heart", null));
            }
        } else if (type.equals("heart")) {
            // The index advances before it is used, so the first heart takes colour 1. Example:
            // index 3 wraps to 0 on the next heart.
            defaultColorIndex = (defaultColorIndex + 1) % heartColorArray.length;
            mHeartAnim.addLove(heartColorArray[defaultColorIndex]);
        } else if (type.equals("balance")) {
            updateBalance(msg.getBalance());
        } else if (type.equals("danmu") && mDanmakuView != null) {
            mDanmakuView.show(msg.getNickname() + ": " + msg.getContent());
        } else if (type.equals("offline") && getRoomType() == 1) {
            isloginout = true;
            startOfflineDetailBanner();
        } else if (type.equals("conference")) {
            // The content is JSON text, parsed as a StartConferenceBean.
            onConferenceMsg(msg.getUserId(), new Gson().fromJson(msg.getContent(), StartConferenceBean.class));
        }
    }

    /** 连麦：invite 邀请（同意后开始采集并回复1），reply 回复（1 同意则开始会议，0 结束） */
    private void onConferenceMsg(final String fromUserId, StartConferenceBean bean) {
        // Stored first, so later close dialogs reply to this sender.
        mUserPrvMsg = fromUserId;
        if ("invite".equals(bean.getConference_type())) {
            new AlertDialog.Builder(getActivity()).setMessage(R.string.room_conference_invited)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isInvitationStatus = true;
                            roomStartConference();
                            // The local side starts before the inviter is told yes.
                            sendComferenDeputyMsg(fromUserId, 1);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendComferenDeputyMsg(fromUserId, 0);
                        }
                    }).show();
        } else if (bean.getConference_invitation_return() == 1) {
            isInvitationStatus = true;
            roomStartConference();
        } else {
            isInvitationStatus = false;
            roomCloseConference();
        }
    }

    /** 回复连麦对方：1 同意/进行中，0 拒绝/结束 */
    protected void sendComferenDeputyMsg(String userId, int state) {
        // If no peer is recorded, nothing is sent.
        if (userId != null) {
            roomStartConference("reply", getWsRoomId(), userId, state);
        }
    }

    protected void showBackConferenceDialogA() {
        showBackConferenceDialog(true);
    }

    protected void showBackConferenceDialogB() {
        showBackConferenceDialog(false);
    }

    /**
     * Shared by both windows; windowA picks which close hook runs.
     */
    private void showBackConferenceDialog(final boolean windowA) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.room_conference_close)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The peer is told 0 only if a conference was active, and the flag is
                        // cleared either way.
                        if (isInvitationStatus) {
                            sendComferenDeputyMsg(mUserPrvMsg, 0);
                        }
                        isInvitationStatus = false;
                        if (windowA) {
                            roomCloseA();
                        } else {
                            roomCloseB();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    protected void onRootClickAction() {
        // Hides the input bar; the operation bar is not shown again here.
        llSys.setVisibility(View.GONE);
    }

    protected void showUserInfoDialog(final UserInfo info) {
        // The dialog gets the socket, the anchor id and the room id for its own actions.
        UserInfoDialog dialog = new UserInfoDialog(getActivity(), webSocketService, mAnchorId, getWsRoomId(), new UserInfoDialog.ChatListener() {
            @Override
            public void sendReplyAt(String nickName) {
                llOperationBar.setVisibility(View.GONE);
                llSys.setVisibility(View.VISIBLE);
                EditText etChat = $(mRoot, R.id.room_et_chat);
                // Prefills "@name " so the reply mentions the user.
                etChat.setText("@" + nickName + " ");
            }

            @Override
            public void dialogConference(UserInfo minfo) {
                mUserPrvMsg = minfo.getId();
                // The invite carries state 0; the answer comes back later as a conference reply in
                // onMessage.
                roomStartConference("invite", getWsRoomId(), minfo.getId(), 0);
            }

            @Override
            public void prvChatListener() {
                // The chat target id is the user id with a fixed prefix.
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("targetId", "meilibo" + info.getId()).putExtra("name", info.getNickname()));
            }
        });
        dialog.setUserInofo(info);
        dialog.setUserId(info.getId());
        dialog.show();
    }

    protected void showAnimIn(View view) {
        // Slides the view up from a third of the screen height. Example: on a 1920 px screen it
        // starts 640 px lower and reaches its place in 200 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, getSurfaceViewHeight() / 3f, 0);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

    protected int getSurfaceViewHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Uses the full screen height from the display metrics, not the size of any surface.
        return dm.heightPixels;
    }

    protected void showPopupWindowAboveButton(PopupWindow window, View button) {
        // Measured first because a popup that has not been shown yet has no height.
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        button.getLocationOnScreen(location);
        // Example: with the button's top at y 800 and a popup 120 tall, the popup's top is 680, so
        // its bottom meets the button.
        window.showAtLocation(button, Gravity.NO_GRAVITY, location[0], location[1] - window.getContentView().getMeasuredHeight());
    }

    protected void startOfflineDetailBanner() {
        // Takes the snapshot from the "anchor" parcelable in the arguments; missing arguments,
        // summary or snap give an empty list.
        LiveSummary summary = getArguments() == null ? null : (LiveSummary) getArguments().getParcelable("anchor");
        offlineBanner.setVisibility(View.VISIBLE);
        offlineBanner.setPhotoData(this, summary == null || summary.getSnap() == null
                ? Collections.<String>emptyList() : Collections.singletonList(summary.getSnap()));
        offlineBanner.startTurning();
    }

    protected void stopOfflineDetailBanner() {
        // Stops turning before the banner is hidden.
        offlineBanner.stopTurning();
        offlineBanner.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Closed while the view is torn down, because onMessage writes to these views.
        webSocketService.close();
        super.onDestroyView();
    }
}
