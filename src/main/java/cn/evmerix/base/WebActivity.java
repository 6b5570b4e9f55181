/*
 * Shows a web page from a URL passed in the launching Intent, optionally sending an X-API-Token
 * request header. The static open methods build that Intent. onCreate stores the start URL's
 * scheme and host and intercepts every link, adding the token header only when a link shares them.
 * Page titles are copied into the shared header, and its back button walks WebView history before
 * closing the activity.
 */
package cn.evmerix.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.base.R;
import cn.evmerix.base.base.BaseHeadActivity;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseHeadActivity {
    private WebView mWebView;
    String OldPageTitle = "";
    String mToken = "";
    /**
     * Extra request headers; the map stays empty without a token, so loads then send no extra
     * headers.
     */
    Map<String, String> parms = new HashMap<>();
    /**
     * Null when the start URL is empty, which makes isOriginUrl reject every link.
     */
    private Uri mOriginUri;


    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void openWithToken(Context context, String url, String token) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("X-API-Token", token);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptBack();
            }
        });
        mWebView = (WebView) findViewById(R.id.web_view);
        mToken = getIntent().getStringExtra("X-API-Token");
        if (!TextUtils.isEmpty(mToken)) parms.put("X-API-Token", mToken);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String startUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(startUrl)) mOriginUri = Uri.parse(startUrl);
        mWebView.loadUrl(startUrl, parms);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (OldPageTitle != view.getTitle()) {
                    OldPageTitle = view.getTitle();
                    getBaseHeadView().showTitle(OldPageTitle);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isOriginUrl(url)) {
                    mWebView.loadUrl(url, parms);
                } else {
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Compares scheme and host only, ignoring case, so an origin with scheme https and host A
     * matches a link with scheme HTTPS and host a, but not one with scheme http and host a.
     */
    private boolean isOriginUrl(String url) {
        if (mOriginUri == null || mOriginUri.getHost() == null || TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return mOriginUri.getHost().equalsIgnoreCase(uri.getHost())
                && mOriginUri.getScheme() != null
                && mOriginUri.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    /**
     * Closes the activity only when the WebView has no history left to step back through.
     */
    private void attemptBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            // go back
        } else {
            finish();
        }
    }
}
