/*
 * Implements BaseView for a fragment. The presenter lives from onCreate to onDestroy, while the
 * binding is rebuilt each time onCreateView runs. initViews and setListeners run inside
 * onCreateView, right after the binding exists.
 */
package com.obrifen.app.base.mvp;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * MVP fragment: binds getLayoutId() as B, creates the presenter P and attaches this view to it,
 * and runs initViews and setListeners before onViewCreated.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>, B extends ViewDataBinding>
        extends Fragment implements BaseView {
    protected B mBinding;
    protected P mPresenter;
    private Dialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, not onCreateView, so the presenter and its requests outlive a view
        // being recreated, for example on the back stack.
        mPresenter = MvpHelper.newPresenter(getClass());
        mPresenter.attachView((V) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs on every view creation, so initViews and setListeners may run more than once for
        // one presenter.
        initViews();
        setListeners();
        return mBinding.getRoot();
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected void setListeners() {
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        // Detaching here rather than in onDestroyView keeps requests running while the view is
        // gone between onDestroyView and the next onCreateView.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public Dialog showLoadingDialog() {
        mLoadingDialog = MvpHelper.showDialog(mLoadingDialog, getActivity());
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void toastShort(String msg) {
        // getActivity is null once the fragment is detached, and the toast is skipped then.
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
