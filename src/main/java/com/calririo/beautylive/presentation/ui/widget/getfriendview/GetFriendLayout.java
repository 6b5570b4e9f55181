/*
 * Shows friends as a vertical list of plain TextViews holding nicknames. Each setFriendList call
 * removes the old rows first, so repeated calls replace the list rather than append to it.
 */
package com.calririo.beautylive.presentation.ui.widget.getfriendview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calririo.beautylive.data.bean.GetFriendBean;

import java.util.List;

/**
 * 我的好友列表（昵称）
 */
public class GetFriendLayout extends LinearLayout {
    public GetFriendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFriendList(List<GetFriendBean> friends) {
        removeAllViews();
        // An empty list leaves the layout empty. A null list throws NullPointerException in the
        // loop, after the old rows were already removed.
        for (GetFriendBean friend : friends) {
            TextView item = new TextView(getContext());
            item.setText(friend.getNickname());
            addView(item);
        }
    }
}
