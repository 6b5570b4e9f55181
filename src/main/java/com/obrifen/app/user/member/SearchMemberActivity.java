/*
 * Lets the signed-in user search their members by name and show the paged results in a list with
 * pull-to-refresh and load-more. The search button, the keyboard search action and pull-to-refresh
 * each reset paging and call searchMember. The load-more listener moves to the next page and sets
 * isLoadMore so the results are added to the list rather than replacing it. searchMember runs the
 * request on an IO thread and handles the result on the main thread, where it updates the shared
 * paging fields, the myMemberList list and which one of the empty, network-error, list and loading
 * panels is visible. Requests are collected in a CompositeSubscription that onDestroy
 * unsubscribes.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.NetUtils;
import cn.evmerix.base.util.ToastUtils;
import cn.evmerix.data.data.bean.user.MyMember;

import com.obrifen.app.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SearchMemberActivity extends AppCompatActivity {


    @BindView(R.id.rlayout_back)
    RelativeLayout rlayout_back;
    @BindView(R.id.rlayout_toolbar)
    RelativeLayout rlayout_toolbar;
    @BindView(R.id.et_memberName)
    EditText et_memberName;
    @BindView(R.id.rlayout_search)
    RelativeLayout rlayout_search;
    @BindView(R.id.smrv_search)
    SwipeMenuRecyclerView smrv_search;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.rlayout_loading)
    RelativeLayout rlayout_loading;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayout_empty;
    @BindView(R.id.rlayout_networkException)
    RelativeLayout rlayout_networkException;


    /**
     * Page to request next; it starts at 1 and is overwritten by the page number each response
     * reports.
     */
    private int pageNo=1;
    /**
     * Total page count from the last response; load-more stops once pageNo would go past it.
     */
    private int pageCount;
    private int total;
    /**
     * False for a fresh search, which clears myMemberList before adding results; true only for a
     * request started by load-more.
     */
    private boolean isLoadMore;
    private List<MyMember> myMemberList = new ArrayList<>();//会员集合
    private SearchMemberAdapter adapter;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        // Views must be bound before bindListener and initData touch them.
        ButterKnife.bind(this);
        bindListener();
        initData();

    }

    private void initData() {

        adapter = new SearchMemberAdapter(this);
        smrv_search.setAdapter(adapter);
        // The library's built-in footer for load-more; loadMoreListener is called when the user
        // scrolls to the end.
        smrv_search.useDefaultLoadMore();//使用默认的加载更多
        smrv_search.setLoadMoreListener(loadMoreListener);//加载更多回调
        srl_refresh.setColorSchemeColors(ContextCompat.getColor(this,R.color.colorPrimary));
        // Created here, before any search can start, because searchMember adds every request to
        // it.
        compositeSubscription = new CompositeSubscription();

    }

    private void bindListener() {

        rlayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Like the keyboard search action, this resets pageNo and isLoadMore so a new search
        // starts from the first page and replaces the list.
        rlayout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String memberName = et_memberName.getText().toString().trim();
                if(TextUtils.isEmpty(memberName)){
                    ToastUtils.showCenter(SearchMemberActivity.this,"搜索的会员名字不能为空",Toast.LENGTH_SHORT);
                }else {

                    setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.VISIBLE);
                    pageNo=1;
                    isLoadMore=false;
                    searchMember();

                }

            }
        });

        // The keyboard search key follows the same steps as the search button.
        et_memberName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        String memberName = et_memberName.getText().toString().trim();
                        if(TextUtils.isEmpty(memberName)){
                            ToastUtils.showCenter(SearchMemberActivity.this,"搜索的会员名字不能为空",Toast.LENGTH_SHORT);
                        }else {

                            setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.VISIBLE);
                            pageNo=1;
                            isLoadMore=false;
                            searchMember();
                        }

                        break;
                }

                // Returning false lets the editor's default handling of the action still run.
                return false;
            }
        });

        // A refresh keeps the panels as they are and reloads only page 1; an empty name just shows
        // the toast.
        srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                String memberName = et_memberName.getText().toString().trim();
                if(TextUtils.isEmpty(memberName)){
                    ToastUtils.showCenter(SearchMemberActivity.this,"搜索的会员名字不能为空",Toast.LENGTH_SHORT);
                }else {

                    pageNo=1;
                    isLoadMore=false;
                    searchMember();

                }


            }
        });

    }


    private void searchMember() {

        LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // userId is parsed as an int for the request, so it must hold a decimal number.
        String userId = loginInfo.getUserId();
        final String memberName = et_memberName.getText().toString().trim();

        Subscription subscription = SourceFactory.create().getOrSearchMyMemberData(Integer.parseInt(userId), pageNo, memberName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<MyMember>>>() {
                    @Override
                    public void call(BaseResponse<List<MyMember>> listBaseResponse) {

                        if(listBaseResponse!=null){

                            // Any response, even one with an error code, hides the loading panel
                            // and shows the list.
                            setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.GONE);
                            pageCount = listBaseResponse.getPageCount();
                            // The server's page number replaces the local counter, so later
                            // load-more steps count from it.
                            pageNo = listBaseResponse.getPageNo();
                            total = listBaseResponse.getTotal();
                            List<MyMember> data = listBaseResponse.getData();

                            if(listBaseResponse.getError()==0){

                                if(data!=null&&data.size()>0){

                                    // A fresh search replaces the list, while a load-more adds to
                                    // it; the adapter keeps this same list object.
                                    if(!isLoadMore){//根据是否加载更多决定是否清空原有数据
                                        myMemberList.clear();
                                    }

                                    myMemberList.addAll(data);
                                    adapter.setMyMembers(myMemberList);

                                }else {

                                    if(myMemberList!=null&&myMemberList.size()>0){

                                        //表明搜索不到该会员
                                        setRelativeViewVisibile(View.VISIBLE,View.GONE,View.GONE,View.GONE);

                                    }

                                }

                            }
                            // Both indicators are reset whether or not the error code was 0.
                            srl_refresh.setRefreshing(false);
                            // In this library loadMoreFinish takes (dataEmpty, hasMore), so this
                            // reports a non-empty page with more to come; loadMoreListener decides
                            // when to stop.
                            smrv_search.loadMoreFinish(false,true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        srl_refresh.setRefreshing(false);
                        if(isLoadMore){
                            // Undoes the increment from onLoadMore so that a retry asks for the
                            // same page again.
                            pageNo--;
                        }
                        smrv_search.loadMoreFinish(false,true);
                        // With nothing shown yet, the network-error panel appears when there is no
                        // connection and the empty panel when there is; if results are already
                        // shown, the list stays visible.
                        if (!NetUtils.isNetworkAvailable(SearchMemberActivity.this) && myMemberList.size() <= 0) {

                            setRelativeViewVisibile(View.GONE,View.VISIBLE,View.GONE,View.GONE);

                        }else if(myMemberList.size()<=0){

                            setRelativeViewVisibile(View.VISIBLE,View.GONE,View.GONE,View.GONE);

                        }else{

                            setRelativeViewVisibile(View.GONE,View.GONE,View.VISIBLE,View.GONE);

                        }
                    }
                });

        compositeSubscription.add(subscription);

    }


    /**
     * Sets the four panels in a fixed order: empty, network error, result list, loading. For
     * example, (GONE, GONE, VISIBLE, VISIBLE) shows the list with the loading panel over it.
     */
    private void setRelativeViewVisibile(int isEmptyVisible, int isNetworkExceptionVisible, int isContentVisible, int isLoadingVisible) {

        rlayout_empty.setVisibility(isEmptyVisible);
        rlayout_networkException.setVisibility(isNetworkExceptionVisible);
        smrv_search.setVisibility(isContentVisible);
        rlayout_loading.setVisibility(isLoadingVisible);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops pending requests so their callbacks no longer touch this screen's views.
        compositeSubscription.unsubscribe();

    }

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener=new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {

            // The counter moves on before the check: with pageCount 3 and pageNo 3, pageNo becomes
            // 4 and 3 < 4 ends loading with no more pages.
            pageNo++;
            if(pageCount<pageNo){

                smrv_search.loadMoreFinish(  false,  false);

            }else{

                isLoadMore=true;
                searchMember();

            }

        }
    };
}
