/*
 * Lets file inputs in a WebView pick either one photo or one video and hands the chosen file's URI
 * back to the page. A JavaScript bridge registered as "myObj" sets openVideo and shows or hides a
 * loading dialog, and openVideo decides which picker the next file input opens. Both chooser entry
 * points leave the page's callback in the shared mUploadMessageForAndroid5 field. The photo result
 * comes back through mUploadMessageForAndroid5(Intent, int); the video result comes through a
 * selection callback. While the video picker is open, a once-a-second poll replies with an empty
 * array if the picker screen is left without a choice. Each path sets the callback to null after
 * replying, so a later event cannot answer it a second time.
 */
package com.obrifen.app.home.vote;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.garsatia.ucrop.entity.LocalMedia;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.obrifen.app.R;
import com.obrifen.app.webview.config.IWebPageView;
import com.obrifen.app.webview.config.MyWebChromeClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class VoteMyWebChromeClient extends MyWebChromeClient {

    /**
     * Tag for the poll's log lines in startVideo.
     */
    private static final String TAG = VoteMyWebChromeClient.class.getCanonicalName();
    private String mVideoUrl;
    /**
     * Set from page script through the bridge. It is read only when the delayed picker launch
     * runs, so the page must set it before the file input opens.
     */
    private boolean openVideo;
    Handler handler = new Handler();
    Subscription subscribe = null;
    private ProgressDialog mProgressDialog;
    /**
     * Handed to the bridge object. These three methods are how page script reaches this client's
     * state and dialog.
     */
    private JsComeback jsComeback = new JsComeback() {
        @Override
        public void openVideo(boolean isOpen) {
            openVideo = isOpen;
        }

        @Override
        public void showLoading() {
            showLoadingDialog();
        }

        @Override
        public void endLoading() {
            dismissLoadingDialog();
        }

    };
    /**
     * The same list is passed into every video picker configuration, so it is reused between
     * launches rather than rebuilt.
     */
    private List<LocalMedia> selectMedia = new ArrayList<>();

    public VoteMyWebChromeClient(IWebPageView mIWebPageView) {
        super(mIWebPageView);
        // Registered in the constructor, so pages loaded into this WebView later can call the
        // bridge as window.myObj.
        mActivity.webView.addJavascriptInterface(new VoteNiuGouJsClickInterface(jsComeback, mActivity), "myObj");
    }


    /**
     * Returning true means the app takes charge of filePathCallback. Every later path must
     * therefore call onReceiveValue on it, including with an empty array on cancel, or the page's
     * input gets no answer.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        openFileChooserImplForAndroid5(filePathCallback);
        return true;
    }

    /**
     * handling input [File] inside web page
     */
    @Override
    protected void openFileChooserImpl(final ValueCallback<Uri> uploadMsg) {
        // Wraps the single-Uri callback as a Uri[] callback so both pickers reply through
        // mUploadMessageForAndroid5. For example, an empty array becomes null and [a, b] becomes
        // a.
        mUploadMessage = uploadMsg;
        mUploadMessageForAndroid5 = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                uploadMsg.onReceiveValue(value != null && value.length > 0 ? value[0] : null);
            }
        };
        // openVideo is checked when the runnable runs, 250 ms later, not when the chooser is
        // requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (openVideo) {
                    startVideo();
                } else {
                    // Uses the Android 5 result code even on this path, so the result is routed to
                    // mUploadMessageForAndroid5 and its wrapper above.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(mActivity, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);

                }
            }
        }, 250);
    }


    /**
     * more than android 5.0
     *
     * @param uploadMsg
     */
    @Override
    protected void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (openVideo) {
                    startVideo();
                } else {
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(mActivity, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                }
            }
        }, 250);
    }

    /**
     * 回调拿到的图片 less than andorid 5.0
     *
     * @param data
     */
    @Override
    public void mUploadMessage(Intent data, int resultCode) {
        // A result with no pending request is ignored.
        if (null == mUploadMessage)
            return;
        // Cancelled or missing data gives null, which tells the page that nothing was chosen.
        Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                : data.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;

    }

    /**
     * more than 5.0 回调拿到的图片
     *
     * @param data
     */
    @Override
    public void mUploadMessageForAndroid5(Intent data, int resultCode) {
        if (null == mUploadMessageForAndroid5)
            return;

        List<String> photos = null;
        // Any non-OK result leaves photos null, which leads to the empty-array reply below.
        if (   data != null && resultCode == Activity.RESULT_OK) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        if(photos!=null){
            // Only the first path is sent back, which matches the picker's photo count of 1.
            Uri uri = Uri.fromFile(new File(photos.get(0)));
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
        }else{
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
        }
        // Cleared so the same callback is never answered twice.
        mUploadMessageForAndroid5 = null;

    }

    private void startVideo() {
        FunctionConfig config = new FunctionConfig();
        config.setType(2);
        config.setCopyMode(0);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        config.setMaxSelectNum(1);
        config.setSelectMode(2);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(true);
        config.setPreviewVideo(true);//是否可预览视频
        config.setRecordVideoDefinition(1);//配置录制视频的清晰度
        config.setRecordVideoSecond(20);//  录制视频秒数
        config.setCropW(0);
        config.setCropH(0);
        config.setCheckNumMode(false);
        config.setCompressQuality(100);
        config.setImageSpanCount(4);
        config.setSelectMedia(selectMedia);
        config.setCompressFlag(1);
        config.setCompressW(0);
        config.setCompressH(0);
        // Stores the configuration that openPhoto below reads, so it must come before that call.
        PictureConfig.init(config);


        // Watches for the picker closing without a selection. The work is posted to the Handler so
        // the callback and its field are used on the Handler's thread, not the timer thread.
        subscribe = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Already answered by onSelectSuccess, so this tick does nothing.
                        if (mUploadMessageForAndroid5 == null) {
                            return;
                        }
                        ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);

                        if (activityManager == null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                            mUploadMessageForAndroid5 = null;
                            subscribe.unsubscribe();
                            return;
                        }
                        // Reads the top activity of the running task. While that activity is the
                        // picker grid, or its name contains "VideoCamera", the picker counts as
                        // still open. Any other activity means the user left, so the page gets an
                        // empty array.
                        String topClassName = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
                        if (!(topClassName.contains(PictureImageGridActivity.class.getCanonicalName())) && !(topClassName.contains("VideoCamera"))){
                            Log.d(TAG, "PictureImageGridActivity已经关闭");
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                            mUploadMessageForAndroid5 = null;
                            subscribe.unsubscribe();
                        } else {
                            Log.d(TAG, "PictureImageGridActivity存在");
                        }
                    }
                });
            }
        });

        PictureConfig.getPictureConfig().openPhoto(mActivity, new PictureConfig.OnSelectResultCallback() {

            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {

                // The poll has already replied, so only the timer still needs stopping.
                if (mUploadMessageForAndroid5 == null) {
                    subscribe.unsubscribe();
                    return;
                }
                // An empty selection is answered with an empty array rather than left pending.
                if (resultList.size() != 0) {
                    Log.d("====", resultList.get(0).getPath() + "");
                    Uri uri = Uri.fromFile(new File(resultList.get(0).getPath()));
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{uri});
                } else {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                // Stops the poll once the page has its answer.
                subscribe.unsubscribe();

            }
        });
    }
    /**
     * Dismisses any dialog already showing first, so repeated showLoading calls leave only one
     * dialog on screen. The new dialog can be cancelled by the user.
     */
    public Dialog showLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(mActivity, null, mActivity.getString(R.string.image_loading_dialog_text), true, true);
        return mProgressDialog;
    }

    /**
     * The reference is cleared only if the dialog is still showing. A dialog the user cancelled
     * keeps its reference until the next showLoadingDialog replaces it.
     */
    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Callbacks through which the bridge reaches this client: choosing the picker type and
     * toggling the loading dialog.
     */
    interface JsComeback {
        void openVideo(boolean isOpen);

        void showLoading();

        void endLoading();
    }
}
