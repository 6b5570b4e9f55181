/*
 * Hosts a live room. The intent's type chooses a watching fragment or a publishing fragment, which
 * is added once into room_container. Callers build the intent with createIntent, and findViews
 * reads it only on first creation. Fragments call back into finishRoomActivity or
 * showRoomEndInfoDialog. The dialog method fetches end-of-live stats for the room number and
 * closes the activity once the user confirms.
 */
package com.calririo.beautylive.presentation.ui.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.room.LiveRoomEndInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;
import com.calririo.beautylive.presentation.ui.room.publish.PublishFragment;

/**
 * 直播间：type 1 观看（PlayerFragment，参数里有 backurl 时为回放），type 2 推流（PublishFragment）
 */
public class RoomActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ROOM_NUM = "roomNum";
    public static final String EXTRA_ANCHOR_ID = "anchorId";
    public static final String EXTRA_GOODS_ID = "goodsId";
    public static final String EXTRA_ARGS = "args";
    /**
     * Key inside the args bundle; if it is present, the viewer plays a replay from that URL.
     */
    private static final String ARG_BACK_URL = "backurl";

    /**
     * args is stored as a single bundle extra and later handed unchanged to the chosen fragment.
     */
    public static Intent createIntent(Context context, int type, String roomNum, String anchorId, String nickname, Bundle args) {
        return new Intent(context, RoomActivity.class).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_ROOM_NUM, roomNum)
                .putExtra(EXTRA_ANCHOR_ID, anchorId).putExtra(EXTRA_ARGS, args);
    }

    public static Intent createIntent(Context context, int type, String roomNum, String anchorId, String nickname,
                                      boolean snatch, int goodsId, Bundle args) {
        // Same intent with goodsId added; RoomFragment reads it with a default of 0.
        return createIntent(context, type, roomNum, anchorId, nickname, args).putExtra(EXTRA_GOODS_ID, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment added earlier, and adding
        // again would stack a second one.
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        RoomFragment fragment;
        // Type defaults to 1, and any value other than 2 opens the viewer.
        if (getIntent().getIntExtra(EXTRA_TYPE, 1) == 2) {
            fragment = PublishFragment.newInstance(args);
        } else {
            String backUrl = args.getString(ARG_BACK_URL);
            // Example: backurl "x" gives PlayerFragment(args, "x", true); with no backurl it gives
            // (args, roomNum, false).
            fragment = PlayerFragment.newInstance(args, backUrl != null ? backUrl : getIntent().getStringExtra(EXTRA_ROOM_NUM), backUrl != null);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.room_container, fragment).commit();
    }

    @Override
    protected void init() {
        // Turns off the base activity's swipe-back gesture inside the room.
        setSwipeBackEnable(false);
    }

    public void finishRoomActivity() {
        finish();
    }

    /** 直播结束：显示服务器统计的观看人数、收益和时长，确定后关闭 */
    public void showRoomEndInfoDialog() {
        // The stats are looked up by the room number taken from the intent.
        SourceFactory.create().getLiveRoomInfo(getIntent().getStringExtra(EXTRA_ROOM_NUM))
                .compose(BasePresenter.<BaseResponse<LiveRoomEndInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<LiveRoomEndInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LiveRoomEndInfo> response) {
                        LiveRoomEndInfo info = response.getData();
                        // The message fills the room_end_info format with viewers, earnings and
                        // duration, in that order.
                        new AlertDialog.Builder(RoomActivity.this).setTitle(R.string.room_end_title)
                                .setMessage(getString(R.string.room_end_info, info.getViewers(), info.getEarned(), info.getDuration()))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).show();
                    }
                });
    }
}
