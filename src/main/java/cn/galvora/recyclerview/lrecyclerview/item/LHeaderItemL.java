/*
 * Header list item that only supplies the item_header layout.
 */
package cn.galvora.recyclerview.lrecyclerview.item;

import cn.galvora.recyclerview.R;

public class LHeaderItemL extends LBaseItem {

    @Override
    public int getLayout() {
        return R.layout.item_header;
    }

}
