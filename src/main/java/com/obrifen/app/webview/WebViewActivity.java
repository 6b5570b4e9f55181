/*
 * Hosts a WebView under the app's head bar: loadUrl starts the activity with the address and a
 * movie flag in the intent, and onCreate finds the page, progress bar and full-screen frame, then
 * loads the address. The activity also serves as the IWebPageView for MyWebChromeClient, which
 * calls back into it for progress, full-screen video and image taps. File picks come back through
 * onActivityResult and are handed to that client. Back, from the head or the system button, goes
 * through back().
 */
package com.obrifen.app.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obrifen.app.R;
import com.obrifen.app.webview.config.IWebPageView;
import com.obrifen.app.webview.config.MyWebChromeClient;

import cn.evmerix.base.base.BaseHeadActivity;

/**
 * Shows the page at "mUrl" (banner targets and other web pages), titled with the page's title;
 * plays page videos full screen and lets the page pick files.
 */
public class WebViewActivity extends BaseHeadActivity implements IWebPageView {
    public WebView webView;
    protected MyWebChromeClient mWebChromeClient;
    private ProgressBar mProgressBar;
    private FrameLayout videoFullView;

    public static void loadUrl(Context mContext, String mUrl, boolean mIsMovie) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("mUrl", mUrl);
        intent.putExtra("mIsMovie", mIsMovie);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = (WebView) findViewById(R.id.webview_detail);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);
        videoFullView = (FrameLayout) findViewById(R.id.video_fullView);
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // Settings and clients are set before loadUrl so that the first page already runs script
        // and reports progress.
        initWebView();
        webView.loadUrl(getIntent().getStringExtra("mUrl"));
    }

    protected void initWebView() {
        // Script is needed for the image-tap code injected by addImageClickListener.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        mWebChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The head shows each page's title once it finishes loading, including pages
                // reached by links or goBack.
                getBaseHeadView().showTitle(view.getTitle());
            }
        });
    }

    /**
     * Leaves full-screen video first, then steps back through the page history, then closes.
     */
    protected void back() {
        // Order matters: closing the video first keeps back from leaving the page while a video
        // covers it.
        if (mWebChromeClient != null && mWebChromeClient.inCustomView()) {
            mWebChromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code tells which of the client's two upload callbacks is waiting; any other
        // code is ignored here.
        if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE) {
            mWebChromeClient.mUploadMessage(data, resultCode);
        } else if (requestCode == MyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mWebChromeClient.mUploadMessageForAndroid5(data, resultCode);
        }
    }

    @Override
    public void hindProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        videoFullView.setVisibility(View.GONE);
        // Removing the old video view lets the next full-screen request add a fresh one.
        videoFullView.removeAllViews();
    }

    @Override
    public void startProgress(int newProgress) {
        // Each progress report shows the bar again; at 100 the client hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void fullViewAddView(View view) {
        videoFullView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Pages with the "myObj" bridge open a tapped picture in the picture viewer.
     */
    @Override
    public void addImageClickListener() {
        // Runs after a page reaches full progress. The script calls window.myObj.webshowImage with
        // the image source only when the page defines myObj, so pages without it ignore taps.
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){if(window.myObj)window.myObj.webshowImage(this.src);};}})()");
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
