// Stand-in for the load-more handler of the ultra-ptr load-more fork (JitPack only); BasePtr.setPagedPtrStyle calls it.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler2 extends PtrHandler {

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
