/*
 * Reuses MyMemberAdapter's member rows for search results by skipping the parent's first slot.
 */
package com.obrifen.app.user.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 搜索到的会员列表：MyMemberAdapter 的会员行，没有头部。
 */
public class SearchMemberAdapter extends MyMemberAdapter {

    public SearchMemberAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getItemViewType(int position) {
        // MyMemberAdapter's member row type.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shifts by one, so search row 0 binds the parent's position 1 and parent position 0 is
        // never bound.
        super.onBindViewHolder(holder, position + 1);
    }

    @Override
    public int getItemCount() {
        // Drops that skipped slot from the count, so a parent count of 5 yields 4 rows, bound to
        // parent positions 1 to 4.
        return super.getItemCount() - 1;
    }
}
