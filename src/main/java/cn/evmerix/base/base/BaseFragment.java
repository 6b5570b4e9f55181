package cn.evmerix.base.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/**
 * Fragment base with a modal progress dialog.
 */
public class BaseFragment extends Fragment {
    private ProgressDialog mProgressDialog;

    public void showProgressDialog(String message) {
        if (getActivity() == null) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
