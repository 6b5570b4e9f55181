package cn.evmerix.base.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.base.R;

/**
 * Wraps the inflated empty layout: an image and a text over the content area, hidden until shown.
 */
public class EmptyView {
    private View view;
    private ImageView emptyImage;
    private TextView emptyText;

    public EmptyView(View view) {
        this.view = view;
        emptyImage = (ImageView) view.findViewById(R.id.empty_image);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
    }

    public void showEmptyView() {
        view.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setEmptyView(int drawableRes, String text) {
        emptyImage.setImageResource(drawableRes);
        emptyText.setText(text);
    }

    public void setReloadOnClick(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
