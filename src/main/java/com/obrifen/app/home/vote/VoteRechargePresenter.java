/*
 * Drives vote recharges through two payment channels and makes sure each paid order is reported to
 * the vote server. A paid order becomes a VotePayment. saveVotePaymentToSp stores it as JSON in a
 * Hashtable kept in shared preferences. checkVotePaymentWrite replays that table, uploading every
 * stored record and removing each one once the server answers with status 1. The Alipay path runs
 * save and then upload itself, while the WeChat path only hands its VotePayment to the UI. Every
 * read-modify-write of the stored table happens under VOTE_RECORD_LOCK, so saves and finished
 * uploads cannot overwrite each other's changes.
 */
package com.obrifen.app.home.vote;

import android.app.Activity;
import android.util.Log;

import cn.evmerix.data.data.bean.user.AlipayResult;
import cn.evmerix.data.data.bean.user.VotePaymentResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrifen.app.home.vote.bean.VotePayment;
import com.obrifen.app.utils.RetryWithDelay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.calririo.beautylive.BeautyLiveApplication;
import com.calririo.beautylive.data.WxpayInfo;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.transaction.PayResult;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.data.sharedpreference.PrefsHelper;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.TransactionManager;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.main.me.transaction.bean.VoteJS;
import com.calririo.beautylive.util.L;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.Hashtable;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class VoteRechargePresenter extends BasePresenter<VoteRechargeInterface> {

    protected final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Supplies the signed Alipay order string through generateRechargeOrder.
     */
    private TransactionManager tm = new TransactionManager();
    /**
     * Needed both by createWXAPI below and by the Alipay PayTask, which runs against this
     * activity.
     */
    private Activity activity;
    private static final String TAG = VoteRechargePresenter.class.getCanonicalName();
    private IWXAPI msgApi; //微信api接口
    /**
     * Request id given to the request queue; onSucceed handles a response only when its what
     * equals this value.
     */
    private int DATA_JSON = 0x01;
    /**
     * Static, so every presenter instance shares one lock over the single stored table, both when
     * saving and when removing after an upload.
     */
    private static final Object VOTE_RECORD_LOCK = new Object();

    /**
     * The WeChat API handle is made once here and reused by every performWechatPayment call.
     */
    public VoteRechargePresenter(VoteRechargeInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;

        //微信支付IWXAPI接口实例
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 获取sp缓存记录和网络请求
     */
    public void checkVotePaymentWrite(final boolean isShowUI) {

        // Each stored record gets its own Observable chain, so one failing upload does not stop
        // the others. isShowUI only decides whether a successful result reaches the UI.
        if (!PrefsHelper.isPaymentVoteRecord()) {
            Log.d(TAG, "无保存支付记录");
        } else {

            String json = PrefsHelper.getPaymentVoteRecord();
            Gson gson = new Gson();
            // This snapshot only starts the uploads; the removal step re-reads the table, because
            // it may have changed by then.
            final Hashtable<Integer, VotePayment> map = gson.fromJson(json, new TypeToken<Hashtable<Integer, VotePayment>>() {
            }.getType());

            Log.d(TAG, "开始上传保存支付记录,数据大小" + map.size());

            for (Integer key : map.keySet()) {

                final VotePayment votePayment = map.get(key);
                // Copies the table key into the record so that it can be carried onto the server
                // result below and point back to the entry to delete.
                votePayment.setMapKey(key);
                Observable.just(votePayment)
                        .flatMap(new Func1<VotePayment, Observable<VotePaymentResult>>() {
                            @Override
                            public Observable<VotePaymentResult> call(final VotePayment votePayment) {
                                Log.d(TAG, "开始上传保存支付记录,上传id" + votePayment.getMapKey());
                                return SourceFactory.create().voteUser("http://vote.votehost.example/api/vote/vote",
                                        votePayment.getPid(), votePayment.getGid()
                                        , votePayment.getNum(), votePayment.getOrderno(), votePayment.getMoney(),
                                        votePayment.getOs(), votePayment.getPlatform(), votePayment.getPaytime())
                                        .map(new Func1<VotePaymentResult, VotePaymentResult>() {
                                            @Override
                                            public VotePaymentResult call(VotePaymentResult votePaymentResult) {
                                                Log.d(TAG, "开始上传保存支付记录,mapKey互传");
                                                // Without this the result would not know which
                                                // stored entry it belongs to, and the removal step
                                                // could not delete it.
                                                votePaymentResult.setMapKey(votePayment.getMapKey());
                                                return votePaymentResult;
                                            }
                                        });
                            }
                        })
                        .retryWhen(new RetryWithDelay(5, 5000))
                        .filter(new Func1<VotePaymentResult, Boolean>() {
                            @Override
                            public Boolean call(VotePaymentResult votePaymentResult) {
                                Log.d(TAG, "过滤成功失败: ");
                                // Only status 1 counts as success. Any other status, or a null
                                // result, is dropped here, so its record stays in preferences and
                                // onNext is never called for it.
                                return votePaymentResult != null && votePaymentResult.getStatus() == 1;
                            }
                        })
                        .map(new Func1<VotePaymentResult, VotePaymentResult>() {
                            @Override
                            public VotePaymentResult call(VotePaymentResult votePaymentResult) {
                                if (votePaymentResult == null) {
                                    Log.e(TAG, "上传保存支付记录失败: ");
                                    votePaymentResult = null;
                                } else {
                                    // Reads the latest stored table under the lock instead of
                                    // using the outer snapshot. Records saved or removed since
                                    // then are kept when the remaining map is written back.
                                    synchronized (VOTE_RECORD_LOCK) {
                                    String json = PrefsHelper.getPaymentVoteRecord();
                                    Gson gson = new Gson();
                                    Hashtable<Integer, VotePayment> map = gson.fromJson(json, new TypeToken<Hashtable<Integer, VotePayment>>() {
                                    }.getType());
                                    Log.d(TAG, "上传保存支付记录成功: map大小=" + map.size());
                                    // If the key is already gone, the map is left unchanged and
                                    // written back as it is.
                                    map.remove(votePaymentResult.getMapKey());
                                    Log.d(TAG, "上传保存支付记录成功: 移除上传的 key=" + votePaymentResult.getMapKey());
                                    Log.d(TAG, "上传保存支付记录成功: map大小=" + map.size());
                                    Log.d(TAG, "上传保存支付记录成功: 保存剩余数据到sp");
                                    PrefsHelper.setPaymentVoteRecord(gson.toJson(map));
                                    }
                                }


                                return votePaymentResult;
                            }
                        })
                        .compose(applyAsySchedulers())
                        .subscribe(new Subscriber<VotePaymentResult>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "上传保存支付记录流程完成");
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Log.d(TAG, "上传保存支付记录流程完成 错误信息： " + throwable.toString());
                            }

                            @Override
                            public void onNext(VotePaymentResult votePaymentResult) {
                                // Callers that pass false still get the record removed, but no UI
                                // callback runs.
                                if (isShowUI && votePaymentResult != null) {
                                    Log.d(TAG, "上传保存支付记录 最终回调=" + votePaymentResult.getMsg());
                                    getUiInterface().setVotePaymentResult(votePaymentResult);
                                    getUiInterface().showRechargeSuccess();
                                }
                            }
                        });
            }
        }

    }

    /**
     * 微信充值
     */
    public void performWechatPayment(final VoteJS voteJS) {
        // Asks the server for WeChat prepay data for voteJS.getPrice(), builds a PayReq and a
        // VotePayment from it, then opens WeChat. The outcome of the payment itself is not handled
        // in this method.
        getUiInterface().showLoadingDialog();
        Request<JSONObject> wechatPayRequest = NoHttp.createJsonObjectRequest("http://live.votehost.example/OpenAPI/v1/payment/appWeixin", RequestMethod.GET);
        wechatPayRequest.add("token", LocalDataManager.getInstance().getLoginInfo().getToken());
        wechatPayRequest.add("num", voteJS.getPrice());
        BeautyLiveApplication.getRequestQueue().add(DATA_JSON, wechatPayRequest, new OnResponseListener<JSONObject>() {


            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                if (what == DATA_JSON) {
                    JSONObject jsonObject = response.get();
                    try {
                        // A response without a data object throws JSONException, which is only
                        // printed; the finally block still closes the dialog, and WeChat is not
                        // opened.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        WxpayInfo wxpayInfo = gson.fromJson(dataJson.toString(), WxpayInfo.class);

                        // Each PayReq field is copied directly from the matching WxpayInfo field
                        // returned by the server.
                        PayReq req = new PayReq();
                        req.appId = wxpayInfo.getAppid();
                        req.partnerId = wxpayInfo.getPartnerid();
                        req.prepayId = wxpayInfo.getPrepayid();
                        req.nonceStr = wxpayInfo.getNoncestr();
                        req.timeStamp = wxpayInfo.getTimestamp();
                        req.packageValue = wxpayInfo.getPackagee();
                        req.sign = wxpayInfo.getSign();

                        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                        VotePayment votePayment = new VotePayment();
                        votePayment.setPid(voteJS.getId());
                        votePayment.setGid(voteJS.getGid());
                        votePayment.setNum(voteJS.getNum());
                        votePayment.setToken(loginInfo.getToken());
                        votePayment.setMoney(voteJS.getPrice());
                        votePayment.setOrderno(wxpayInfo.getOrderNo());
                        votePayment.setOs("Android");
                        votePayment.setPlatform("Wechat");
                        // Client clock in milliseconds at the moment the prepay response arrived,
                        // not at the time the payment completed.
                        votePayment.setPaytime(String.valueOf(System.currentTimeMillis()));
                        // Here the record is only passed to the UI and is not saved to
                        // preferences, unlike the Alipay success path.
                        getUiInterface().setVotePayment(votePayment);

                        // Registers the app before every sendReq, so each request goes out through
                        // a registered handle.
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        msgApi.sendReq(req);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The dialog may be dismissed here and again in onFinish for the same
                        // request.
                        getUiInterface().dismissLoadingDialog();
                    }

                    Headers headers = response.getHeaders();
                    int responseCode = headers.getResponseCode();
                    long networkMillis = response.getNetworkMillis();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                getUiInterface().dismissLoadingDialog();
            }

            @Override
            public void onFinish(int what) {
                getUiInterface().dismissLoadingDialog();
            }
        });
    }


    /**
     * 保存支付记录的到sp，防止强杀程序导致的漏刷支付
     */
    public void saveVotePaymentToSp(VotePayment votePayment) {


        Hashtable<Integer, VotePayment> map;
        // The key is the record's hashCode plus a random value from 0 to 9. For example, hashCode
        // 1000 gives a key between 1000 and 1009. A record whose key is already present replaces
        // the stored entry under put.
        int key = votePayment.hashCode() + new Random().nextInt(10);

        // Read, put and write all happen under one lock, so an upload's removal cannot interleave
        // and drop this new record.
        synchronized (VOTE_RECORD_LOCK) {
        // When nothing is stored yet, a new empty table is started.
        if (!PrefsHelper.isPaymentVoteRecord()) {
            map = new Hashtable<>();
        } else {
            String json = PrefsHelper.getPaymentVoteRecord();
            Gson gson = new Gson();
            map = gson.fromJson(json, new TypeToken<Hashtable<Integer, VotePayment>>() {
            }.getType());
        }
        Log.d(TAG, "保存支付记录！key=" + key);
        map.put(key, votePayment);
        String json = new Gson().toJson(map);
        PrefsHelper.setPaymentVoteRecord(json);
        }
    }

    /**
     * 支付宝充值
     */
    public void performRechargeAlipay(final VoteJS voteJS) {
        getUiInterface().showLoadingDialog();
        // Gets a signed order string for voteJS.getPrice() from the server, runs the Alipay SDK on
        // it inside map, and wraps the SDK's result map in a PayResult.
        Subscription subscription = tm.generateRechargeOrder(voteJS.getPrice())
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        String orderInfo = response.getData();
                        L.d(LOG_TAG, "original data %s", orderInfo);
                        PayTask alipay = new PayTask(activity);
                        L.i(LOG_TAG, "Alipay Sdk version: %s", alipay.getVersion());
                        // payV2 waits until the user finishes in the Alipay screen, so this map
                        // must not run on the main thread.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        if (result == null) {
                            // A null result is still wrapped in a PayResult and passed downstream.
                            L.e(LOG_TAG, "Pay sdk returns empty string: %s!", result);
                        } else {
                            L.i(LOG_TAG, "Pay result:%s", result);
                        }
                        return new PayResult(result);
                    }
                })
                .compose(BasePresenter.<PayResult>applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed on both completion and error, so it never stays
                        // open after the chain ends.
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                        L.e(LOG_TAG, "Error performing recharge!", e);
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // Status strings are matched exactly. Any value not listed goes to
                        // showRechargeFailed together with the memo.
                        switch (payResult.getResultStatus()) {
                            case "9000"://交易成功
                                // On success, the SDK's result JSON supplies the amount actually
                                // paid and the merchant order number, instead of the voteJS price
                                // used in the WeChat path.
                                AlipayResult alipayResult = new Gson().fromJson(payResult.getResult(), AlipayResult.class);
                                LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                                VotePayment votePayment = new VotePayment();
                                votePayment.setToken(loginInfo.getToken());
                                votePayment.setPid(voteJS.getId());
                                votePayment.setGid(voteJS.getGid());
                                votePayment.setNum(voteJS.getNum());
                                votePayment.setMoney(alipayResult.getAlipay_trade_app_pay_response().getTotal_amount());
                                votePayment.setOrderno(alipayResult.getAlipay_trade_app_pay_response().getOut_trade_no());
                                votePayment.setOs("Android");
                                votePayment.setPlatform("Alipay");
                                votePayment.setPaytime(String.valueOf(System.currentTimeMillis()));
                                Log.d(TAG, "支付宝支付成功！");
                                getUiInterface().setVotePayment(votePayment);
                                // Saving before checkVotePaymentWrite(true) means the upload reads
                                // this record from preferences. If the app is killed before the
                                // upload succeeds, the record stays stored for the next call.
                                saveVotePaymentToSp(votePayment);

                                checkVotePaymentWrite(true);
                                break;
                            case "8000"://正在处理中
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6001"://取消支付
                                getUiInterface().showPayCancelled();
                                break;
                            case "6002"://网络异常
                                getUiInterface().showNetworkException();
                                getUiInterface().payCancle();
                                break;
                            default:
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(), payResult.getMemo());
                                break;
                        }
                    }
                });
        addSubscription(subscription);
    }

}
