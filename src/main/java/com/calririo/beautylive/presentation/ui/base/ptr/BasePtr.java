package com.calririo.beautylive.presentation.ui.base.ptr;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrHandler2;

public class BasePtr {

    /**
     * Pull-down refresh with the classic header, plus load-more for a list content: when a scroll of
     * the list stops at its end, the PtrHandler2 set on the frame gets onLoadMoreBegin, once per
     * item count (a page that added nothing is not asked for again until the list changes).
     */
    public static void setPagedPtrStyle(final PtrFrameLayout frame) {
        // A header is created only when the frame has none, so a header set in the layout or by an
        // earlier call is kept and a second call adds no second header.
        if (frame.getHeaderView() == null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(frame.getContext());
            frame.setHeaderView(header);
            frame.addPtrUIHandler(header);
        }
        frame.setKeepHeaderWhenRefresh(true);
        frame.disableWhenHorizontalMove(true);
        View content = frame.getContentView();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                // -1 matches no real count, so the first stop at the end of a non-empty list
                // always asks for more.
                private int mLoadedAtCount = -1;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Only a scroll that has come to rest is checked; flings and drags in progress
                    // never trigger load-more.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                    // The handler is looked up at each stop, so a handler set on the frame after
                    // this call is still used.
                    PtrHandler handler = getPtrHandler(frame);
                    int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    if (handler instanceof PtrHandler2 && count > 0 && count != mLoadedAtCount
                            && ((PtrHandler2) handler).checkCanDoLoadMore(frame, recyclerView, null)) {
                        // Recorded before the call, so a page that adds no items leaves the count
                        // unchanged and no further load-more fires until the list grows or
                        // shrinks.
                        mLoadedAtCount = count;
                        ((PtrHandler2) handler).onLoadMoreBegin(frame);
                    }
                }
            });
        }
    }

    /**
     * ultra-ptr 1.0.11 keeps the handler private and offers no getter.
     */
    static PtrHandler getPtrHandler(PtrFrameLayout frame) {
        try {
            // This looks up the field by name. If the field is missing, null is returned and
            // load-more never fires.
            Field field = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            field.setAccessible(true);
            return (PtrHandler) field.get(frame);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
