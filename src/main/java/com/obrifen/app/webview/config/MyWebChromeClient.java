/*
 * Bridges a WebView's chrome events to an IWebPageView, which must be a WebViewActivity because
 * the constructor casts it. Progress is passed on, and at 100 the page is shown and its images are
 * made tappable. Full-screen video moves the video view into the page view's frame and back. File
 * inputs start an image picker on the activity and keep the page's callback until the activity
 * hands back the result through mUploadMessage or mUploadMessageForAndroid5.
 */
package com.obrifen.app.webview.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obrifen.app.webview.WebViewActivity;

/**
 * Reports page progress and full-screen video to the hosting page view, and answers the page's file inputs with a picked image.
 */
public class MyWebChromeClient extends WebChromeClient {
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    protected ValueCallback<Uri> mUploadMessage;
    protected ValueCallback<Uri[]> mUploadMessageForAndroid5;
    protected WebViewActivity mActivity;
    private IWebPageView mIWebPageView;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    public MyWebChromeClient(IWebPageView mIWebPageView) {
        this.mIWebPageView = mIWebPageView;
        // Any other IWebPageView makes this cast throw a ClassCastException.
        this.mActivity = (WebViewActivity) mIWebPageView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mIWebPageView.startProgress(newProgress);
        // Each report of 100 reruns the steps below.
        if (newProgress == 100) {
            mIWebPageView.hindProgressBar();
            mIWebPageView.showWebView();
            mIWebPageView.addImageClickListener();
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is declined at once through
        // its own callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mIWebPageView.hindWebView();
        mIWebPageView.fullViewAddView(view);
        mCustomView = view;
        mCustomViewCallback = callback;
        mIWebPageView.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        // Lets back() call this safely when no video is showing.
        if (mCustomView == null) {
            return;
        }
        mIWebPageView.hindVideoFullView();
        mCustomView = null;
        // The stored callback tells the WebView that the video has left full screen.
        mCustomViewCallback.onCustomViewHidden();
        mIWebPageView.showWebView();
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    /**
     * This is not an override: the WebView on older platforms looks for this method by name.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooserImpl(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        openFileChooserImplForAndroid5(filePathCallback);
        // Returning true commits to giving the callback a value, which the activity result later
        // supplies.
        return true;
    }

    protected void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        mActivity.startActivityForResult(pickImage(), FILECHOOSER_RESULTCODE);
    }

    protected void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        mActivity.startActivityForResult(pickImage(), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private static Intent pickImage() {
        return Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), null);
    }

    public void mUploadMessage(Intent data, int resultCode) {
        if (mUploadMessage == null) {
            return;
        }
        mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
        mUploadMessage = null;
    }

    public void mUploadMessageForAndroid5(Intent data, int resultCode) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
        // The newer callback gets an empty array instead of null when nothing was picked. Clearing
        // it afterwards keeps a stale result from reaching a later input.
        mUploadMessageForAndroid5.onReceiveValue(result == null ? new Uri[]{} : new Uri[]{result});
        mUploadMessageForAndroid5 = null;
    }
}
