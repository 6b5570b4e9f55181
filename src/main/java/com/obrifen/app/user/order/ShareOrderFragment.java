/*
 * Fragment whose view comes from the fragment_share_order layout; initViews only writes a log line
 * with tag test and sets nothing up.
 */
package com.obrifen.app.user.order;

import android.util.Log;
import android.view.View;

import com.obrifen.app.R;
import com.calririo.beautylive.presentation.ui.base.BaseFragment;

public class ShareOrderFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_order;
    }

    @Override
    protected void initViews(View view) {
        Log.i("test","initViews");
    }



}
