/*
 * Shows popups for starting a live stream or a video and reports the user's choice through
 * callbacks. Each show method inflates a layout, wires its buttons and builds a PopupWindow. All
 * of them share the static fields, so each call replaces the window and context of the one before,
 * and only the newest window can be dismissed here. The context passed in must be an Activity,
 * because the parent window's alpha is changed through a cast. The parent is dimmed to half alpha
 * before a popup shows, and the dismiss listener restores full alpha.
 */
package com.obrifen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evmerix.base.util.DensityUtil;

import com.obrifen.app.R;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.HaveCommitted;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApprovePopupWindowUtils {
    /**
     * The window currently shown; each show call replaces it, and dismissApprovePopupWindow reads
     * it.
     */
    private static PopupWindow pw_approve;
    private static TextView tv_cancel, tv_affirm;
    /**
     * Last context given to a show method; setParentAlpha casts it to Activity.
     */
    private static Context mContext;
    private static View view;

    /**
     * 点击直播和视频按钮 弹出申请开播
     */
    public static void showApprovePopupWindow(Context context, View parentView, final CallBack callBack) {
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.pw_approve, null);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        // Full-height window with no dimming, though its dismiss listener still sets alpha to 1.
        // No ClickCallBack is passed, so only these two buttons report anything.
        initPopupWindow(view, parentView, WindowManager.LayoutParams.MATCH_PARENT, null);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before the callback runs, so a popup the callback opens is not
                // the one this dismiss closes.
                dismissApprovePopupWindow();
                if (callBack != null) {
                    callBack.onCancle();
                }
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dismissApprovePopupWindow();
                if (callBack != null) {
                    callBack.onAffirm();
                }
            }
        });
    }

    /**
     * Builds the popup at full width and the given height and shows it at the bottom of
     * parentView's window. The dismiss listener restores alpha and calls onClickClose, so every
     * dismissal reaches clickCallBack.onClickClose, including one started by a button handler.
     */
    private static void initPopupWindow(View view, View parentView, int height, final ClickCallBack clickCallBack) {
        pw_approve = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                height);

        // With focus and a background drawable set, touches outside the window and the Back key
        // close it.
        pw_approve.setOutsideTouchable(true);
        pw_approve.setFocusable(true);
        pw_approve.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The isShowing check in dismissApprovePopupWindow leaves a window that is already
                // closing alone, so this call does not dismiss it twice.
                dismissApprovePopupWindow();
                setParentAlpha(1.0f);
                if (clickCallBack != null) {
                    clickCallBack.onClickClose();
                }
            }
        });
        pw_approve.setBackgroundDrawable(new BitmapDrawable());
        pw_approve.setAnimationStyle(R.anim.pw_from_bottom);
        pw_approve.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Closes the current window only if it exists and is showing; otherwise it does nothing.
     */
    private static void dismissApprovePopupWindow() {
        if (pw_approve != null && pw_approve.isShowing()) {
            pw_approve.dismiss();
        }
    }

    private static void setParentAlpha(float alpha) {
        // Changes the alpha of the whole host Activity window: 0.5 dims it behind a popup and 1
        // restores it.
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }


    /**
     * 点击我要直播 我要视频 弹出选择直播 视频按钮 的弹窗
     */
    public static void showLiveAndVideoPopupWindow(Context context, View parentView, final ClickCallBack clickCallBack) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pw_live_and_video, null);
        TextView tv_live = (TextView) view.findViewById(R.id.tv_live);
        TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        tv_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here also fires the dismiss listener, so onClickClose is reported before
                // the live check runs.
                dismissApprovePopupWindow();
                setParentAlpha(1f);
                LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                // The stored user id must be a decimal integer string, or parseInt throws before
                // any request is sent.
                int userId = Integer.parseInt(loginInfo.getUserId());
                String token = loginInfo.getToken();
                // The check runs on an IO thread and its result arrives on the main thread, where
                // popups can be shown.
                SourceFactory.create().haveCommittedCheck(userId, token)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<HaveCommitted>() {
                            @Override
                            public void call(HaveCommitted haveCommitted) {
                                if (haveCommitted != null) {
                                    // When status and isCheck both equal 1, the committed-check
                                    // popup shows instead of a callback. Any other pair reaches
                                    // onClickLive with isCheck; for example, status 1 and isCheck
                                    // 0 gives onClickLive(0). A null result does nothing.
                                    if (haveCommitted.getStatus() == 1 && haveCommitted.getIsCheck() == 1) {

                                        showCommittedCheckPopupWindow(mContext);
                                    } else {
                                        if (clickCallBack != null) {
                                            clickCallBack.onClickLive(haveCommitted.getIsCheck());
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // When the request fails, the caller gets onClickLive with 0.
                                if (clickCallBack != null) {
                                    clickCallBack.onClickLive(0);
                                }
                            }
                        });
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissApprovePopupWindow();
                setParentAlpha(1f);
                if (clickCallBack != null) {
                    clickCallBack.onClickVideo();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissApprovePopupWindow();
                setParentAlpha(1f);
                if (clickCallBack != null) {
                    clickCallBack.onClickClose();
                }
            }
        });
        // Dims first, so the host window is already at half alpha when the popup appears.
        setParentAlpha(0.5f);
        // Height is 231 dp, converted to pixels by DensityUtil.
        initPopupWindow(view, parentView, DensityUtil.dip2px(mContext,231), clickCallBack);
    }



    /**
     * Shows a centered notice without any callback. Tapping its tip text or outside it closes the
     * notice and restores full alpha.
     */
    public static void showCommittedCheckPopupWindow(Context context) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pw_checked, null);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        tv_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissApprovePopupWindow();
                setParentAlpha(1f);
            }
        });
        setParentAlpha(0.5f);
        int screenWidth = DensityUtil.getScreenW(mContext);
        // Width is 60 less than DensityUtil.getScreenW reports; for example, 1080 gives 1020.
        int width = screenWidth - 60;
        pw_approve = new PopupWindow(view,
                width,
                WindowManager.LayoutParams.WRAP_CONTENT);

        pw_approve.setOutsideTouchable(true);
        pw_approve.setFocusable(true);
        pw_approve.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissApprovePopupWindow();
                setParentAlpha(1f);
            }
        });
        pw_approve.setBackgroundDrawable(new BitmapDrawable());
        pw_approve.setAnimationStyle(R.anim.pw_from_bottom);
        // Anchored to the Activity's decor view rather than a view the caller gives, so only an
        // Activity context works.
        pw_approve.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public interface CallBack {
        void onCancle();

        void onAffirm();
    }

    /**
     * Choices from the live/video popup; onClickLive gets the server's isCheck value, or 0 when
     * the request fails.
     */
    public interface ClickCallBack {
        void onClickLive(int isCheck);

        void onClickVideo();

        void onClickClose();
    }
}
