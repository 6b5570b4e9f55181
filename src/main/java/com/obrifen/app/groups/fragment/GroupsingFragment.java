/*
 * Shows the open group-buy teams for one product. newInstance packs the team list and the product
 * into the arguments bundle, and onCreateView binds the views. init then reads both back, shows
 * the team count and hands the list to the inner adapter. Each row shows a member's avatar,
 * nickname, how many people are still needed and the time left until the team's end time. Tapping
 * a row shows a progress dialog and asks the repository for the goods detail of that team's goods
 * id; on success it opens the order submission screen for that team, and on error the server's
 * message is shown as a toast.
 */
package com.obrifen.app.groups.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;

import com.obrifen.app.R;
import com.obrifen.app.groups.SubmitOrderActivity;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.calririo.beautylive.presentation.ui.chatting.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：拼团 页面
 */

public class GroupsingFragment extends BaseHeadFragment {


    @BindView(R.id.rv_recyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_text)
    TextView tvText;
    Unbinder unbinder;
    private GroupsingAdapter groupsingAdapter;
    /**
     * Static, so one list is shared by every instance of this fragment; init replaces it only when
     * arguments are present, otherwise the list from an earlier instance stays.
     */
    private static List<OpenGroupListBean> openGroupListBeanLists = new ArrayList<>();
    private GoodsBean mGoodsBean;
    private GroupBuyingRepository mGroupBuyingRepository;

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList, or the cast throws ClassCastException.
     */
    public static GroupsingFragment newInstance(List<OpenGroupListBean> openGroupListBeanList, GoodsBean mGoodsBean) {
        GroupsingFragment groupsingFragment = new GroupsingFragment();
        Bundle args = new Bundle();
        args.putSerializable("openGroupListBeanList", (Serializable) openGroupListBeanList);
        args.putSerializable("mGoodsBean", mGoodsBean);
        groupsingFragment.setArguments(args);
        return groupsingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_groups_detailing, container, false);
        view = setContentView(view);
        // Binding must come before init, because init writes to tvNumber and rvRecyclerView right
        // away.
        unbinder = ButterKnife.bind(this, view);

        init();
        return view;
    }

    private void init() {
        if (getArguments() != null) {
            openGroupListBeanLists = (List<OpenGroupListBean>) getArguments().getSerializable("openGroupListBeanList");
            mGoodsBean = (GoodsBean) getArguments().getSerializable("mGoodsBean");

        }
        //初始化 商品的repository
        mGroupBuyingRepository = new GroupBuyingRepository();
        // The count is the number of open teams, so three entries give 共有3人在拼团.
        tvNumber.setText("共有" + openGroupListBeanLists.size() + "人在拼团");
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupsingAdapter = new GroupsingAdapter(getActivity());
        rvRecyclerView.setAdapter(groupsingAdapter);
        // The adapter keeps this same list object rather than a copy, so the fragment and the
        // adapter see the same entries.
        groupsingAdapter.setData(getActivity(), openGroupListBeanLists);
    }


    class GroupsingAdapter extends RecyclerView.Adapter<GroupsingAdapter.MyViewHolder> {
        private Context context;
        private List<OpenGroupListBean> openGroupListBeanLists = new ArrayList<>();

        public GroupsingAdapter(Context context) {
            this.context = context;
        }

        public void setData(Context context, List<OpenGroupListBean> openGroupListBeanLists) {
            this.context = context;
            this.openGroupListBeanLists = openGroupListBeanLists;
            notifyDataSetChanged();
        }

        @Override
        public GroupsingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GroupsingAdapter.MyViewHolder myViewHolder = new GroupsingAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_open_groups, parent, false));
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(GroupsingAdapter.MyViewHolder holder, final int position) {
            ImageLoaderHelper.loadAvatar(context, openGroupListBeanLists.get(position).getProfile().getAvatar(), holder.civ_icon);
            holder.tv_name.setText(openGroupListBeanLists.get(position).getProfile().getNickname());
            // getEndTime must be a whole-number string, or parseLong throws NumberFormatException;
            // it is read as Unix seconds, hence the multiply by 1000 before subtracting the
            // current milliseconds.
            long endTime = Long.parseLong(openGroupListBeanLists.get(position).getEndTime());
            long overTime = endTime * 1000L - System.currentTimeMillis();
            holder.tv_time.setText("还差" + openGroupListBeanLists.get(position).getRemain() + "人 剩余" + formatDuring(overTime));
            // position is captured when the row is bound, and the click handler uses that value
            // even if the list changes before the tap.
            holder.rl_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goodDetail(openGroupListBeanLists, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return openGroupListBeanLists.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_group;
            private CircleImageView civ_icon;
            private TextView tv_name;
            private TextView tv_time;

            public MyViewHolder(View itemView) {
                super(itemView);
                civ_icon = (CircleImageView) itemView.findViewById(R.id.civ_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                rl_group = (RelativeLayout) itemView.findViewById(R.id.rl_group);
            }
        }
    }

    //时间戳 转换时分秒
    public static String formatDuring(long mss) {
        // For 90,061,000 ms: days 1 (86,400,000), the remaining 3,661,000 gives 1 hour, then 1
        // minute, so the text is " 1 天 1 时 1 分 ". Seconds are computed but not part of the text. A
        // past end time makes the input negative, and Java's truncating division then gives zero
        // or negative parts.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        return " " + days + " 天 " + hours + " 时 " + minutes + " 分 ";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound views must not be
        // touched after this.
        unbinder.unbind();
    }

    private void goodDetail(List<OpenGroupListBean> openGroupListBeanList, int position) {
//请求网络 读取该团商品信息
        showProgressDialog("读取该团商品信息...");
        // The progress dialog shown above is dismissed only in onComplete.
        mGroupBuyingRepository.getGoodsDetail(openGroupListBeanList.get(position).getGoods_Id(), new DataCallBack<GoodsBean>() {
            @Override
            public void onSuccess(cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean data) {
                // The order screen receives the fragment's own mGoodsBean as JSON, the fixed value
                // 110 and the id of the tapped team; the fetched data is not used here.
                SubmitOrderActivity.start(getActivity(), GsonUtil.objectToJson(mGoodsBean), 110, openGroupListBeanList.get(position).getId());
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

}
