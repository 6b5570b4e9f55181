/*
 * A fragment that wraps its content in a shared layout with a lazily shown header, loading view
 * and empty view. onCreateView inflates that layout. setContentView then inserts the caller's view
 * and looks up the three ViewStubs, so the getters work only after setContentView has run. Each
 * getter inflates its stub on the first call and caches the wrapper.
 */
package cn.evmerix.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import cn.evmerix.base.R;

public class BaseHeadFragment extends BaseFragment implements IBaseHead {
    private ViewStub viewStubBaseHead;
    private ViewStub viewStubBaseLoading;
    private ViewStub viewStubBaseEmpty;
    private FrameLayout contentArea;
    private LoadingView baseLoadingView;
    private EmptyView baseEmptyView;
    private HeadView baseHeadView;
    private View baseRootView;


    private void findViews(View v) {
        viewStubBaseHead = (ViewStub) v.findViewById(R.id.view_stub_base_head);
        contentArea = (FrameLayout) v.findViewById(R.id.contentArea);
        viewStubBaseLoading = (ViewStub) v.findViewById(R.id.view_stub_base_loading);
        viewStubBaseEmpty = (ViewStub) v.findViewById(R.id.view_stub_base_empty);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseRootView = inflater.inflate(R.layout.base_head_activity, container, false);
        contentArea = (FrameLayout) baseRootView.findViewById(R.id.contentArea);
        return baseRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public View setContentView(View v) {
        // Index 0 places the content first among contentArea's children, so later children draw
        // above it.
        contentArea.addView(v, 0);
        // The stubs are looked up here rather than in onCreateView, so the stub fields are null
        // before this call.
        findViews(baseRootView);
        return baseRootView;
    }


    @Override
    public LoadingView getBaseLoadingView() {
        // A ViewStub can be inflated only once, so the wrapper is cached and reused.
        if (baseLoadingView == null) {
            baseLoadingView = new LoadingView(viewStubBaseLoading.inflate());
        }
        return baseLoadingView;
    }


    @Override
    public EmptyView getBaseEmptyView() {
        if (baseEmptyView == null)
            baseEmptyView = new EmptyView(viewStubBaseEmpty.inflate());
        return baseEmptyView;
    }

    @Override
    public HeadView getBaseHeadView() {
        if (baseHeadView == null) {
            baseHeadView = new HeadView(viewStubBaseHead.inflate());
        }
        return baseHeadView;
    }

}
