// Stand-in for PtrDefaultHandler2 of the ultra-ptr load-more fork (JitPack only), on top of ultra-ptr 1.0.11.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler implements PtrHandler2 {

    /**
     * More is loaded once the content cannot scroll further down.
     */
    @Override
    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
