/*
 * Butter Knife binding for SearchMemberActivity. The constructor looks up all nine annotated views
 * by id in the source view and assigns them to the activity's fields. unbind releases that
 * activity and sets each of those fields back to null. The one-argument constructor binds against
 * the activity window's decor view.
 */
package com.obrifen.app.user.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchMemberActivity_ViewBinding implements Unbinder {

    private SearchMemberActivity target;

    @UiThread
    public SearchMemberActivity_ViewBinding(SearchMemberActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMemberActivity_ViewBinding(SearchMemberActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type; the
        // string names the field in that error.
        target.rlayout_back = Utils.findRequiredViewAsType(source, R.id.rlayout_back, "field 'rlayout_back'", RelativeLayout.class);
        target.rlayout_toolbar = Utils.findRequiredViewAsType(source, R.id.rlayout_toolbar, "field 'rlayout_toolbar'", RelativeLayout.class);
        target.et_memberName = Utils.findRequiredViewAsType(source, R.id.et_memberName, "field 'et_memberName'", EditText.class);
        target.rlayout_search = Utils.findRequiredViewAsType(source, R.id.rlayout_search, "field 'rlayout_search'", RelativeLayout.class);
        target.smrv_search = Utils.findRequiredViewAsType(source, R.id.smrv_search, "field 'smrv_search'", SwipeMenuRecyclerView.class);
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.rlayout_loading = Utils.findRequiredViewAsType(source, R.id.rlayout_loading, "field 'rlayout_loading'", RelativeLayout.class);
        target.rlayout_empty = Utils.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayout_empty'", RelativeLayout.class);
        target.rlayout_networkException = Utils.findRequiredViewAsType(source, R.id.rlayout_networkException, "field 'rlayout_networkException'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        SearchMemberActivity target = this.target;

        // unbind can run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the reference and every field drops this binding's hold on the activity and its
        // views.
        this.target = null;
        target.rlayout_back = null;
        target.rlayout_toolbar = null;
        target.et_memberName = null;
        target.rlayout_search = null;
        target.smrv_search = null;
        target.srl_refresh = null;
        target.rlayout_loading = null;
        target.rlayout_empty = null;
        target.rlayout_networkException = null;

    }
}
