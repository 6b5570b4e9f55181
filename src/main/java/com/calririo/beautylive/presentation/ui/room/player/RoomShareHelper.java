/*
 * Drives the room's share panel: it finds five platform buttons in the given layout and wires each
 * one to a share on QQ, QZone, Sina Weibo, WeChat or WeChat Moments through the share SDK. All
 * buttons use one parameter provider, built from roomId, anchoName and cover, and one default
 * result listener. Each click is throttled and turned into share parameters by that platform's
 * builder. It then shows a toast, hides the panel and calls the inherited invokeShare.
 * showShareLayout and hideShareLayout switch the panel's visibility.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jakewharton.rxbinding.view.RxView;
import com.calririo.beautylive.R;
import com.calririo.beautylive.util.L;
import com.calririo.beautylive.util.share.ShareHelper;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 直播间分享
 *
 */

public class RoomShareHelper extends ShareHelper {
    private final static String LOG_TAG = "RoomShareHelper";
    private View shareLayout;
    private Context context;
    private String shareTitle;
    private String shareTitleUrl;
    private String shareText;
    private ShareParamProvider shareParamProvider;
    private PlatformActionListener actionListener;
    private Action1<Void> onShareBegin;

    private LinearLayout mQQ, mQzone, mWeibo, mWechat, mWechatCircle;

    /**
     * Collects every click subscription so they can all be unsubscribed together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * shareLayout must not be null, because its context and child buttons are read at once. The
     * five button ids are looked up inside this layout only.
     */
    public RoomShareHelper(@NonNull View shareLayout, String roomId, String anchoName, String cover) {
        this.shareLayout = shareLayout;
        this.context = shareLayout.getContext();
        shareTitle = "\"\u599e\u8d2d\" \u4f1a\u64a9\u4eba\u7684\u4e3b\u64ad\uff0c\u592a\u53ef\u6015\u4e86~";
        shareTitleUrl = "http://app.example/download/index/show";
        L.i(LOG_TAG, "Share url=%s", shareTitleUrl);
        shareText = anchoName + "\u6b63\u5728 \"\u599e\u8d2d\" \u4e0a\u76f4\u64ad\uff0c\u8d76\u7d27\u6765\u88ab\u64a9\u554a\u3002";

        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mQzone = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qzone);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);

        // One provider is shared by all five builders, so every platform draws on the same room
        // data.
        shareParamProvider = new RoomShareParam(shareLayout.getContext(), roomId, anchoName, cover);
        actionListener = new DefaultShareListener();
        onShareBegin = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideShareLayout();
            }
        };
        subscribeShareClick(mQQ,
                QQ.NAME, new QQParamBuilder(shareParamProvider));
        subscribeShareClick(mQzone,
                QZone.NAME, new QZoneParamBuilder(shareParamProvider));
        subscribeShareClick(mWeibo,
                SinaWeibo.NAME, new SinaWeiboParamBuilder(shareParamProvider));
        subscribeShareClick(mWechat,
                Wechat.NAME, new WechatParamBuilder(shareParamProvider));
        subscribeShareClick(mWechatCircle,
                WechatMoments.NAME, new WechatMomentsParamBuilder(shareParamProvider));
    }


    /**
     * The animation is loaded from the context passed in, not the stored one. It starts after the
     * view is made visible so that it is drawn.
     */
    public void showShareLayout(Context context) {
        shareLayout.setVisibility(View.VISIBLE);
        Animation headerAnim = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);
        shareLayout.startAnimation(headerAnim);
    }

    public void hideShareLayout() {
        // INVISIBLE keeps the panel's space in the layout, and no exit animation is played.
        shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The method is generic over the platform's parameter type, so each builder's Func1<Void, T>
     * output matches the subscriber's type.
     */
    private <T extends Platform.ShareParams> void subscribeShareClick(
            View view, final String platformName, Func1<Void, T> shareParamBuilder) {
        // throttleFirst passes the first click and drops any others in the next 50 ms, so a quick
        // double tap starts only one share.
        Subscription subscription = RxView.clicks(view)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(shareParamBuilder)
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T shareParam) {
                        // The toast and the hide both happen before invokeShare is called.
                        toastShort(view.getContext(), context.getString(R.string.share_open_text));
                        hideShareLayout();
                        invokeShare(
                                platformName,
                                actionListener,
                                shareParamBuilder
                        );
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // This is reached when building the parameters or the click handler
                        // throws. Only a toast is shown, and the panel's visibility is not changed
                        // here.
                        toastShort(view.getContext(),
                                context.getString(R.string.share_error_text));
                    }
                });
        mSubscriptions.add(subscription);
    }
}
