/*
 * Exposes methods that JavaScript in a WebView page can call, and turns them into native actions.
 * These are vote checks that open the recharge screen, a share popup, a full-screen image viewer,
 * and video and loading toggles passed on to the JsComeback callback. JSON arguments are parsed
 * with Gson into VoteJS or ShareJs beans. The context is used to start activities, and toWebShared
 * casts it to VoteWebViewActivity, so it must be that activity for sharing to work.
 */
package com.obrifen.app.home.vote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.obrifen.app.home.vote.bean.ShareJs;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.main.me.transaction.bean.VoteJS;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.SharePopupWindowUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class VoteNiuGouJsClickInterface {

    VoteMyWebChromeClient.JsComeback mJsComeback;
    Context context;

    public VoteNiuGouJsClickInterface(VoteMyWebChromeClient.JsComeback jsComeback, Context c) {
        mJsComeback = jsComeback;
        context = c;
    }

    @JavascriptInterface
    public void startFunction() {

    }

    @JavascriptInterface
    public void openVideo(String isOpen) {
        // Only the exact string "1" turns video on; any other value passes false.
        mJsComeback.openVideo(isOpen.equals("1"));
    }


    @JavascriptInterface
    public void testCall(String data) {
        Gson mGson = new Gson();
        VoteJS mVoteJS = mGson.fromJson(data, VoteJS.class);
        // Gson returns null for empty input, and this check skips that case; a vote whose id
        // equals the player id is refused with a toast instead of opening payment.
        if (mVoteJS != null) {
            if(mVoteJS.getId().equals(mVoteJS.getPlayerID())){
                CustomToast.makeCustomText(context,"不能给自己投票！",0).show();
            }else {
                VoteRechargeActivity.start(context, mVoteJS);
            }

        }
    }

    /* 分享 */
    @JavascriptInterface
    public void toWebShared(String data) {
        Gson gson = new Gson();
        final ShareJs voteJS = gson.fromJson(data, ShareJs.class);
        if (voteJS != null) {
            // JavaScript interface calls arrive on a WebView background thread, so the ShareJs is
            // re-emitted on the main thread before the popup touches any views.
            Observable.just(voteJS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShareJs>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(ShareJs data) {
                            // Sends a new ShareJs with the parsed code and type to EventBus
                            // subscribers before the popup opens.
                            EventBus.getDefault().post(new ShareJs(voteJS.getCode(), voteJS.getType()));
                            String headTitle = "\"妞购\" ，一起购。";
                            String shareContent = "直播，美女，视频，购物\n" +
                                    "妞购，生活平台新体验。";
                            String shareImageUrl = "http://shopadmin.example/static/images/ic_launcher.png";
                            // The shared link carries the logged-in user's id as user_id.
                            String shareUrl = "http://share.example/share/shop/enroll.html?user_id=" + LocalDataManager.getInstance().getLoginInfo().getUserId();
                            SharePopupWindowUtils sharePopupWindowUtils = new SharePopupWindowUtils(VoteNiuGouJsClickInterface.this.context, headTitle, shareContent, shareImageUrl, shareUrl);
                            sharePopupWindowUtils.showSharePopupWindow(((VoteWebViewActivity) VoteNiuGouJsClickInterface.this.context).webView);

                        }
                    });
        }
    }

    @JavascriptInterface
    public void webshowImage(String picUrl) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(picUrl);
        Intent intent = new Intent();
        // The viewer activity is addressed by an explicit component name and gets a one-item photo
        // list, starting at index 0, with deletion hidden.
        intent.setComponent(new ComponentName("com.obrifen.app", "me.iwf.photopicker.PhotoPagerActivity"));
        intent.putExtra("current_item", 0);
        intent.putStringArrayListExtra("photos", list);
        intent.putExtra("content", "");
        intent.putExtra("title", "");
        intent.putExtra("id", "");
        intent.putExtra("show_delete", false);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void webViewStartLoading(String mIsLoading) {
        // The argument is ignored; the start and end calls only toggle the loading indicator
        // through the callback.
        mJsComeback.showLoading();
    }

    @JavascriptInterface
    public void webViewEndLoading(String mIsLoading) {
        mJsComeback.endLoading();
    }
}
