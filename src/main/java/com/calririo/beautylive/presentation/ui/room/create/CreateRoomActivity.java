/*
 * Starts a broadcast as a chain of two server calls. A click first asks for push-stream info for
 * the logged-in user. When that succeeds, it creates a room from the entered title, the privacy
 * flag and the password. Only when both calls succeed does it build publisher arguments with the
 * stream JSON and the created room, open RoomActivity, and finish itself. The user, title and
 * privacy flag are read before the first request. The password is read only when the second
 * request is built, so it reflects any edit made while the first call was loading.
 */
package com.calririo.beautylive.presentation.ui.room.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.PushStreamInfo;
import com.calririo.beautylive.data.bean.room.CreateRoomBean;
import com.calririo.beautylive.data.repository.ISource;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.publish.PublishFragment;

import rx.functions.Action1;

/**
 * 开播：填写标题（可选私密直播和密码），向服务器取推流信息并创建房间，然后进入推流直播间
 */
public class CreateRoomActivity extends BaseActivity {
    /**
     * Intent key for the city. Its value becomes the prefix of the fifth argument of the
     * create-room request.
     */
    public static final String EXTRA_CITY = "city";
    private EditText etTitle, etPassword;
    private CheckBox cbPrivate;

    public static Intent createIntent(Context context, String city, String province) {
        return new Intent(context, CreateRoomActivity.class).putExtra(EXTRA_CITY, city);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        etTitle = $(R.id.create_room_et_title);
        etPassword = $(R.id.create_room_et_password);
        cbPrivate = $(R.id.create_room_cb_private);
    }

    @Override
    protected void init() {
        // Each click delivered by subscribeClick starts a new createRoom chain.
        subscribeClick(R.id.create_room_btn_start, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                createRoom();
            }
        });
    }

    /**
     * Nests the room request inside the stream request's success, because the room needs the
     * stream name and the room screen needs the stream JSON.
     */
    private void createRoom() {
        final ISource source = SourceFactory.create();
        // Assumes a stored login: me is dereferenced for its user id straight away, and again
        // inside both callbacks.
        final LoginInfo me = LocalDataManager.getInstance().getLoginInfo();
        // Trimmed, so "  Hi " is sent as "Hi" in both the title and the combined text.
        final String title = etTitle.getText().toString().trim();
        final boolean isPrivate = cbPrivate.isChecked();
        showLoadingDialog();
        source.generatePushStreaming(me.getUserId())
                .compose(BasePresenter.<BaseResponse<PushStreamInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        final PushStreamInfo stream = response.getData();
                        // Example: city "Hangzhou", title "Hi", private unchecked gives the text
                        // "Hangzhou Hi", flag '0', a null password and 0. A missing city extra is
                        // null, and concatenation turns that into "null Hi". Checked private sends
                        // '1', the password text and 1.
                        source.postCreatRoom(me.getUserId(), title, stream.getStreamName(), "0",
                                getIntent().getStringExtra(EXTRA_CITY) + " " + title, isPrivate ? '1' : '0',
                                isPrivate ? etPassword.getText().toString() : null, isPrivate ? 1 : 0)
                                .compose(BasePresenter.<BaseResponse<CreateRoomBean>>applyAsySchedulers())
                                .subscribe(new BaseObserver<BaseResponse<CreateRoomBean>>(CreateRoomActivity.this) {
                                    @Override
                                    public void onSuccess(BaseResponse<CreateRoomBean> created) {
                                        CreateRoomBean room = created.getData();
                                        // The stream JSON from the first response and the room
                                        // from the second are packed together with the anchor role
                                        // for the publisher.
                                        Bundle args = PublishFragment.createArgs(stream.getStreamJson(), PublishFragment.RTC_ROLE_ANCHOR,
                                                room.getRoomId(), room);
                                        // Opens the room with the fixed value 2, the new room id,
                                        // and the user's own id and nickname.
                                        startActivity(RoomActivity.createIntent(CreateRoomActivity.this, 2, room.getRoomId(),
                                                me.getUserId(), me.getNickname(), args));
                                        // Finishing here means that leaving the room does not
                                        // return to this form.
                                        finish();
                                    }
                                });
                    }
                });
    }
}
