/*
 * On start it requests the first page of the rank list and appends one TextView per item to the
 * rank layout, in the order the server returns them.
 */
package com.calririo.beautylive.presentation.ui.main.currency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.CurrencyRankItem;
import com.calririo.beautylive.data.bean.PageBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;

/**
 * 贡献榜：按送礼金额排名
 */
public class CurrencyActivity extends BaseActivity {
    private LinearLayout llRank;

    public static Intent createIntent(Context context, String userId) {
        return new Intent(context, CurrencyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        llRank = $(R.id.currency_ll_rank);
    }

    @Override
    protected void init() {
        // The first argument is an empty string and the page is 1; no later page is requested.
        SourceFactory.create().getCurrencyRankList("", 1)
                .compose(BasePresenter.<BaseResponse<PageBean<CurrencyRankItem>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PageBean<CurrencyRankItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<PageBean<CurrencyRankItem>> response) {
                        // rank is incremented before use, so the first item is numbered 1, the
                        // second 2.
                        int rank = 0;
                        for (CurrencyRankItem item : response.getData().getList()) {
                            TextView row = new TextView(CurrencyActivity.this);
                            // setPadding takes raw pixels, not dp.
                            row.setPadding(24, 16, 24, 16);
                            // The amount is cast to long, so any fractional part is dropped before
                            // formatting.
                            row.setText(getString(R.string.currency_rank_item, ++rank, item.getNickname(), (long) item.getAmount()));
                            // Rows are appended to whatever the layout already contains.
                            llRank.addView(row);
                        }
                    }
                });
    }
}
