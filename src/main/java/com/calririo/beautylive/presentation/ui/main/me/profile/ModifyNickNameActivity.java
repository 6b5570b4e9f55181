/*
 * Shows the current nickname from the intent in a text field. On save, the trimmed text goes to
 * ProfilePresenter. The server's confirmation arrives in onProfileWriteSuccess, which returns that
 * text to the caller and closes the screen. It shares the activity_modify_text layout with the
 * signature editor and sets only its own title.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

import rx.functions.Action1;

/**
 * Edits my nickname: "save" stores it on the server, then returns it under RESULT_NICKNAME.
 */
public class ModifyNickNameActivity extends BaseActivity implements ProfileEditInterface {
    private static final String EXTRA_VALUE = "value";
    private EditText etValue;
    private ProfilePresenter presenter;

    public static Intent createIntent(Context context, String nickname) {
        return new Intent(context, ModifyNickNameActivity.class).putExtra(EXTRA_VALUE, nickname);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_text;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        presenter = new ProfilePresenter(this);
        etValue = $(R.id.modify_et_value);
        subscribeClick(R.id.modify_back, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        subscribeClick(R.id.modify_save, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The text is trimmed but not otherwise checked here, so an empty field is sent as
                // an empty string.
                presenter.editProfile(ModifyPersonalInfoActivity.RESULT_NICKNAME, etValue.getText().toString().trim());
            }
        });
    }

    @Override
    protected void init() {
        ((android.widget.TextView) $(R.id.modify_title)).setText(R.string.modify_nickname_title);
        // A missing extra gives setText(null), which leaves the field empty.
        etValue.setText(getIntent().getStringExtra(EXTRA_VALUE));
    }

    @Override
    public void onProfileWriteSuccess() {
        // The field is read again at callback time, not taken from what was sent, so edits made
        // while the request ran would be returned.
        setResult(RESULT_OK, new Intent().putExtra(ModifyPersonalInfoActivity.RESULT_NICKNAME, etValue.getText().toString().trim()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending profile writes are ended with the screen.
        presenter.unsubscribeTasks();
    }
}
