/*
 * Footer list item whose integer state picks loading, error or no-more, starting at loading;
 * setState returns the item so calls can chain.
 */
package cn.galvora.recyclerview.lrecyclerview.item;

import cn.galvora.recyclerview.R;

public class LFooterItemL extends LBaseItem {

    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int NO_MORE = 2;

    private int state = LOADING;

    @Override
    public int getLayout() {
        return R.layout.item_footer;
    }

    /**
     * Any int is stored as given; a value outside the three constants makes all three checks
     * return false.
     */
    public LFooterItemL setState(int state) {
        this.state = state;
        return this;
    }

    public boolean isLoading() {
        return state == LOADING;
    }

    public boolean isError() {
        return state == ERROR;
    }

    public boolean isNoMore() {
        return state == NO_MORE;
    }

}
