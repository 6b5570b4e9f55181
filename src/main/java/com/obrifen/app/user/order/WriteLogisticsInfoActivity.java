/*
 * Activity that only supplies the activity_write_logistics_info layout to its base class;
 * findViews and init are both empty, so nothing is bound, read or loaded.
 */
package com.obrifen.app.user.order;

import android.os.Bundle;

import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;

/**
 * 填写物流信息
 */
public class WriteLogisticsInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_logistics_info;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

    }


}
