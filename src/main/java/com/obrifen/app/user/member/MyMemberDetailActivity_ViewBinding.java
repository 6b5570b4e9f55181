/*
 * Butter Knife binding for MyMemberDetailActivity: it fills the activity's wv_content WebView
 * field from the view tree, which by default is the window's decor view, and clears the field
 * again in unbind.
 */
package com.obrifen.app.user.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrifen.app.R;

public class MyMemberDetailActivity_ViewBinding implements Unbinder {

    private MyMemberDetailActivity target;

    @UiThread
    public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMemberDetailActivity_ViewBinding(MyMemberDetailActivity target, View source) {
        this.target = target;

        target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        MyMemberDetailActivity target = this.target;

        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.wv_content = null;

    }
}
