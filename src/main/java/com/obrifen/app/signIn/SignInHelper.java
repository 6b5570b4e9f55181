/*
 * Runs the daily sign-in flow: it asks the server for the user's sign-in state, opens a sign-in
 * list dialog when the response code is "0", and shows a toast otherwise. When the user signs in
 * from that dialog, it asks the server for the reward. A reward with code "0" opens a reward
 * dialog after 500 ms and is added to the locally stored balance, and the reward dialog closes
 * after three seconds with a sound. Network calls run on the io scheduler, and each dialog and the
 * toast are shown on the main thread.
 */
package com.obrifen.app.signIn;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.provider.user.AccountRepository;

import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.room.GetDaySign;
import com.calririo.beautylive.data.bean.room.SignInReward;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.widget.task.SignInListDialog;
import com.calririo.beautylive.presentation.ui.widget.task.SignInListDialogBuilder;
import com.calririo.beautylive.presentation.ui.widget.task.SignInStarDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SignInHelper {
    /**
     * Reads the token and user id from AccountRepository when the request is built, so it needs a
     * logged-in account.
     */
    public void getSignInfo(Context context) {
        SourceFactory.create().getSignInfoFromServer(AccountRepository.getToken(), AccountRepository.getLiveUserInfo().getUserId())
                .filter(new Func1<GetDaySign, Boolean>() {
                    @Override
                    public Boolean call(GetDaySign getDaySign) {
                        boolean isSign = getDaySign.getCode().equals("0");
                        if (!isSign) {
                            // The filter runs on the io thread because it sits before observeOn,
                            // so the toast is posted to the main looper instead of being shown
                            // here.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.ShowToast("今日已签到过，明天再来", context);
                                }
                            });
                        }
                        // Returning false drops the response, so the subscriber never sees it and
                        // no list dialog opens.
                        return isSign;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDaySign>() {
                    @Override
                    public void call(GetDaySign getDaySign) {
                        if (getDaySign != null) {
                            showSignInDialog(context, getDaySign.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void showSignInDialog(final Context context, GetDaySign.Data data) {
        // The listener receives an int from the dialog as today; it is carried unchanged into the
        // reward dialog.
        SignInListDialog.newSignInListDialog(context).setData(data).setOnSignInTodayListener(
                new SignInListDialogBuilder.OnSignInTodayListener() {
                    @Override
                    public void OnSignInToday(final int today) {
                        SourceFactory.create().getSignInStar(
                                AccountRepository.getToken(), AccountRepository.getLiveUserInfo().getUserId())
                                .filter(new Func1<SignInReward, Boolean>() {
                                    @Override
                                    public Boolean call(SignInReward signInReward) {
                                        // Only responses with code "0" reach the subscriber;
                                        // others are dropped with no message.
                                        return signInReward.getCode().equals("0");
                                    }
                                })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<SignInReward>() {
                                    @Override
                                    public void call(SignInReward signInReward) {
                                        if (signInReward != null) {
                                            //弹出签到有礼界面
                                            startAnim(context, Integer.valueOf(signInReward.getData()), today);
                                            LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                                            // Adds the reward to the cached balance and saves it
                                            // back, so the stored login info reflects it without
                                            // another server call.
                                            loginInfo.setTotalBalance(loginInfo.getTotalBalance() + Double.parseDouble(signInReward.getData()));

                                            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                }).create().show();
    }

    /**
     * 延时500毫秒后弹出签到有礼界面
     */
    private void startAnim(final Context context, final int money, final int today) {
        // The 500 ms timer runs on io, and observeOn hands showReward to the main thread, where
        // the dialog is built.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                showReward(context, money, today);
                            }
                        }
                );
    }

    /**
     * 签到有礼界面，3秒后播放音效并关闭
     */
    private void showReward(final Context context, int star, final int today) {
        final SignInStarDialog signInStarDialog = SignInStarDialog.newSignInStarDialog(context).setMoney(star)
                .setToday(today).create();
        signInStarDialog.show();
        // The dialog shows at once; after three seconds the sound starts and the dialog is
        // dismissed, in that order, on the main thread.
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // MediaPlayer.create returns an already prepared player, so start can
                        // follow directly.
                        MediaPlayer mMediaPlayer = MediaPlayer.create(context, com.obrifen.app.R.raw.get_star);
                        mMediaPlayer.start();
                        signInStarDialog.dismiss();
                    }
                });
    }
}
