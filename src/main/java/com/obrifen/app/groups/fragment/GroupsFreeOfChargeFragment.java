/*
 * Shows the users who won a free order as a four-column grid of avatars under a count heading.
 * newInstance puts the winner list into the arguments as a Serializable. onCreateView inflates and
 * wraps the layout, binds views with ButterKnife and then calls init, which reads the list back,
 * sets the heading and fills the inner adapter. onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.obrifen.app.groups.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 幸运免单用户列表
 */
public class GroupsFreeOfChargeFragment extends BaseHeadFragment {
    private GroupsFreeOfChargeAdapter groupsFreeOfChargeAdapter;
    Unbinder unbinder;
    /**
     * Static, so it is shared by every instance of this fragment. init replaces it from the
     * arguments; without arguments, the list set by an earlier instance, or the initial empty one,
     * is shown.
     */
    private static List<AddGroupListBean> luckLists = new ArrayList<>();//中奖用户

    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_text)
    TextView tvText;


    public static GroupsFreeOfChargeFragment newInstance(List<AddGroupListBean> luckList) {
        GroupsFreeOfChargeFragment groupsFreeOfChargeFragment = new GroupsFreeOfChargeFragment();
        Bundle args = new Bundle();
        // The cast requires the list passed in to be Serializable; otherwise it throws
        // ClassCastException.
        args.putSerializable("luckList", (Serializable)luckList);
        groupsFreeOfChargeFragment.setArguments(args);
        return groupsFreeOfChargeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view1 = inflater.inflate(R.layout.fragment_groups_detailing, container, false);
        // The view returned by setContentView replaces the inflated one, and it is this view that
        // is bound and returned.
        view1 = setContentView(view1);
        unbinder = ButterKnife.bind(this, view1);
        // init must follow bind, since it writes to tvNumber and rvRecyclerView.
        init();
        return view1;
    }
    private void init() {
        if (getArguments() != null) {
            luckLists = (List<AddGroupListBean>) getArguments().getSerializable("luckList");
        }
        // The heading embeds the winner count; for example, five winners give "幸运免单5人".
        tvNumber.setText("幸运免单" + luckLists.size() + "人");
        rvRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        groupsFreeOfChargeAdapter = new GroupsFreeOfChargeAdapter(getActivity());
        rvRecyclerView.setAdapter(groupsFreeOfChargeAdapter);
        // The adapter keeps a reference to the same list rather than a copy, and setData refreshes
        // the grid.
        groupsFreeOfChargeAdapter.setData(getActivity(),luckLists);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class GroupsFreeOfChargeAdapter extends RecyclerView.Adapter<GroupsFreeOfChargeAdapter.MyViewHolder>{
        /**
         * Shadows the outer static list; it starts empty, so getItemCount returns 0 until setData
         * is called.
         */
        private List<AddGroupListBean> luckLists = new ArrayList<>();
        private Context context;

        public GroupsFreeOfChargeAdapter(Context context) {
            this.context = context;
        }

        public void setData(Context context, List<AddGroupListBean> luckList) {
            this.context = context;
            luckLists = luckList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_groups_free_of_charge, parent, false));
            // The certification badge is hidden once per holder here, so every recycled cell keeps
            // it hidden without extra work in onBindViewHolder.
            myViewHolder.iv_certification.setVisibility(View.GONE);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Only the avatar is bound; each entry needs a profile, whose avatar is loaded into
            // the circular image.
            ImageLoaderHelper.loadAvatar(context, luckLists.get(position).getProfile().getAvatar(), holder.civ_icon);
        }

        @Override
        public int getItemCount() {
            return luckLists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private CircleImageView civ_icon;
            private ImageView iv_certification;

            public MyViewHolder(View itemView) {
                super(itemView);
                civ_icon = (CircleImageView)itemView.findViewById(R.id.civ_icon);
                iv_certification = (ImageView)itemView.findViewById(R.id.iv_certification);
            }
        }
    }
}
