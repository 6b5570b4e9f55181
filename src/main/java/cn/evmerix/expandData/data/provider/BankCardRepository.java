/*
 * Lists, creates and edits a customer's bank cards through BankCardApi. Each method builds its
 * request, passes the Call to addApiCall and then enqueues it, so the result arrives later on the
 * given callback. The list request returns raw JSON, which ApiListCallBack turns into BankCardBean
 * items. Create and edit post a BankCardPostBean and get back an already typed BankCardBean.
 */
package cn.evmerix.expandData.data.provider;

import cn.evmerix.expandData.data.bean.BankCardBean;
import cn.evmerix.expandData.data.bean.PostBean.BankCardPostBean;
import cn.evmerix.expandData.data.provider.callBack.DataCallBack;
import cn.evmerix.expandData.data.provider.callBack.DataListCallBack;
import cn.evmerix.expandData.http.api.BankCardApi;
import cn.evmerix.expandData.http.callBack.ApiCallBack;
import cn.evmerix.expandData.http.callBack.ApiListCallBack;

import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;

public class BankCardRepository extends BaseRepository {


    /**
     * 获取银行卡列表
     */
    public void getBankCardList(String id, DataListCallBack<BankCardBean> callBack) {
        // The indexed filter entries form a query. Entry 0 inner-joins the card's customer under
        // the alias cus, and entry 1 keeps only rows where cus.id equals id, so only that
        // customer's cards are listed.
        HashMap<String, String> filter = new HashMap<>();
        filter.put("filter[0][type]", "innerjoin");
        filter.put("filter[0][field]", "customer");
        filter.put("filter[0][alias]", "cus");
        filter.put("filter[1][type]", "eq");
        filter.put("filter[1][field]", "id");
        filter.put("filter[1][alias]", "cus");
        filter.put("filter[1][value]", id);
        Call<JsonObject> bankCardList = BankCardApi.getInstance().getBankCardList(filter);
        addApiCall(bankCardList);
        // ApiListCallBack gets the element class so it can build BankCardBean items from the
        // JsonObject response.
        bankCardList.enqueue(new ApiListCallBack(BankCardBean.class, callBack));
    }


    /**
     * 新建银行卡
     */
    public void createBankCard(String bank,
                               String no,
                               String name,
                               String tel,
                               String identityCard,
                               String id,
                               DataCallBack<BankCardBean> callBack) {
        HashMap<String, String> postBank = new HashMap<>();
        postBank.put("bank_name", bank);
        postBank.put("name", name);
        postBank.put("number", no);
        postBank.put("tel", tel);
        postBank.put("identity_card_number", identityCard);
        postBank.put("customer", id);
        // Only this bean is sent as the body. Its customer field links the new card to the given
        // customer id.
        BankCardPostBean bankCardPostBean = new BankCardPostBean();
        // The parameter bank fills bank_name and no fills number, so callers pass the card number
        // second, before the holder name.
        bankCardPostBean.bank_name = bank;
        bankCardPostBean.name = name;
        bankCardPostBean.number = no;
        bankCardPostBean.tel = tel;
        bankCardPostBean.identity_card_number = identityCard;
        bankCardPostBean.customer = id;
        // The response is already typed as BankCardBean, so ApiCallBack is built with no element
        // class, unlike the list call.
        Call<BankCardBean> call = BankCardApi.getInstance().createBankCard(bankCardPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 编辑银行卡
     */
    public void editBankCard(String bank,
                             String no,
                             String name,
                             String tel,
                             String identityCard,
                             String bankCardId,
                             DataCallBack<BankCardBean> callBack) {
        HashMap<String, String> postBank = new HashMap<>();
        postBank.put("bank_name", bank);
        postBank.put("name", name);
        postBank.put("number", no);
        postBank.put("tel", tel);
        postBank.put("identity_card_number", identityCard);
        // The edit body leaves customer unset. The card to change is named by bankCardId in the
        // call instead.
        BankCardPostBean bankCardPostBean = new BankCardPostBean();
        bankCardPostBean.bank_name = bank;
        bankCardPostBean.name = name;
        bankCardPostBean.number = no;
        bankCardPostBean.tel = tel;
        bankCardPostBean.identity_card_number = identityCard;
        Call<BankCardBean> call = BankCardApi.getInstance().editBankCard(bankCardId, bankCardPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }
}
