package cn.evmerix.base.base;

import android.view.View;

/**
 * Wraps the inflated loading layout that covers the content area.
 */
public class LoadingView {
    private View view;

    public LoadingView(View view) {
        this.view = view;
    }

    public void showLoading() {
        view.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        view.setVisibility(View.GONE);
    }
}
