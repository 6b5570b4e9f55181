/*
 * Implements BaseView for an activity. onCreate sets the binding first and then the presenter, so
 * that both are ready when initViews and setListeners run. onDestroy closes the loading dialog and
 * detaches the presenter before the activity is torn down.
 */
package com.obrifen.app.base.mvp;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * MVP activity: binds getLayoutId() as B, creates the presenter P and attaches this view to it,
 * then runs initViews and setListeners.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>, B extends ViewDataBinding>
        extends AppCompatActivity implements BaseView {
    protected B mBinding;
    protected P mPresenter;
    private Dialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews so that subclasses can use mBinding there.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mPresenter = MvpHelper.newPresenter(getClass());
        // The subclass is expected to implement its own V for this cast. The presenter is attached
        // before initViews, so it can already be used there.
        mPresenter.attachView((V) this);
        initViews();
        setListeners();
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected void setListeners() {
    }

    @Override
    protected void onDestroy() {
        // Closed before the activity goes away, because a dialog still showing would leak its
        // window.
        dismissLoadingDialog();
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Dialog showLoadingDialog() {
        // Reuses one dialog across calls; it is created on the first call.
        mLoadingDialog = MvpHelper.showDialog(mLoadingDialog, this);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
