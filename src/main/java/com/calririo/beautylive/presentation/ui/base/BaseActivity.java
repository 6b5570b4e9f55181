/*
 * Base for the app's activities: it calls the subclass hooks, answers the BaseUiInterface calls
 * with toasts and a single loading dialog, throttles clicks and closes on a left-edge swipe. Each
 * instance listens for a local finish broadcast from onCreate until onDestroy, so any activity can
 * close all the others. Click subscriptions and the dialog live until onDestroy releases them.
 */
package com.calririo.beautylive.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.L;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Creation order: parseIntentData, setContentView(getLayoutId()), findViews, init, setListeners.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseUiInterface {
    /**
     * Local broadcast that closes every open BaseActivity except the one named by EXTRA_CLASS_NAME.
     */
    public static final String ACTION_FINISH = "com.calririo.beautylive.ACTION_FINISH";
    public static final String EXTRA_CLASS_NAME = "class_name";

    /**
     * Simple name of the concrete subclass, used as the log tag.
     */
    protected final String LOG_TAG = getClass().getSimpleName();
    private final CompositeSubscription mClickSubscriptions = new CompositeSubscription();
    private Dialog mLoadingDialog;
    private boolean mSwipeBackEnable = true;
    /**
     * X where a swipe from the left edge began, or -1 when the current gesture did not start at
     * the edge.
     */
    private float mSwipeStartX = -1;

    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares simple class names, so the sender closes too unless it passes its own name;
            // a null extra closes every receiver.
            if (!BaseActivity.this.getClass().getSimpleName().equals(intent.getStringExtra(EXTRA_CLASS_NAME))) {
                finish();
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract void findViews(Bundle savedInstanceState);

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFinishReceiver, new IntentFilter(ACTION_FINISH));
        // Extras are read before the layout is set, so findViews and init can use them.
        parseIntentData(getIntent(), false);
        setContentView(getLayoutId());
        findViews(savedInstanceState);
        init();
        setListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        parseIntentData(intent, true);
    }

    /**
     * Reads the extras; isFromNewIntent is true when the running activity is started again.
     */
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
    }

    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        // Releases the click streams, the receiver and any showing dialog before the activity is
        // torn down.
        mClickSubscriptions.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFinishReceiver);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void toastShort(String msg) {
        CustomToast.makeCustomText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(int resId) {
        toastShort(getString(resId));
    }

    /**
     * Clicks within 500 ms of the last handled one are dropped.
     */
    protected void subscribeClick(View view, Action1<Void> action) {
        // Example: taps at 0, 300 and 600 ms fire only at 0 and 600, because throttleFirst opens a
        // new 500 ms window after each click it passes.
        mClickSubscriptions.add(RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(action));
    }

    protected void subscribeClick(int id, Action1<Void> action) {
        // The view must exist in the current layout, so call this after setContentView, as
        // setListeners is.
        subscribeClick(findViewById(id), action);
    }

    /**
     * For a control whose feature is not offered yet: a click only says so.
     */
    protected void subscribeFeatureStub(View view) {
        subscribeClick(view, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toastShort(R.string.feature_not_available);
            }
        });
    }

    public void sendFinishBroadcast(String exceptClassName) {
        Intent intent = new Intent(ACTION_FINISH);
        intent.putExtra(EXTRA_CLASS_NAME, exceptClassName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * When enabled, a swipe starting at the left edge and crossing a third of the screen closes it.
     */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackEnable) {
            // Decor width in pixels; for example, 1080 gives an edge zone under 54 px and a
            // required travel of more than 360 px.
            int width = getWindow().getDecorView().getWidth();
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A down outside the edge zone stores -1, so the up that ends that gesture cannot
                // close the activity.
                mSwipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mSwipeStartX >= 0 && ev.getX() - mSwipeStartX > width / 3f) {
                mSwipeStartX = -1;
                finish();
                // The up is consumed and not passed on to the views.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showDataException(String msg) {
        toastShort(msg);
    }

    @Override
    public void showNetworkException() {
        toastShort(R.string.msg_network_error);
    }

    @Override
    public void showUnknownException() {
        toastShort(R.string.msg_unknown_error);
    }

    @Override
    public void showLoadingComplete() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // Only one dialog at a time: one that is still showing is logged and dismissed before the
        // new one replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            L.e(LOG_TAG, "Call show loading dialog while dialog is still showing");
            mLoadingDialog.dismiss();
        }
        // Indeterminate and not cancelable, so the user cannot back out of it; it stays until it
        // is dismissed.
        mLoadingDialog = ProgressDialog.show(this, null, getString(R.string.loading_dialog_text), true, false);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
