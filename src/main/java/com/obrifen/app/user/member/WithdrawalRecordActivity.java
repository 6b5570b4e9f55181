/*
 * Fetches the signed-in user's withdrawal records once in onCreate and lists them in a
 * RecyclerView. The request runs on the io scheduler and delivers on the main thread. There a new
 * RecordAdapter wraps the response's data list, and any error is shown as a toast of the
 * throwable's text. RecordAdapter fills each row's text fields from one record and hides the
 * failure-amount and rejection-reason views.
 */
package com.obrifen.app.user.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.data.http.bean.member.WithdrawalRecordBean;

import com.obrifen.app.R;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 提现记录：收款账户、姓名、金额、提交时间、收款方式。
 */
public class WithdrawalRecordActivity extends BaseHeadActivity {
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_record);
        getBaseHeadView().showTitle("提现记录");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Declared final so the success callback can set the adapter on it once data arrives.
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_withdrawal_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        subscription = SourceFactory.create().getWithdrawalRecord(LocalDataManager.getInstance().getLoginInfo().getUserId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WithdrawalRecordBean>() {
                    @Override
                    public void call(WithdrawalRecordBean bean) {
                        // A fresh adapter is built for each emission.
                        recyclerView.setAdapter(new RecordAdapter(bean.getData()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is always assigned in onCreate, so it is non-null here.
        subscription.unsubscribe();
    }

    private static class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        private final List<WithdrawalRecordBean.DataBean> records;

        RecordAdapter(List<WithdrawalRecordBean.DataBean> records) {
            this.records = records;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdrawal_record, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            WithdrawalRecordBean.DataBean record = records.get(position);
            // The collection-number field shows the record's phone value.
            holder.text(R.id.tv_collection_number, record.getPhone());
            holder.text(R.id.tv_name, record.getName());
            holder.text(R.id.tv_money_succeed, record.getMoney());
            holder.text(R.id.tv_submit_time, record.getWithdrawalTime());
            holder.text(R.id.tv_transfer_type, record.getWithdrawalType());
            // Both views are hidden for every record, so rows show only the success amount and the
            // common fields.
            holder.itemView.findViewById(R.id.tv_money_fail).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.rl_reject_cause).setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            // A null data list gives zero rows instead of a crash.
            return records == null ? 0 : records.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }

            /**
             * Looks up the view by id on each call and casts it, so every id passed must name a
             * TextView in item_withdrawal_record.
             */
            void text(int id, String value) {
                ((TextView) itemView.findViewById(id)).setText(value);
            }
        }
    }
}
