/*
 * Screen that lists the user's withdrawal records. findViews sets the toolbar title and a vertical
 * list. init then requests the records from SourceFactory through the transformer from
 * BasePresenter.applyAsySchedulers. On success it installs an adapter over the returned list, and
 * RecordHolder fills in each row's amount, status and time.
 */
package com.calririo.beautylive.presentation.ui.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.transaction.PresentRecordItem;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.base.BaseObserver;
import com.calririo.beautylive.presentation.ui.base.BasePresenter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.calririo.beautylive.presentation.ui.base.recycler.SimpleRecyclerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 提现记录：金额、状态、时间。
 */
public class PresentRecordActivity extends BaseActivity {
    private RecyclerView recyclerView;

    /**
     * Intent that opens this screen; the screen reads no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PresentRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_present_record;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        ((TextView) $(R.id.tv_toolbar_title)).setText("提现记录");
        // The layout manager is set here, before any adapter exists; an adapter is only set later,
        // when the request succeeds.
        recyclerView = $(R.id.present_record_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void init() {
        // No adapter is set until onSuccess runs, so the list shows nothing before then.
        SourceFactory.create().getPresentRecord()
                .compose(BasePresenter.<BaseResponse<List<PresentRecordItem>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<PresentRecordItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<PresentRecordItem>> response) {
                        // Each successful response replaces the whole adapter with a new one over
                        // response.getData().
                        recyclerView.setAdapter(new SimpleRecyclerAdapter<PresentRecordItem, RecordHolder>(response.getData()) {
                            @Override
                            protected int getItemLayoutId(int viewType) {
                                return R.layout.item_present_record;
                            }

                            @NonNull
                            @Override
                            protected RecordHolder createHolder(View v) {
                                return new RecordHolder(v);
                            }
                        });
                    }
                });
    }

    /**
     * Binds one record's fields into the three text views of item_present_record.
     */
    private static class RecordHolder extends SimpleRecyclerHolder<PresentRecordItem> {
        RecordHolder(View itemView) {
            super(itemView);
        }

        /**
         * getTime is treated as Unix seconds, multiplied by 1000 for Date's milliseconds, and
         * shown in the device's time zone as yyyy-MM-dd HH:mm. For example, 0 shows as 1970-01-01
         * 08:00 in UTC+8.
         */
        @Override
        public void displayData(PresentRecordItem data) {
            ((TextView) $(itemView, R.id.item_present_record_amount)).setText(data.getAmount());
            ((TextView) $(itemView, R.id.item_present_record_status)).setText(data.getStatus());
            ((TextView) $(itemView, R.id.item_present_record_time)).setText(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(data.getTime() * 1000)));
        }
    }
}
