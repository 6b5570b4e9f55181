/*
 * Feeds BaseObserver responses and failures and records which BaseUiInterface method each one
 * reaches. A response with error 0 and code 0 goes to onSuccess. A nonzero error or code goes to
 * showDataException with the response's msg. An IOException goes to showNetworkException, any
 * other failure goes to showUnknownException, and each failure is followed by showLoadingComplete.
 */
package com.calririo.beautylive.presentation.ui.base;

import android.app.Dialog;

import com.calririo.beautylive.data.bean.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * Records the UI calls in order, so that one string comparison checks both which calls were
     * made and their sequence.
     */
    private final List<String> calls = new ArrayList<>();

    private final BaseUiInterface ui = new BaseUiInterface() {
        public void showDataException(String msg) { calls.add("data:" + msg); }
        public void showNetworkException() { calls.add("network"); }
        public void showUnknownException() { calls.add("unknown"); }
        public void showLoadingComplete() { calls.add("complete"); }
        public Dialog showLoadingDialog() { return null; }
        public void dismissLoadingDialog() { }
    };

    private final BaseObserver<BaseResponse<String>> observer = new BaseObserver<BaseResponse<String>>(ui) {
        @Override
        public void onSuccess(BaseResponse<String> response) { calls.add("success:" + response.getData()); }
    };

    private static BaseResponse<String> response(String json) {
        // The TypeToken keeps the String type of data; Gson's fromJson accepts the unquoted keys
        // and single quotes used in these samples.
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() { }.getType());
    }

    @Test
    public void answersAreSortedByErrorAndCode() {
        observer.onNext(response("{code:0,error:0,msg:'ok',data:'d'}"));
        observer.onNext(response("{code:0,error:3,msg:'bad captcha'}"));
        // error is absent here, so only the nonzero code sends this response to showDataException.
        observer.onNext(response("{code:5,msg:'no such user'}"));
        assertEquals("[success:d, data:bad captcha, data:no such user]", calls.toString());
    }

    @Test
    public void failedRequestsShowNetworkOrUnknownAndEndLoading() {
        observer.onError(new IOException("refused"));
        observer.onError(new IllegalStateException("parse"));
        // A complete call follows each failure, after the network or unknown call.
        assertEquals("[network, complete, unknown, complete]", calls.toString());
    }
}
