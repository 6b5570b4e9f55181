package com.calririo.beautylive.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obrifen.app.R;

import java.util.HashMap;

/**
 * Bottom share sheet: a tapped platform shares the web page (title, text, image, link).
 */
public class SharePopupWindowUtils implements View.OnClickListener, PlatformActionListener {
    private final Activity activity;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final String url;
    private PopupWindow popupWindow;

    public SharePopupWindowUtils(Activity activity, String title, String content, String imageUrl, String url) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public void showSharePopupWindow(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.room_layout_share, null);
        for (int id : new int[]{R.id.player_share_ll_qq, R.id.player_share_ll_qzone, R.id.player_share_ll_wechat,
                R.id.player_share_ll_circle, R.id.player_share_ll_weibo}) {
            view.findViewById(id).setOnClickListener(this);
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String name = id == R.id.player_share_ll_qq ? QQ.NAME : id == R.id.player_share_ll_qzone ? QZone.NAME
                : id == R.id.player_share_ll_wechat ? Wechat.NAME : id == R.id.player_share_ll_circle ? WechatMoments.NAME : SinaWeibo.NAME;
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setTitleUrl(url);
        params.setText(content);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(this);
        Toast.makeText(activity, R.string.share_open_text, Toast.LENGTH_SHORT).show();
        platform.share(params);
        popupWindow.dismiss();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(activity, R.string.share_error_text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
