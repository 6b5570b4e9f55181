/*
 * Shows a horizontal list of free-single entries for one goods item. newInstance packs the column
 * count and the goods item, serialised as a JSON string, into the arguments, and onCreate parses
 * that string back into mGoodsBean with GsonUtil. onCreateView builds the repository, list and
 * FreeListAdapter, then calls load, whose single request for the goods id fills the adapter.
 */
package com.obrifen.app.groups.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.CategoryGoodsTitleBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;

import com.obrifen.app.R;
import com.obrifen.app.bean.TestBean;
import com.obrifen.app.groups.fragment.adapter.FreeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreeFragment extends Fragment {

    private GroupBuyingRepository mGroupBuyingRepository;

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    private String type;
    private List<TestBean> testList2;
    private RecyclerView mRecyclerView;
    private FreeListAdapter rvFreeAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Upper bound for the one request in load: it asks for up to 1000 entries starting at 0 and
     * never asks for more, so entries beyond that are not shown.
     */
    private int limit = 1000;
    private GoodsBean mGoodsBean;
    private List<CategoryGoodsTitleBean> data = new ArrayList<CategoryGoodsTitleBean>();




    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FreeFragment() {
    }

    public static FreeFragment newInstance(int columnCount, String data) {
        FreeFragment fragment = new FreeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putString("EXTRAS_BEAN", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            // load reads mGoodsBean.id, so this must yield a bean before the view is created.
            mGoodsBean = GsonUtil.jsonToBean(getArguments().getString("EXTRAS_BEAN"), GoodsBean.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_list, container, false);

        // The repository is created here, before load uses it; each newly created view gets a
        // fresh repository and sends a fresh request.
        mGroupBuyingRepository = new GroupBuyingRepository();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Horizontal orientation lays the entries out side by side; with nested scrolling off, the
        // list does not pass its scrolls to an enclosing scrolling parent.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        rvFreeAdapter = new FreeListAdapter(getActivity());
        mRecyclerView.setAdapter(rvFreeAdapter);


        load();
        return view;
    }

    private void load() {
        mGroupBuyingRepository.getFreeSingleList(mGoodsBean.id, 0, limit, new DataListCallBack<AddGroupListBean>() {
            @Override
            public void onSuccess(List<AddGroupListBean> data, boolean isHasNext) {
                // An empty result leaves the adapter's current contents in place; setData takes an
                // ArrayList, so the callback's list is cast and must really be one.
                if (data.size() > 0) {
                    rvFreeAdapter.setData((ArrayList) data);
                }
            }

            // Failures and completion are ignored: the list stays as it was and the user is shown
            // nothing.
            @Override
            public void onError(ApiErrorBean response) {
            }

            @Override
            public void onComplete() {
            }
        });
    }




}
