// Stand-in for com.gturedi.views.StatefulLayout (gturedi statefullayout): content, loading, empty and error states.
package com.gturedi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatefulLayout extends LinearLayout {
    private View content;
    private LinearLayout stateView;
    private ProgressBar progress;
    private TextView message;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        stateView = new LinearLayout(getContext());
        stateView.setOrientation(VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progress = new ProgressBar(getContext());
        message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        stateView.addView(progress);
        stateView.addView(message);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showState(boolean loading, String text, OnClickListener click) {
        content.setVisibility(GONE);
        stateView.setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setText(text);
        message.setVisibility(text == null ? GONE : VISIBLE);
        stateView.setOnClickListener(click);
        stateView.setClickable(click != null);
    }

    public void showContent() {
        content.setVisibility(VISIBLE);
        stateView.setVisibility(GONE);
    }

    public void showLoading() {
        showState(true, null, null);
    }

    public void showEmpty() {
        // The empty and error texts are fixed here, while the library also has overloads that take
        // the message to show.
        showState(false, "Nothing here yet", null);
    }

    public void showError(OnClickListener retry) {
        showState(false, "Something went wrong. Tap to retry", retry);
    }
}
