/*
 * Shows a bottom sheet of five share targets for one fixed title, text, image and link. The
 * instance is its own ShareParamProvider, so each ShareHelper builder reads these four values
 * through the getters below. A tap dismisses the sheet, shows a toast and passes the platform name
 * and builder to invokeShare. A completed share also posts Event.VoteShare on the org.greenrobot
 * EventBus.
 */
package com.calririo.beautylive.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calririo.beautylive.R;
import com.calririo.beautylive.util.share.ShareHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Func1;

/**
 * A bottom popup with the five platforms; a tap shares the title, text, image and link it was made with.
 */
public class SharePopupWindowUtils extends ShareHelper implements ShareHelper.ShareParamProvider {
    private final Context context;
    private final String title, content, imageUrl, url;
    private PopupWindow popupWindow;

    public SharePopupWindowUtils(Context context, String title, String content, String imageUrl, String url) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public void showSharePopupWindow(View parent) {
        // Inflated without a parent, so the XML root's layout params are not applied; the
        // PopupWindow sets width and height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.room_layout_share, null);
        view.findViewById(R.id.room_ll_share).setVisibility(View.VISIBLE);
        // Focusable, with a background and outside touches enabled, so a tap outside the sheet or
        // the Back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
        bind(view, R.id.player_share_ll_qq, QQ.NAME, new QQParamBuilder(this));
        bind(view, R.id.player_share_ll_qzone, QZone.NAME, new QZoneParamBuilder(this));
        bind(view, R.id.player_share_ll_weibo, SinaWeibo.NAME, new SinaWeiboParamBuilder(this));
        bind(view, R.id.player_share_ll_wechat, Wechat.NAME, new WechatParamBuilder(this));
        bind(view, R.id.player_share_ll_circle, WechatMoments.NAME, new WechatMomentsParamBuilder(this));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * popupWindow is the window created in the latest showSharePopupWindow call, and it is set
     * before any tap can reach this listener.
     */
    private void bind(View root, int id, final String platformName, final Func1<Void, Platform.ShareParams> builder) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                toastShort(context, context.getString(R.string.share_open_text));
                invokeShare(platformName, new DefaultShareListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Calling super keeps the success toast, and the event is posted after it.
                        super.onComplete(platform, i, hashMap);
                        // The vote page records a finished share on the server.
                        EventBus.getDefault().post(new Event.VoteShare());
                    }
                }, builder);
            }
        });
    }

    @Override
    public String getShareTitleUrl() {
        return url;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareText() {
        return content;
    }

    @Override
    public String getImgUrl() {
        return imageUrl;
    }

    @Override
    public int getWechatShareType() {
        // The WeChat and Moments builders pass this value on, so both platforms share a web page
        // with the link.
        return Platform.SHARE_WEBPAGE;
    }
}
