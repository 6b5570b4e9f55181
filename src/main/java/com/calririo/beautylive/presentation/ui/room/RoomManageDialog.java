/*
 * A small dialog with a report button and a cancel button for one user. Report sends userReport
 * for the user's id on the async schedulers, shows the server's result and closes the dialog;
 * cancel just closes it. dismiss cancels any pending report before closing, so a late response
 * does not act on a dismissed dialog.
 */
package com.calririo.beautylive.presentation.ui.room;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.websocket.WebSocketService;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 用户管理：举报该用户
 */
public class RoomManageDialog extends Dialog {
    /**
     * The user who is reported.
     */
    private final UserInfo info;
    /**
     * The most recent report request; each tap replaces it.
     */
    private Subscription subscription;

    public RoomManageDialog(Context context, WebSocketService webService, UserInfo info, String token, String uid) {
        super(context, R.style.DialogStyle);
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_manage);
        findViewById(R.id.room_manage_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscription = SourceFactory.create().userReport(info.getId())
                        .compose(BasePresenter.<BaseResponse<Object>>applyAsySchedulers())
                        .subscribe(new Action1<BaseResponse<Object>>() {
                            @Override
                            public void call(BaseResponse<Object> response) {
                                // Code 0 counts as success and shows the fixed text; any other
                                // code shows the server's message. The dialog closes in both
                                // cases.
                                CustomToast.makeCustomText(getContext(), response.getCode() == 0
                                        ? getContext().getString(R.string.room_manage_reported) : response.getMsg(), Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On a network error the dialog stays open so the user can try
                                // again.
                                CustomToast.makeCustomText(getContext(), R.string.msg_network_error, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        findViewById(R.id.room_manage_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Null until the first tap on report.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.dismiss();
    }
}
