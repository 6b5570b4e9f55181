/*
 * Runs the avatar change as a chain of activity results. Results under request codes 200 and 100
 * each lead into a crop, and the crop's result gives the file to upload. The upload helper returns
 * a URL, which ProfilePresenter then writes to the profile. Only after the server confirms the
 * write does onProfileWriteSuccess show the new picture, broadcast it and set the activity result.
 * avatarUrl is the state that links the upload callback to that confirmation.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.main.photo.CropPhotoUtils;
import com.calririo.beautylive.util.PopupWindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.helper.ImageUploadHelper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * My avatar: take or pick a picture, crop it, upload it, store its address in my profile; the new address is posted as BaseResponse<String>.
 */
public class EditAvatarActivity extends BaseActivity implements ProfileEditInterface {
    /**
     * Intent extra key for the current avatar path; init reads it once.
     */
    private static final String EXTRA_AVATAR = "avatar";
    private SimpleDraweeView draweeAvatar;
    private ProfilePresenter presenter;
    private ImageUploadHelper uploadHelper;
    /**
     * Set by the upload callback just before the profile write starts, then read by
     * onProfileWriteSuccess; it holds the URL of the latest successful upload.
     */
    private String avatarUrl;

    public static Intent createIntent(Context context, String avatar) {
        return new Intent(context, EditAvatarActivity.class).putExtra(EXTRA_AVATAR, avatar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        presenter = new ProfilePresenter(this);
        uploadHelper = new ImageUploadHelper();
        draweeAvatar = $(R.id.edit_avatar_image);
        subscribeClick(R.id.edit_avatar_back, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });
        subscribeClick(R.id.edit_avatar_change, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PopupWindowUtils.showAvatarPopupWindow(EditAvatarActivity.this, draweeAvatar);
            }
        });
    }

    @Override
    protected void init() {
        // A missing or empty extra leaves the drawee as the layout set it; a present path goes
        // through wrapPathToUri before display.
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        if (!TextUtils.isEmpty(avatar)) {
            draweeAvatar.setImageURI(SourceFactory.wrapPathToUri(avatar));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery, camera or crop result has nothing to act on, so every branch below
        // is skipped.
        if (resultCode != RESULT_OK) return;
        // For 200 the returned data is handed to readLocalImage.
        if (requestCode == 200) {
            CropPhotoUtils.readLocalImage(this, data);
        } else if (requestCode == 100) {
            // For 100 the returned data is ignored. The image is taken from the fixed
            // userAvatar/ORIGINAL_AVATAR Uri and sent to the crop with PIC_REQUEST_CROP, whose
            // result comes back to the branch below.
            Uri uri = CropPhotoUtils.getOutputMediaFileUri(CropPhotoUtils.userAvatar, CropPhotoUtils.ORIGINAL_AVATAR);
            CropPhotoUtils.startPhotoCrop(this, uri, CropPhotoUtils.getUriString(this, uri), CropPhotoUtils.PIC_REQUEST_CROP);
        } else if (requestCode == CropPhotoUtils.PIC_REQUEST_CROP) {
            // A null crop Uri ends the flow quietly, with no upload and no message.
            Uri cropped = CropPhotoUtils.readCropImage(data);
            if (cropped != null) upload(new File(cropped.getPath()));
        }
    }

    private void upload(File file) {
        // The dialog stays up through both the upload and the profile write. It is dismissed on
        // upload failure or cancel, or in onProfileWriteSuccess.
        showLoadingDialog();
        // Only one path is uploaded, and only the single-URL onSuccess acts; the keys/domain
        // variant and progress callbacks do nothing.
        uploadHelper.attemptUpload(Collections.singletonList(file.getPath()), new ImageUploadHelper.Listener() {
            @Override
            public void onSuccess(String url) {
                avatarUrl = url;
                // The URL is written under the RESULT_AVATAR field name, the same key later used
                // for the activity result extra.
                presenter.editProfile(ModifyPersonalInfoActivity.RESULT_AVATAR, url);
            }

            @Override
            public void onSuccess(List<String> keys, String domain) {
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onFail(String errorMsg) {
                dismissLoadingDialog();
                // A message from the helper is shown when present; an empty one falls back to the
                // generic failure text.
                toastShort(TextUtils.isEmpty(errorMsg) ? getString(R.string.edit_avatar_failed) : errorMsg);
            }

            @Override
            public void onCancel() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onProfileWriteSuccess() {
        dismissLoadingDialog();
        // The drawee switches to the uploaded image only once the server has stored its address.
        draweeAvatar.setImageURI(SourceFactory.wrapPathToUri(avatarUrl));
        BaseResponse<String> path = new BaseResponse<>();
        path.setData(avatarUrl);
        // EventBus subscribers to BaseResponse receive one whose data is the new avatar URL.
        EventBus.getDefault().post(path);
        // The result is set but the screen stays open, so the user sees the new avatar and leaves
        // through back.
        setResult(RESULT_OK, new Intent().putExtra(ModifyPersonalInfoActivity.RESULT_AVATAR, avatarUrl));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the presenter's tasks and the upload helper are released after the base teardown.
        presenter.unsubscribeTasks();
        uploadHelper.onDestroy();
    }
}
