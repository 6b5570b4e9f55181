package cn.galvora.recyclerview.lrecyclerview.item;

import android.view.View;

import cn.galvora.recyclerview.lrecyclerview.MultiTypeAdapter;

import com.obrifen.app.BR;

/**
 * Base of the list items: every item layout binds the item itself as its "item" variable, and an
 * item may carry a click listener for its layout to use.
 */
public abstract class LBaseItem implements MultiTypeAdapter.IItem {
    /**
     * Null until setOnClickListener is called.
     */
    private View.OnClickListener onClickListener;

    /**
     * Each item is bound to its layout's "item" variable.
     */
    @Override
    public int getVariableId() {
        return BR.item;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
