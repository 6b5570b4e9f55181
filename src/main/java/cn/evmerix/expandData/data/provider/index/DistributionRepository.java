/*
 * Wraps the distribution API. It looks up distributors by code or by meilibo_user_id, reads a
 * customer's balance and cumulative ledgers, pages through income records, finds the finance
 * account and submits withdrawals. Every method passes its Call to addApiCall and then enqueues
 * it, so results arrive asynchronously on the caller's callback. List endpoints return raw JSON
 * that ApiListCallBack converts using the bean class it is given. getDistributorByCode wraps that
 * list callback to hand a single DistributorBean to a single-object callback.
 */
package cn.evmerix.expandData.data.provider.index;

import cn.evmerix.expandData.data.bean.BalanceBean;
import cn.evmerix.expandData.data.bean.DistributorBean;
import cn.evmerix.expandData.data.bean.DistributorRecordBean;
import cn.evmerix.expandData.data.bean.PostBean.WithDrawPostBean;
import cn.evmerix.expandData.data.bean.WithDrawAccountBean;
import cn.evmerix.expandData.data.bean.WithDrawBean;
import cn.evmerix.expandData.data.provider.BaseRepository;
import cn.evmerix.expandData.data.provider.callBack.DataCallBack;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.api.DistributionApi;
import cn.evmerix.expandData.http.apiBean.ApiErrorBean;
import cn.evmerix.expandData.http.callBack.ApiCallBack;
import cn.evmerix.expandData.http.callBack.ApiListCallBack;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 分销接口
 */

public class DistributionRepository extends BaseRepository {

