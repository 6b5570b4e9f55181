/*
 * List item carrying a fixed error message, assigned in the constructor and rendered with the
 * item_error layout.
 */
package cn.galvora.recyclerview.lrecyclerview.item;

import cn.galvora.recyclerview.R;

public class LErrorItemL extends LBaseItem {

    private String content;

    public LErrorItemL() {
        content = "Error happened! please try it later!";
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getLayout() {
        return R.layout.item_error;
    }

}
