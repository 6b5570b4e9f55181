/*
 * Shows an order's goods cover, shipping company, waybill number and tracking steps. The cover URL
 * comes from the "goodsCover" extra. The details come from one GroupBuyingRepository call keyed by
 * the "orderNo" extra, whose callback writes the three text views captured as finals. onDestroy
 * hands the repository its own cleanup.
 */
package com.obrifen.app.user.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.Logistics;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;

/**
 * An order's shipping: the company, the waybill number and the tracking steps (extras "orderNo", "goodsCover").
 */
public class LogisticsDetailActivity extends BaseHeadActivity {
    private GroupBuyingRepository mRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        getBaseHeadView().showTitle("物流详情");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String cover = getIntent().getStringExtra("goodsCover");
        // A missing or empty cover URL skips loading and leaves the ImageView as the layout set
        // it.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).placeholder(R.drawable.default_square).into((ImageView) findViewById(R.id.iv_goodsCover));
        }
        final TextView tvCompany = (TextView) findViewById(R.id.tv_company);
        final TextView tvShippingSn = (TextView) findViewById(R.id.tv_shippingSn);
        final TextView tvTraces = (TextView) findViewById(R.id.tv_traces);
        mRepository = new GroupBuyingRepository();
        mRepository.getLogisticsDetail(getIntent().getStringExtra("orderNo"), new DataCallBack<Logistics>() {
            @Override
            public void onSuccess(Logistics data) {
                tvCompany.setText("物流公司：" + data.company);
                tvShippingSn.setText("运单编号：" + data.shipping_sn);
                // Steps are joined one per line; for example, two steps "a" and "b" become "a", a
                // newline and "b". Null or empty traces show 暂无物流信息 instead.
                tvTraces.setText(data.traces == null || data.traces.isEmpty() ? "暂无物流信息" : TextUtils.join("\n", data.traces));
            }

            @Override
            public void onError(ApiErrorBean response) {
                // Only a toast is shown, so on failure the text views keep their layout text.
                ToastHelper.ShowToast(response.getInfo(), LogisticsDetailActivity.this);
            }

            // Nothing to undo here, because this screen opens no progress dialog.
            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRepository.onDestroy();
    }
}
