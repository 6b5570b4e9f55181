/*
 * Every update goes through write, which subscribes to the request and picks the view callback by
 * its report code: WRITE calls onProfileWriteSuccess, CHANGE calls onProfileChangeSuccess, and any
 * other code, such as the 0 used for region and emotion, calls neither.
 */
package com.calririo.beautylive.presentation.ui.login;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Writes my profile to the server: nickname and sex (reported as a write), birthday (reported as a change), home region, emotional state.
 */
public class UserInfoWritePresenter extends BasePresenter<UserInfoWriteInterface> {
    /**
     * Report codes for write; 0 is used as the code for no callback.
     */
    private static final int WRITE = 1, CHANGE = 2;

    public UserInfoWritePresenter(UserInfoWriteInterface uiInterface) {
        super(uiInterface);
    }

    public void fixProfile(String nickname, int gender) {
        // For nickname "Ann" and gender 1 the body sent is {"nickname":"Ann","sex":1}.
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", nickname);
        profile.addProperty("sex", gender);
        write(SourceFactory.create().editProfile(profile.toString()), WRITE);
    }

    /** birthday: Unix seconds. */
    public void updateBirthday(String birthday) {
        // setBirthday receives null as its first argument; only the birthday value is passed.
        write(SourceFactory.create().setBirthday(null, birthday), CHANGE);
    }

    /** The region by its ids; the server stores the names. */
    public void updateProvince(String token, String area, String provinceId, String cityId, String districtId) {
        // The repository call takes token last, unlike this method's own parameter order.
        write(SourceFactory.create().getProvince(area, provinceId, cityId, districtId, token), 0);
    }

    public void updateEmotion(String token, int emotion) {
        write(SourceFactory.create().getEmotion(token, emotion), 0);
    }

    private void write(Observable<BaseResponse<String>> call, final int report) {
        addSubscription(call.compose(BasePresenter.<BaseResponse<String>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (report == WRITE) {
                            getUiInterface().onProfileWriteSuccess();
                        } else if (report == CHANGE) {
                            getUiInterface().onProfileChangeSuccess();
                        }
                    }
                }));
    }
}
