/*
 * Connects MyIncomeActivity's annotated fields and click handler to real views. The constructor
 * looks up each required id under the source view, casts it to the field's type and stores it on
 * the activity. For the three clickable views it also installs a listener that forwards to
 * onViewClicked. Those views are kept in their own fields so unbind can detach the listeners, and
 * unbind may run only once per instance.
 */
package com.obrifen.app.user.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import com.obrifen.app.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private MyIncomeActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view after the activity's own
     * fields have been nulled.
     */
    private View view2131755585;
    private View view2131755586;
    private View view2131755587;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
        this.target = target;

        View view;
        target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.incomeMoney, "field 'incomeMoney'", TextView.class);
        target.salesNumber = Utils.findRequiredViewAsType(source, R.id.salesNumber, "field 'salesNumber'", TextView.class);
        target.totalGold = Utils.findRequiredViewAsType(source, R.id.totalGold, "field 'totalGold'", OptionViewImpl.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", OptionViewImpl.class);
        // This lookup fails if the id is missing, and its description names both the field and the
        // click method that depend on that view.
        view = Utils.findRequiredView(source, R.id.getGold, "field 'getGold' and method 'onViewClicked'");
        target.getGold = Utils.castView(view, R.id.getGold, "field 'getGold'", TextView.class);
        view2131755585 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getMoney, "field 'getMoney' and method 'onViewClicked'");
        target.getMoney = Utils.castView(view, R.id.getMoney, "field 'getMoney'", TextView.class);
        view2131755586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onViewClicked'");
        target.rule = Utils.castView(view, R.id.rule, "field 'rule'", TextView.class);
        view2131755587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIncomeActivity target = this.target;
        // Nulling the target right after this check lets a second unbind call be detected here
        // instead of failing on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.incomeMoney = null;
        target.salesNumber = null;
        target.totalGold = null;
        target.totalMoney = null;
        target.getGold = null;
        target.getMoney = null;
        target.rule = null;

        // The listeners are removed through the retained view fields, because the activity's
        // fields for these views were already set to null above.
        view2131755585.setOnClickListener(null);
        view2131755585 = null;
        view2131755586.setOnClickListener(null);
        view2131755586 = null;
        view2131755587.setOnClickListener(null);
        view2131755587 = null;
    }
}