    /**
     * 根据推荐码获取分销商信息
     */
    public void getDistributorByCode(String code, DataCallBack<DistributorBean> callBack) {
        // This matches distributors whose code field equals code, and the reply is a list.
        Call<JsonObject> call = DistributionApi.getInstance().getDistributor("code", "eq", code);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(DistributorBean.class, new DataListCallBack() {
            @Override
            public void onSuccess(List data, boolean isHasNextPage) {
                // Only the first match is passed on. An empty list becomes an invalid-code error,
                // not a null success.
                if (data.size() > 0) {
                    // The cast relies on ApiListCallBack having built DistributorBean items from
                    // the class passed above.
                    callBack.onSuccess((DistributorBean) data.get(0));
                } else {
                    callBack.onError(ApiErrorBean.create("推荐码无效"));
                }
            }

            @Override
            public void onError(ApiErrorBean result) {
                // A new ApiErrorBean is built from the original's info text rather than forwarding
                // the original object.
                callBack.onError(ApiErrorBean.create(result.getInfo()));
            }

            @Override
            public void onComplete() {
                callBack.onComplete();
            }
        }));
    }

    /**
     * 根据美丽播ID获取分销商ID
     *
     * @param meiliboId 美丽播ID
     */
    public void getMeiliboDistributorId(String meiliboId, DataListCallBack<DistributorBean> callBack) {
        // This uses the same single eq filter as the code lookup, but on meilibo_user_id, and the
        // whole list goes to the caller.
        Call<JsonObject> call = DistributionApi.getInstance().getMeiliboDistributorId("meilibo_user_id", "eq", meiliboId);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(DistributorBean.class, callBack));
    }

    /**
     * 获取美丽播余额
     *
     * @param distributionId 分销商信息
     */
    public void getUserDistributorBalance(String distributionId, DataListCallBack<BalanceBean> callBack) {
        // LinkedHashMap keeps the parameters in the order they are put. Entry 0 joins account as
        // acc, and entry 1 joins acc.customer as cus. Entry 2 keeps cus.id equal to
        // distributionId, and entry 3 keeps only the account named balance.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("filter[0][type]", "innerjoin");
        params.put("filter[0][field]", "account");
        params.put("filter[0][alias]", "acc");
        params.put("filter[1][type]", "innerjoin");
        // parentAlias hangs this join off the acc alias from entry 0, so cus is the account's
        // customer.
        params.put("filter[1][parentAlias]", "acc");
        params.put("filter[1][field]", "customer");
        params.put("filter[1][alias]", "cus");
        params.put("filter[2][type]", "eq");
        params.put("filter[2][alias]", "cus");
        params.put("filter[2][field]", "id");
        params.put("filter[2][value]", distributionId);
        params.put("filter[3][type]", "eq");
        params.put("filter[3][alias]", "acc");
        params.put("filter[3][field]", "name");
        params.put("filter[3][value]", "balance");
        // Sorting by id descending puts the newest ledger entry first in the list.
        params.put("order-by[0][field]", "id");
        params.put("order-by[0][type]", "field");
        params.put("order-by[0][direction]", "desc");
        Call<JsonObject> call = DistributionApi.getInstance().getUserDistributorBlance(params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(BalanceBean.class, callBack));
    }

    /**
     * 获取美丽播累计余额
     *
     * @param distributionId 分销商信息
     */
    public void getUserTotalDistributorBalance(String distributionId, DataListCallBack<BalanceBean> callBack) {
        // Identical to getUserDistributorBalance except that entry 3 selects the account named
        // cumulative, and both call the same API method.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("filter[0][type]", "innerjoin");
        params.put("filter[0][field]", "account");
        params.put("filter[0][alias]", "acc");
        params.put("filter[1][type]", "innerjoin");
        params.put("filter[1][parentAlias]", "acc");
        params.put("filter[1][field]", "customer");
        params.put("filter[1][alias]", "cus");
        params.put("filter[2][type]", "eq");
        params.put("filter[2][alias]", "cus");
        params.put("filter[2][field]", "id");
        params.put("filter[2][value]", distributionId);
        params.put("filter[3][type]", "eq");
        params.put("filter[3][alias]", "acc");
        params.put("filter[3][field]", "name");
        params.put("filter[3][value]", "cumulative");
        params.put("order-by[0][field]", "id");
        params.put("order-by[0][type]", "field");
        params.put("order-by[0][direction]", "desc");
        Call<JsonObject> call = DistributionApi.getInstance().getUserDistributorBlance(params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(BalanceBean.class, callBack));
    }

    /**
     * 获取收益记录
     *
     * @param distributionId 分销商信息
     */
    public void getBalanceRecord(String distributionId, int page, DataListCallBack<DistributorRecordBean> callBack) {
        // Records are filtered directly on the distributor field with no join, and sorted newest
        // id first.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("filter[0][field]", "distributor");
        params.put("filter[0][type]", "eq");
        params.put("filter[0][value]", distributionId);
        params.put("order-by[0][field]", "id");
        params.put("order-by[0][type]", "field");
        params.put("order-by[0][direction]", "desc");
        // page is sent unchanged as offset, with no page-size scaling here. For example, page 2
        // sends offset=2.
        params.put("offset", String.valueOf(page));
        Call<JsonObject> call = DistributionApi.getInstance().getBlanceRecord(params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(DistributorRecordBean.class, callBack));
    }

    /**
     * 获取财务账户
     */
    public void getFinanceAccount(String distributionId, DataListCallBack<WithDrawAccountBean> callBack) {
        // Joins customer as cus, keeps cus.id equal to distributionId, and keeps the account named
        // balance.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("filter[0][type]", "innerjoin");
        params.put("filter[0][field]", "customer");
        params.put("filter[0][alias]", "cus");
        params.put("filter[1][type]", "eq");
        params.put("filter[1][alias]", "cus");
        params.put("filter[1][field]", "id");
        params.put("filter[1][value]", distributionId);
        // The keys are sent as written, so entries 0, 1 and 3 go out with no entry 2. This name
        // filter also has no alias, unlike entry 3 in the balance queries.
        params.put("filter[3][type]", "eq");
        params.put("filter[3][field]", "name");
        params.put("filter[3][value]", "balance");
        Call<JsonObject> call = DistributionApi.getInstance().getFinanceAccount(params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack(WithDrawAccountBean.class, callBack));
    }

    /**
     * 提现
     *
     * @param financeAccountId 财务信息
     * @param amount           提现余额
     * @param bankCardId       银行卡信息
     */
    public void withDraw(String financeAccountId, float amount, String bankCardId, DataCallBack<WithDrawBean> callBack) {
        WithDrawPostBean bean = new WithDrawPostBean();
        bean.account = financeAccountId;
        // The float is autoboxed into the bean's Float field, so for example 12.5f is sent as
        // amount 12.5.
        bean.amount = amount;
        bean.card = bankCardId;
        // The response is typed as WithDrawBean, so ApiCallBack is built with no element class.
        Call<WithDrawBean> call = DistributionApi.getInstance().withDraw(bean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }
}
