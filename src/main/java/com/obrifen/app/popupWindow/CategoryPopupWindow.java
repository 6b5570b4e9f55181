/*
 * Shows any list of items as text cells in a five-column grid inside a full-width popup. The inner
 * adapter reads the outer list field directly, so setData only swaps that reference and notifies.
 * Tapping the more view dismisses the popup, and tapping a cell gives it the selected background.
 */
package com.obrifen.app.popupWindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrifen.app.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {

    private Context context;

    private View view;

    /**
     * Read by the adapter through the outer instance. Each element is shown through toString, so
     * the list can hold any type, but it must not be null because getItemCount calls size on it.
     */
    private List list = new ArrayList<>();
    private RecyclerView rvClassify;
    private CategoryPopupAdapter categoryPopupAdapter;

    public CategoryPopupWindow(Context context, List list) {
        this.context = context;
        this.list = list;
        // Inflated with a null parent because the PopupWindow, not a view tree, owns this content;
        // width and height are then set on the popup below.
        view = LayoutInflater.from(context).inflate(R.layout.popup_home_details, null);

        view.findViewById(R.id.tv_details_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rvClassify = ((RecyclerView) view.findViewById(R.id.rv_classify));
        // Five columns per row, so 12 items give two full rows and a third row holding two cells.
        rvClassify.setLayoutManager(new GridLayoutManager(context,5));
        categoryPopupAdapter = new CategoryPopupAdapter();
        rvClassify.setAdapter(categoryPopupAdapter);

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);


    }

    /**
     * Keeps the caller's list object instead of copying it, so later edits to that list show up on
     * the next bind.
     */
    public void setData(List list){
        this.list = list;
        categoryPopupAdapter.notifyDataSetChanged();
    }


    class CategoryPopupAdapter extends RecyclerView.Adapter<MyViewHolder>{

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_details_classify,parent,false));

            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The cell text is the element's toString value.
            holder.tv.setText(list.get(position).toString());
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes only the tapped cell's background drawable; the cell text and the
                    // list are left as they are.
                    holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_details_select_ture));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv = ((TextView) itemView.findViewById(R.id.tv_details_class));
        }
    }

}
