/*
 * Shows a share dialog at the bottom of the screen with buttons for QQ, QZone, Sina Weibo, WeChat
 * friends and WeChat Moments, using the parent ShareHelper class and ShareSDK platforms. The
 * constructor builds the dialog, wraps the title, text, image URL and link in one
 * ShareParamProvider, and binds each button to a platform name and that platform's parameter
 * builder. A click shows a toast, hides the dialog and starts the share with a
 * DefaultShareListener.
 */
package com.obrifen.app.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ShareHelper extends com.calririo.beautylive.util.share.ShareHelper {

    private static final String LOG_TAG = "ShareHelper";

    private View shareLayout;
    private LinearLayout mQQ, mQzone, mWechat, mWechatCircle, mWeibo;
    private AlertDialog alertDialog;
    private ShareParamProvider shareParamProvider;
    private PlatformActionListener actionListener;
    private CompositeSubscription mSubscriptions;
    private Action1<Void> onShareBegin;
    private Context context;
    private String shareTitle;
    private String shareText;
    private String shareTitleUrl;


    public ShareHelper(Context context, String shareTitle, String shareText, String imgUrl, String shareTitleUrl){
        mSubscriptions = new CompositeSubscription();
        shareLayout = LayoutInflater.from(context).inflate(R.layout.room_layout_share, null);
        this.context = context;
        this.shareTitle = shareTitle;
        this.shareTitleUrl = shareTitleUrl;
        this.shareText = shareText;

        alertDialog = new AlertDialog
                .Builder(context)
                .setView(shareLayout)
                .create();

        // Bottom gravity with a width that matches the parent and a wrapped height makes the
        // dialog span the screen width at the bottom edge.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(lp);

        LinearLayout areaLayout = (LinearLayout) shareLayout.findViewById(R.id.room_ll_share);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mQzone = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qzone);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);

        // The share area is made visible here, whatever visibility the layout file gives it.
        areaLayout.setVisibility(View.VISIBLE);
        // The provider hands the constructor arguments to every platform's parameter builder and
        // asks WeChat platforms for the web-page share type.
        shareParamProvider = new ShareParamProvider() {
            @NonNull
            @Override
            public String getShareTitleUrl() {
                return shareTitleUrl;
            }

            @NonNull
            @Override
            public String getShareTitle() {
                return shareTitle;
            }

            @NonNull
            @Override
            public String getShareText() {
                return shareText;
            }

            @NonNull
            @Override
            public String getImgUrl() {
                return imgUrl;
            }


            @Override
            public int getWechatShareType() {
                return Platform.SHARE_WEBPAGE;
            }
        };
        actionListener = new DefaultShareListener();
        onShareBegin = new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hide();
            }
        };

        // All five builders read from the same provider, so every platform gets the same title,
        // text, image and link.
        subscribeShareClick(mQQ, QQ.NAME, new QQParamBuilder(shareParamProvider));
        subscribeShareClick(mQzone, QZone.NAME, new QZoneParamBuilder(shareParamProvider));
        subscribeShareClick(mWeibo, SinaWeibo.NAME, new SinaWeiboParamBuilder(shareParamProvider));
        subscribeShareClick(mWechat, Wechat.NAME, new WechatParamBuilder(shareParamProvider));
        subscribeShareClick(mWechatCircle, WechatMoments.NAME, new WechatMomentsParamBuilder(shareParamProvider));

    }

    public void show(){
        alertDialog.show();
    }
    /**
     * Dialog.hide() hides the window without dismissing it, so a later show() displays the same
     * dialog again.
     */
    public void hide(){
        alertDialog.hide();
    }
    private <T extends Platform.ShareParams> void subscribeShareClick(View v,
                                                                      final String platformName,
                                                                      final Func1<Void, T> shareParamBuilder) {
        // throttleFirst lets through only the first click in each 50 ms window, so a quick double
        // tap starts a single share, and map runs the platform's parameter builder on each click
        // that passes.
        Subscription s = RxView.clicks(v)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(shareParamBuilder)
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T tt) {
                        // The toast and hide run before invokeShare, so the dialog is already gone
                        // when the platform share starts.
                        toastShort(v.getContext(), context.getString(R.string.share_open_text));
                        hide();
                        invokeShare(platformName, actionListener, shareParamBuilder);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors in the click stream, such as one thrown by the parameter builder,
                        // only show the share-error toast.
                        toastShort(v.getContext(), context.getString(R.string.share_error_text));
                    }
                });
        // Each subscription goes into the composite so that all of them can be unsubscribed
        // together.
        mSubscriptions.add(s);
    }

}
