/*
 * Base for the app's fragments: it inflates the subclass layout without attaching it, passes the
 * root to initViews, and answers the BaseUiInterface calls with toasts and a single loading
 * dialog. The dialog is dismissed when the view is destroyed, and toasts are skipped while the
 * fragment has no activity.
 */
package com.calririo.beautylive.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;

/**
 * Inflates getLayoutId() and hands the root view to initViews.
 */
public abstract class BaseFragment extends Fragment implements BaseUiInterface {
    protected final String LOG_TAG = getClass().getSimpleName();
    private Dialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public void toastShort(String msg) {
        if (getActivity() != null) CustomToast.makeCustomText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(int resId) {
        // Checked here too because getString needs the fragment to be attached.
        if (getActivity() != null) toastShort(getString(resId));
    }

    @Override
    public void showDataException(String msg) {
        toastShort(msg);
    }

    @Override
    public void showNetworkException() {
        toastShort(R.string.msg_network_error);
    }

    @Override
    public void showUnknownException() {
        toastShort(R.string.msg_unknown_error);
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public Dialog showLoadingDialog() {
        // Any previous dialog is closed first, so only one is ever tracked.
        dismissLoadingDialog();
        mLoadingDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading_dialog_text), true, false);
        return mLoadingDialog;
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        // The reference is dropped even when the dialog was not showing.
        mLoadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        // Called before super, so the dialog does not outlive the fragment's view.
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
