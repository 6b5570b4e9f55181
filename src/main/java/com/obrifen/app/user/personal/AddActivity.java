/*
 * Lists products or classifications in a paged, pull-to-refresh list, the kind chosen by the
 * REQUEST_TYPE extra that start puts in. initHead sets the title and search hint for that kind.
 * The refresh and load-more listeners call product or classification with a page number. Each
 * request is an RxJava subscription: it wraps the returned entries as list view items, adds them
 * to the list's adapter, ends the refresh or load-more state, and flags the end of data. All
 * subscriptions go into one CompositeSubscription that onDestroy cancels.
 */
package com.obrifen.app.user.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.data.data.bean.user.Classification;
import cn.evmerix.data.data.bean.user.Product;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;
import cn.galvora.recyclerview.lrecyclerview.LRecyclerView;
import cn.galvora.recyclerview.lrecyclerview.MultiTypeAdapter;

import com.ApiFactory;
import com.obrifen.app.R;
import com.obrifen.app.view.itemAddProudctView.AddClassificationViewItem;
import com.obrifen.app.view.itemAddProudctView.AddProdctViewItem;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AddActivity extends BaseHeadActivity {

    /**
     * Page number of the next request: reset to 1 on refresh and raised by one on each load-more;
     * only those two listeners change it.
     */
    int page = 1;

    /**
     * Values of the REQUEST_TYPE extra; any other value, including the -1 default when the extra
     * is missing, gets no title and makes refresh and load-more request nothing.
     */
    public static final int TYPE_PRODUCT = 338;
    public static final int TYPE_CLASSIFY = 374;

    /**
     * Launches this screen with request_type stored as REQUEST_TYPE; pass TYPE_PRODUCT or
     * TYPE_CLASSIFY.
     */
    public static void start(Context context, int request_type) {
        Intent starter = new Intent(context, AddActivity.class);
        starter.putExtra("REQUEST_TYPE", request_type);
        context.startActivity(starter);
    }

    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.lrecyclerView)
    LRecyclerView mLRecyclerView;
    @BindView(R.id.search_view)
    RelativeLayout mSearchView;

    private MultiTypeAdapter adapter;//多类型item的适配器


    /**
     * Collects every request subscription so onDestroy can cancel them all at once.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the @BindView views, so it must follow setContentView, and
        // initHead needs mEditSearch; initdata comes last so the first refresh finds the listeners
        // and adapter from initRecyclerView already in place.
        setContentView(R.layout.activity_add_proudct);
        ButterKnife.bind(this);
        initHead();
        initRecyclerView();
        initdata();
    }


    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switch (getIntent().getIntExtra("REQUEST_TYPE", -1)) {
            case TYPE_CLASSIFY:
                getBaseHeadView().showTitle("添加分类");
                mEditSearch.setHint("添加分类...");
                break;
            case TYPE_PRODUCT:
                getBaseHeadView().showTitle("添加产品");
                mEditSearch.setHint("添加产品...");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still running so their callbacks don't touch the list after the screen
        // is gone.
        mCompositeSubscription.unsubscribe();
    }

    private void initdata() {
        mLRecyclerView.onRefresh();
    }

    /**
     * 初始化RecyclerView，用多类型的item来展示视图
     */

    private void initRecyclerView() {
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the adapter the list already owns instead of creating one; both fetch methods add
        // items through it.
        adapter = mLRecyclerView.getAdapter();
        mLRecyclerView.setRefreshListener(new LRecyclerView.RefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the shown items and restarts from page 1, so new results
                // replace the old ones rather than adding to them.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                page = 1;
                switch (getIntent().getIntExtra("REQUEST_TYPE", -1)) {
                    case TYPE_CLASSIFY:
                        classification(page);
                        break;
                    case TYPE_PRODUCT:
                        product(page);
                        break;
                    default:
                        break;
                }

            }
        });
        mLRecyclerView.setLoadingListener(new LRecyclerView.LoadListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so after a refresh the first load-more
                // asks for page 2.
                page++;
                switch (getIntent().getIntExtra("REQUEST_TYPE", -1)) {
                    case TYPE_CLASSIFY:
                        classification(page);
                        break;
                    case TYPE_PRODUCT:
                        product(page);
                        break;
                    default:
                        break;
                }
            }
        });
        /**
         * 设置Item分割线
         */
        mLRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .size(1)
                .margin((int) CommonUtil.convertDpToPixel(8, this),
                        (int) CommonUtil.convertDpToPixel(8, this))
                .color(getResources().getColor(R.color.transparent))
                .build());
    }


    /**
     * Fetches one page of products. The page parameter shadows the field and is final, so each
     * callback sees the page its own request was made for, even if the field has moved on by then.
     */
    private void product(final int page) {
        //创建Subscription用于取消请求
        Subscription subscription = ApiFactory.getProduct(page)
                .subscribe(new Subscriber<Product>() {
                    @Override
                    public void onStart() {
                        if (page == 1) {
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list still leaves its loading state: page 1 ends the
                        // refresh, and any later page ends the load-more.
                        if (page == 1) {
                            mLRecyclerView.refreshComplete();
                        } else {
                            mLRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onNext(Product product) {
                        // Each entry becomes an AddProdctViewItem appended to the adapter in the
                        // order received.
                        for (int i = 0; i < product.list.size(); i++) {
                            Product.ListBean data = product.list.get(i);
                            AddProdctViewItem addProdctViewItem = new AddProdctViewItem(data);
                            adapter.addItem(addProdctViewItem);
                        }
                        if (page == 1) {
                            mLRecyclerView.refreshComplete();
                        } else {
                            mLRecyclerView.loadMoreComplete();
                        }
                        // A page with fewer than 20 entries is taken as the last one. For example,
                        // 12 items on page 2 end the load-more and then mark no more data. Exactly
                        // 20 leaves loading open, and the next page may come back short or empty.
                        if (product.list.size() < 20) {
                            mLRecyclerView.setNoMore();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * Same flow as product but for classifications, wrapping each entry in an
     * AddClassificationViewItem; error and end-of-data handling, including the 20-entry page
     * limit, are the same.
     */
    private void classification(final int page) {
        //创建Subscription用于取消请求
        Subscription subscription = ApiFactory.getClassification(page)
                .subscribe(new Subscriber<Classification>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (page == 1) {
                            mLRecyclerView.refreshComplete();
                        } else {
                            mLRecyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onNext(Classification classification) {
                        for (int i = 0; i < classification.list.size(); i++) {
                            Classification.ListBean data = classification.list.get(i);
                            AddClassificationViewItem addProdctViewItem = new AddClassificationViewItem(data);
                            adapter.addItem(addProdctViewItem);
                        }
                        if (page == 1) {
                            mLRecyclerView.refreshComplete();
                        } else {
                            mLRecyclerView.loadMoreComplete();
                        }
                        if (classification.list.size() < 20) {
                            mLRecyclerView.setNoMore();
                        }
                    }
                });
        // Added to the composite so onDestroy cancels this request too.
        mCompositeSubscription.add(subscription);
    }


}
