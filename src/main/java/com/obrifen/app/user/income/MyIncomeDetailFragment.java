/*
 * Lists income detail rows. onCreateView inflates the fragment layout, passes it through the base
 * class's setContentView, binds the RecyclerView to the view that comes back, and then gives it a
 * vertical linear layout, a MyIncomeDetailListAdapter and divider lines. The Unbinder kept from
 * binding is released in onDestroyView.
 */
package com.obrifen.app.user.income;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;

import com.obrifen.app.R;
import com.obrifen.app.adapter.user.MyIncomeDetailListAdapter;

public class MyIncomeDetailFragment extends BaseHeadFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_income_detail, container, false);
        // From here on, the view returned by the base class is the one bound and returned, so the
        // lookup root is whatever the base fragment produces.
        view = setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        MyIncomeDetailListAdapter myIncomeDetailListAdapter = new MyIncomeDetailListAdapter(getActivity(), recyclerView);
        recyclerView.setAdapter(myIncomeDetailListAdapter);

        // The divider orientation matches the vertical layout manager, so lines are drawn between
        // the stacked rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView field so the fragment does not keep the destroyed view
        // hierarchy; unbinder is set in onCreateView, which runs before this.
        unbinder.unbind();
    }
}
