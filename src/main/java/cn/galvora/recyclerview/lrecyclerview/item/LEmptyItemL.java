/*
 * List item holding a fixed empty-list message, set once in the constructor and shown with the
 * item_empty layout.
 */
package cn.galvora.recyclerview.lrecyclerview.item;

import cn.galvora.recyclerview.R;

public class LEmptyItemL extends LBaseItem {

    private final String content;

    public LEmptyItemL() {
        content = "Currently has no items, please refresh it later!";
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getLayout() {
        return R.layout.item_empty;
    }

}
