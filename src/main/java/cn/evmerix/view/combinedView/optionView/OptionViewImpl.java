/*
 * Inflates view_option into this row and finds its left and right TextViews. It then fills them
 * from the XML attributes. After construction, only the left label can be changed through
 * setLeftText.
 */
package cn.evmerix.view.combinedView.optionView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrifen.app.R;

/**
 * A settings row: a label on the left and a value on the right (attributes leftText, rightText).
 */
public class OptionViewImpl extends LinearLayout {
    private TextView leftText;
    private TextView rightText;

    public OptionViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true puts the layout's views inside this row, so the two
        // findViewById calls can find them. If either id is missing, the lookup returns null and
        // setText throws.
        LayoutInflater.from(context).inflate(R.layout.view_option, this, true);
        leftText = (TextView) findViewById(R.id.option_left_text);
        rightText = (TextView) findViewById(R.id.option_right_text);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionViewImpl);
        // getString returns null when the attribute is not set in XML, which leaves the label
        // empty.
        leftText.setText(a.getString(R.styleable.OptionViewImpl_leftText));
        rightText.setText(a.getString(R.styleable.OptionViewImpl_rightText));
        // Recycles the TypedArray once both strings are read. Reading from it after this point is
        // not allowed.
        a.recycle();
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }
}
