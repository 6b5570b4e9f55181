/*
 * Shows the single goods item of an order as a one-row list. newInstance stores the goods JSON and
 * a request type. onCreate parses both and immediately calls initData, which turns the goods into
 * one OrderGoods entry before onCreateView hands that list to GoodsMsgRVAdapter.
 */
package com.obrifen.app.groups.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OrderGoods;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.GoodsMsgRVAdapter;

import java.util.ArrayList;

public class GoodsFragment extends Fragment {

    private GoodsBean mGoodsBean;
    private ArrayList<OrderGoods> mOrderGoods;

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Request type from the arguments: 100 builds a non-group entry and 110 a group entry; it
     * reads as 0 when the key is absent.
     */
    private int orderType;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public GoodsFragment() {
    }

    public static GoodsFragment newInstance(String data, int orderType) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putString("EXTRAS_BEAN", data);
        args.putInt("REQUEST_TYPE", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGoodsBean = GsonUtil.jsonToBean(getArguments().getString("EXTRAS_BEAN"), GoodsBean.class);
            orderType = getArguments().getInt("REQUEST_TYPE");
        }
        // initData runs in onCreate rather than in onCreateView, so mOrderGoods is ready before
        // the view is created and is built once per fragment instance.
        initData();
    }

    private void initData() {
        mOrderGoods = new ArrayList<>();
        OrderGoods orderGoods = null;
        // For any type other than 100 or 110 no entry is built, and the null left in orderGoods is
        // still added, giving a list with one null element.
        switch (orderType) {
            case 100:
                orderGoods = new OrderGoods();
                orderGoods.setGoodsImage(mGoodsBean.cover);
                orderGoods.setGoodsTitle(mGoodsBean.title);
                // Each price passes through Float.valueOf, StringUtils.formatNumberFloat and
                // Double.valueOf before it is stored; the group price becomes the real price and
                // the goods price the list price.
                orderGoods.setRealPrice(Double.valueOf(StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.group_price))));
                orderGoods.setGoodsPrice(Double.valueOf(StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.goods_price))));
                orderGoods.setNumber(mGoodsBean.getSell_num());
                // The two cases fill identical fields and differ only in isGroup, which is false
                // for type 100 and true for type 110.
                orderGoods.isGroup = false;
                break;

            case 110:
                orderGoods = new OrderGoods();
                orderGoods.setGoodsImage(mGoodsBean.cover);
                orderGoods.setGoodsTitle(mGoodsBean.title);
                orderGoods.setRealPrice(Double.valueOf(StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.group_price))));
                orderGoods.setGoodsPrice(Double.valueOf(StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.goods_price))));
                orderGoods.setNumber(mGoodsBean.getSell_num());
                orderGoods.isGroup = true;
                break;
        }
        mOrderGoods.add(orderGoods);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setNestedScrollingEnabled(false);
            GoodsMsgRVAdapter rvAdapter = new GoodsMsgRVAdapter(context,recyclerView);
            rvAdapter.entities = mOrderGoods;
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(1).color(getResources().getColor(R.color.common_background)).build());
            recyclerView.setAdapter(rvAdapter);
        }
        return view;
    }




}
