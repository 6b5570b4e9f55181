/*
 * Searches group-buying goods by keyword and shows the results in a two-column grid with
 * pull-to-refresh and load-more. A non-empty query, sent by the search button or the keyboard's
 * search key, is stored in charSequences, resets GoodsList and page, and calls queryGoods. Refresh
 * and load-more reuse that stored query. queryGoods appends each result to GoodsList, which the
 * adapter shares. It then derives Total_cnt from the has-next flag and switches between the list
 * and the empty layout. The notify flag tells a finished query to end the pull gesture that
 * started it.
 */
package com.obrifen.app.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.GoodsSearchBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.github.priratix.recycleritemdecoration.ItemDecorations;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.R;
import com.obrifen.app.buy.old.adapter.GroupGoodAdapter;
import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.ptr.BasePtr;
import com.calririo.beautylive.presentation.ui.main.search.SearchUiInterface;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * @describe 拼团商品搜索页面
 */
public class SearchGoodsActivity extends BaseActivity implements SearchUiInterface {

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private EditText edtContent;
    private GroupBuyingRepository mGroupBuyingRepository;
    private Button btnSearch;
    private TextView viewEmpty;
    private RelativeLayout rlayout_empty;
    /**
     * Last submitted query. It is null until the first search, and queryGoods reads it without a
     * null check, so every caller must make sure a search has happened.
     */
    private CharSequence charSequences;
    private ImageButton imgbtnClearInput;
    private GroupGoodAdapter adapter;
    /**
     * Shared with the adapter from construction. New searches and refreshes clear it in place, and
     * each page's results are appended to it.
     */
    private List<GoodsBean> GoodsList = new ArrayList<GoodsBean>();
    /**
     * Estimated item count: the loaded size, plus one when the server reports a next page. It
     * stays 0 until the first result, so load-more can never request a page before a search has
     * set the query.
     */
    private int Total_cnt;
    /**
     * Page number sent with the next query, starting at 1.
     */
    private int page = 1;
    /**
     * Set when a pull gesture triggers the query, so the success handler ends that gesture and
     * then clears the flag.
     */
    private boolean notify = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, SearchGoodsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        viewEmpty = (TextView) $(R.id.search_tv_empty);
        ptrFrameLayout = (PtrFrameLayout) $(R.id.search_ptr);
        recyclerView = (RecyclerView) $(R.id.search_recycler);
        edtContent = (EditText) $(R.id.search_edit_content);
        mGroupBuyingRepository = new GroupBuyingRepository();
        btnSearch = (Button) $(R.id.search_btn_search);
        rlayout_empty = (RelativeLayout) $(R.id.rlayout_empty);
        imgbtnClearInput = (ImageButton) $(R.id.search_imgbtn_clear_input);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(ItemDecorations.vertical(this).create());
        // The adapter gets the same GoodsList instance that queryGoods fills and later passes back
        // through setData.
        adapter = new GroupGoodAdapter(getApplicationContext(), GoodsList, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        edtContent.setHint("请搜索拼团商品");
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Loads another page while page*10 is below Total_cnt. For example, after one page
                // of 20 with more available, Total_cnt is 21, 1*10 < 21, so page 2 is requested
                // and appended. Otherwise the gesture is ended at once.
                if (page * 10 < Total_cnt) {
                    page++;
                    notify = true;
                    queryGoods();
                } else {
                    ptrFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Before any search there is no query to repeat, so the pull is closed without a
                // request.
                if (charSequences == null) {
                    ptrFrameLayout.refreshComplete();
                    return;
                }
                // Refresh restarts from page 1 with an empty list, so the reloaded results replace
                // the old ones instead of being appended.
                GoodsList.clear();
                notify = true;
                page = 1;
                queryGoods();
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is visible only while the field has text. Clearing through the
                // button hides it again via this callback.
                if (!TextUtils.isEmpty(s)) {
                    imgbtnClearInput.setVisibility(View.VISIBLE);
                } else {
                    imgbtnClearInput.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean b = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Routes the keyboard's search key through the search button's click stream,
                    // so the same empty-text filter and throttle apply. Returning true consumes
                    // the action; other actions fall through to default handling.
                    btnSearch.performClick();
                    b = true;
                }
                return b;
            }
        });

        // Clicks within 50 ms of a handled one are dropped.
        RxView.clicks(imgbtnClearInput)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        edtContent.setText("");
                    }
                });

        // Each click takes the current field text, drops empty text, and ignores repeats within 50
        // ms before starting a new search from page 1.
        RxView.clicks(btnSearch)
                .map(new Func1<Void, CharSequence>() {
                    @Override
                    public CharSequence call(Void aVoid) {
                        return edtContent.getText();
                    }
                })
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        return !TextUtils.isEmpty(charSequence);
                    }
                })
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        hidesKeyboard();
                        // Stored so that refresh and load-more query the same keyword later.
                        charSequences = charSequence;
                        GoodsList.clear();
                        page = 1;
                        queryGoods();
                    }
                });
    }

    /**
     * 描述：点击搜索后将输入法隐藏
     */
    private void hidesKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Allows the button to take focus, including in touch mode, after the keyboard is closed.
        btnSearch.setFocusable(true);
        btnSearch.setFocusableInTouchMode(true);
    }

    @Override
    protected void init() {
        setSwipeBackEnable(false);
    }

    /**
     * The SearchUiInterface callbacks are left empty; results reach the list only through
     * queryGoods.
     */
    @Override
    public void showData(List<AnchorSummary> list) {

    }

    @Override
    public void appendData(List<AnchorSummary> list) {

    }

    @Override
    public void showGoodsData(List<GoodsSearchBean> list) {

    }

    private void queryGoods() {
        // Requests the current page, 20 items per page, for the stored query.
        mGroupBuyingRepository.getSearchGoodsList(page, 20, charSequences.toString(), "", new DataListCallBack<GoodsBean>() {
            @Override
            public void onSuccess(List<GoodsBean> data, boolean isHasNext) {

                // Copies the listed fields of each returned item into a new GoodsBean, converting
                // the group count, sold count and id with Integer.valueOf. Appending instead of
                // replacing keeps earlier pages in the list.
                for (int i = 0; i < data.size(); i++) {
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setCover(data.get(i).getCover());
                    goodsBean.setTitle(data.get(i).getTitle());
                    goodsBean.setGroup_num(Integer.valueOf(data.get(i).getGroup_num()));
                    goodsBean.setSell_num(Integer.valueOf(data.get(i).getSell_num()));
                    goodsBean.setGroup_price(data.get(i).getGroup_price());
                    goodsBean.setGoods_price(data.get(i).getGoods_price());
                    goodsBean.setId(Integer.valueOf(data.get(i).getId()));
                    GoodsList.add(goodsBean);
                }

                adapter.setData(GoodsList);
                // For example, 40 loaded items with hasNext true give 41, and with false give 40.
                // Load-more compares this value against page*10.
                Total_cnt = isHasNext ? GoodsList.size() + 1 : GoodsList.size();
                // With no items at all, the empty layout replaces the pull frame. Otherwise the
                // frame is shown and both empty views are hidden.
                if (GoodsList.size() == 0) {
                    rlayout_empty.setVisibility(View.VISIBLE);
                    ptrFrameLayout.setVisibility(View.GONE);
                } else {
                    viewEmpty.setVisibility(View.GONE);
                    rlayout_empty.setVisibility(View.GONE);
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                }
                // Only pulls set notify; search-button queries leave it false. onComplete and
                // onError close the frame regardless.
                if (notify) {
                    ptrFrameLayout.refreshComplete();
                    notify = false;
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onComplete() {
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Rebinds the current list and shows the empty-text view.
     */
    @Override
    public void showEmptyResult() {
        if (adapter != null) {
            adapter.setData(GoodsList);
        }
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Replaces the default exit animation with the slide-left pair.
        super.finish();
        overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
    }
}
