/*
 * Hosts vote web pages in the app's WebView and connects them to native login, payment and
 * sharing. Pages on the vote host or on the start page's host get the login token, either through
 * a JavaScript getToken call or appended to the URL. WeChat pay links are handed to an external
 * app, and WeChat H5 pay pages are loaded with a Referer header. EventBus events bring payment
 * results into the page through payResultCallBack and getGiftJson. A ShareJs event must arrive
 * before a VoteShare event for the share to be sent to the server, and EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.obrifen.app.home.vote;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.data.data.bean.user.VotePaymentResult;

import com.google.gson.Gson;
import com.obrifen.app.home.vote.bean.ShareJs;
import com.obrifen.app.webview.WebViewActivity;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.SharedResult;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;
import com.calririo.beautylive.presentation.ui.main.me.transaction.event.VoteEvent;
import com.calririo.beautylive.util.Event.VoteShare;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoteWebViewActivity extends WebViewActivity {

    private String url = "http://xxx.com/toHuaFeiH5.do?type=huafei";
    /**
     * Its host counts as an own host for token handling, and the full value is sent as Referer for
     * WeChat H5 pay loads.
     */
    private String realm = "http://vote.votehost.example";
    private static final String TAG = VoteWebViewActivity.class.getCanonicalName();
    /**
     * Set by a VoteEvent and read when paySuccess.html finishes loading; while it is null, no gift
     * JSON is sent.
     */
    private VotePaymentResult votePaymentResult;
    /**
     * Holds the last ShareJs received; a VoteShare arriving before any ShareJs is only logged.
     */
    private ShareJs mShareJs;

    /**
     * Starts this activity with the given link.
     *
     * @param mUrl      : is the link to a page as normal
     */
    public static void loadUrl(Context mContext, String mUrl, boolean mIsMovie) {
        Intent intent = new Intent(mContext, VoteWebViewActivity.class);
        // isOwnHost reads mUrl back, so the start page's host is also treated as own.
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("mIsMovie", mIsMovie);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //免登录H5充值
                String token = LocalDataManager.getInstance().getLoginInfo().getToken();
                // With no token, the login screen opens and both the page callbacks and
                // super.onPageFinished are skipped.
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.createIntent(view.getContext()));
                } else {
                    if (isOwnHost(url)) {
                        // The token goes into the page inside a double-quoted JavaScript string
                        // literal.
                        webView.loadUrl("javascript:getToken(\"" + token + "\")");
                    }
                    // The gift data is injected as an unquoted JavaScript object literal, so the
                    // page receives an object rather than a string.
                    if (url.contains("paySuccess.html") && votePaymentResult != null) {
                        String toJson = new Gson().toJson(votePaymentResult.getData());
                        webView.loadUrl("javascript:getGiftJson(" + toJson + ")");
                    }
                    super.onPageFinished(view, url);
                }
            }


            //支付页面重定向url处理
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every branch returns true, so this client always loads or hands off the URL
                // itself and the WebView never loads it on its own.
                if (url.startsWith("weixin://wap/pay?")) {
                    //微信支付
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // When no installed app handles the pay link, the failure is only logged and
                    // the current page stays.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no app to handle pay url", e);
                    }
                } else if (url.startsWith("https://wx.tenpay.com")) {
                    //当启用H5支付为h5支付加上Referer
                    Map<String,String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", realm);
                    view.loadUrl(url, extraHeaders);
                } else {

                    //免登录H5充值
                    LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                    String tokenUrl;
                    // Only own-host links get the token. For example, an own-host link ending
                    // a.html becomes a.html?token=T, and p?x=1 becomes p?x=1&token=T.
                    if (!isOwnHost(url)) {
                        tokenUrl = url;
                    } else if (url.endsWith(".html")) {
                        tokenUrl = url + "?token=" + loginInfo.getToken();
                    } else {
                        tokenUrl = url + "&token=" + loginInfo.getToken();
                    }
                    view.loadUrl(tokenUrl);

                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels that load.
                handler.cancel();
            }
        });

        mWebChromeClient = new VoteMyWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);

        initHead();
    }

    /**
     * Hosts are compared ignoring case, first with the realm host and then with the start URL's
     * host. A null link, or one with no host, is never own.
     */
    private boolean isOwnHost(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase(Uri.parse(realm).getHost())) {
            return true;
        }
        String startUrl = getIntent() == null ? null : getIntent().getStringExtra("mUrl");
        String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
        return startHost != null && host.equalsIgnoreCase(startHost);
    }

    private void initHead() {
        getBaseHeadView().showTitle("");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteEvent voteEvent) {
        this.votePaymentResult = voteEvent.getVotePaymentResult();
        // The result is stored before the callback runs, so a later paySuccess.html load can send
        // its data. getStati is inserted inside single quotes.
        webView.loadUrl("javascript:payResultCallBack('" + voteEvent.getStati() + "')");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareJs shareJs) {
        this.mShareJs = shareJs;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoteShare voteShare) {
        //上传服务器
        Log.d(TAG, "开始权票分享提交服务器");
        if (mShareJs == null) {
            Log.e(TAG, "onShareEvent: 获取分享JS信息失败");
        } else {
            // The server status is only logged, and onCompleted does nothing, so the page is never
            // told whether the share was recorded.
            SourceFactory.create().shared("http://vote.votehost.example/activity/GetGift/shared", mShareJs.getCode(), mShareJs.getType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SharedResult>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.d(TAG, "权票分享提交服务器失败" + throwable.toString());
                        }

                        @Override
                        public void onNext(SharedResult sharedResult) {
                            // Status 1 means the share was recorded; any other status is logged as
                            // a failure.
                            if (sharedResult.getStatus() == 1) {
                                Log.d(TAG, "权票分享提交服务器成功");
                            } else {
                                Log.d(TAG, "权票分享提交服务器失败");
                            }
                        }
                    });

        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate, so no events reach this
        // activity after it is destroyed.
        super.onDestroy();
        //取消订阅者
        EventBus.getDefault().unregister(this);
    }
}
