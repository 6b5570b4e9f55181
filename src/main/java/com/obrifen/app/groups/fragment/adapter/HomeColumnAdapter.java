/*
 * Lists column entries, each row showing a cover image, the title (in both tv_title and
 * tv_title_number) and the guest. Tapping the cover opens HomeColumnDetailActivity with that
 * column's fields as extras. setData replaces the whole list and keeps it by reference.
 */
package com.obrifen.app.groups.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.ColumnBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrifen.app.R;

import java.util.ArrayList;
import java.util.List;

public class HomeColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ColumnBean.ListBean> columnList = new ArrayList<>();
    private Context context;

    public HomeColumnAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is accepted here; getItemCount then reports 0, so no row is bound.
     */
    public void setData(List<ColumnBean.ListBean> columnList) {
        this.columnList = columnList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_column_item, parent, false);
        return new HomeColumnViewHolder(view);
    }

    /**
     * Every view type is 0, so each holder created is a HomeColumnViewHolder and the casts below
     * hold. getPic is turned into a Uri through its string form.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((HomeColumnViewHolder) (holder)).tv_title.setText(columnList.get(position).getTitle());
        ((HomeColumnViewHolder) (holder)).iv_leftVideoCover.setImageURI(Uri.parse(columnList.get(position).getPic().toString()));
        ((HomeColumnViewHolder) (holder)).tv_guest.setText(columnList.get(position).getGuest());
        ((HomeColumnViewHolder) (holder)).tv_title_number.setText(columnList.get(position).getTitle());
        ((HomeColumnViewHolder) (holder)).iv_leftVideoCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read when the cover is tapped, using the bound position: id,
                // columnUrl, columnCover (the pic value), title and guest. The detail screen must
                // read these same keys.
                Intent intent = new Intent(context, HomeColumnDetailActivity.class);
                intent.putExtra("id", columnList.get(position).getId());
                intent.putExtra("columnUrl", columnList.get(position).getColumnUrl());
                intent.putExtra("columnCover", columnList.get(position).getPic());
                intent.putExtra("title", columnList.get(position).getTitle());
                intent.putExtra("guest", columnList.get(position).getGuest());
                context.startActivity(intent);
            }
        });
    }

    /**
     * A single type lets RecyclerView reuse any holder for any row.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (columnList != null) {
            return columnList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the three text views and the Fresco cover view, found once when the row is created
     * rather than on every bind.
     */
    private class HomeColumnViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_guest, tv_title_number;
        SimpleDraweeView iv_leftVideoCover;

        public HomeColumnViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_guest = (TextView) view.findViewById(R.id.tv_guest);
            tv_title_number = (TextView) view.findViewById(R.id.tv_title_number);
            iv_leftVideoCover = (SimpleDraweeView) view.findViewById(R.id.iv_leftVideoCover);
        }
    }
}
