/*
 * Builds a one-property JSON object from a field name and value and sends its text to the
 * repository's editProfile. On success it tells the view through onProfileWriteSuccess; errors go
 * through BaseObserver with the view. Each request is registered with addSubscription, so the
 * view's unsubscribeTasks reaches it.
 */
package com.calririo.beautylive.presentation.ui.main.me.profile;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.google.gson.JsonObject;

/**
 * Stores one field of my profile (nickname, intro, avatar) on the server.
 */
public class ProfilePresenter extends BasePresenter<ProfileEditInterface> {

    public ProfilePresenter(ProfileEditInterface uiInterface) {
        super(uiInterface);
    }

    public void editProfile(String field, String value) {
        JsonObject profile = new JsonObject();
        // For example, field "x" and value "y" give the body {"x":"y"}. A null value is stored as
        // JSON null.
        profile.addProperty(field, value);
        addSubscription(SourceFactory.create().editProfile(profile.toString())
                .compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The response data is not inspected; any response that BaseObserver
                        // passes to onSuccess counts as stored.
                        getUiInterface().onProfileWriteSuccess();
                    }
                }));
    }
}
