/*
 * Loads pages of coin income and coin spending records for the current account token through
 * GoldApi. Each call is passed to addApiCall and then run asynchronously with enqueue. Every
 * outcome ends in the same callback pattern: a list with a has-more flag on success, or an
 * ApiErrorBean on an HTTP error, a non-zero response code or a network failure, followed by
 * onComplete. The two methods differ only in the endpoint they call.
 */
package com.evmerix.http;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.expandData.data.provider.BaseRepository;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;

import com.evmerix.http.bean.GoldRecordBean;
import com.calririo.beautylive.data.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldRepository extends BaseRepository {

    /**
     * The second onSuccess argument is true when the page came back full: with length 20, a page
     * of 20 items gives true and a page of 12 gives false.
     */
    public void getGoldIncomeRecord(int offset, final int length, final DataListCallBack<GoldRecordBean> callBack){
        Call<BaseResponse<List<GoldRecordBean>>> call =
                GoldApi.getInstance().getGoldIncomeRecord(AccountRepository.getToken(),offset,length);
        addApiCall(call);
        call.enqueue(new Callback<BaseResponse<List<GoldRecordBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoldRecordBean>>> call, Response<BaseResponse<List<GoldRecordBean>>> response) {
                if (response.isSuccessful()){
                    BaseResponse<List<GoldRecordBean>> baseResponse = response.body();
                    // Code 0 is the only success value; any other code is passed to onError with
                    // the server's code and message.
                    if (baseResponse.getCode()==0){
                        List<GoldRecordBean> list = baseResponse.getData();
                        // Null data becomes an empty page, so has-more is false for any positive
                        // length, but a length of 0 makes 0 >= 0 true.
                        if (list==null){
                            list = new ArrayList<>();
                        }
                        callBack.onSuccess(list, list.size()>=length);
                    }else {
                        callBack.onError(ApiErrorBean.create(baseResponse.getCode(),baseResponse.getMsg()));
                    }
                }else {
                    // Used for non-2xx responses, carrying the HTTP status code and reason phrase.
                    callBack.onError(ApiErrorBean.create(response.code(),response.message()));
                }
                // Runs after both the success and the error branch, so callers always get
                // onComplete.
                callBack.onComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoldRecordBean>>> call, Throwable t) {
                // Network or conversion failures carry only a message, with no code.
                callBack.onError(ApiErrorBean.create(t.getMessage()));
                callBack.onComplete();
            }
        });
    }


    /**
     * Follows the same flow and result rules as getGoldIncomeRecord, using the coin spending
     * endpoint.
     */
    public void getGoldOutRecord(int offset, final int length, final DataListCallBack<GoldRecordBean> callBack){
        Call<BaseResponse<List<GoldRecordBean>>> call =
                GoldApi.getInstance().getGoldOutRecord(AccountRepository.getToken(),offset,length);
        addApiCall(call);
        call.enqueue(new Callback<BaseResponse<List<GoldRecordBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<GoldRecordBean>>> call, Response<BaseResponse<List<GoldRecordBean>>> response) {
                if (response.isSuccessful()){
                    BaseResponse<List<GoldRecordBean>> baseResponse = response.body();
                    if (baseResponse.getCode()==0){
                        List<GoldRecordBean> list = baseResponse.getData();
                        if (list==null){
                            list = new ArrayList<>();
                        }
                        callBack.onSuccess(list, list.size()>=length);
                    }else {
                        callBack.onError(ApiErrorBean.create(baseResponse.getCode(),baseResponse.getMsg()));
                    }
                }else {
                    callBack.onError(ApiErrorBean.create(response.code(),response.message()));
                }
                callBack.onComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<GoldRecordBean>>> call, Throwable t) {
                callBack.onError(ApiErrorBean.create(t.getMessage()));
                callBack.onComplete();
            }
        });
    }
}
