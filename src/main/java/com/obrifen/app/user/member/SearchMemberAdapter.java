package com.obrifen.app.user.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.MyMember;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.calririo.beautylive.data.repository.SourceFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 搜索到的会员列表：MyMemberAdapter 的会员行，没有头部。
 */
public class SearchMemberAdapter extends RecyclerView.Adapter<SearchMemberAdapter.ViewHolder> {
    private static final int[] LOGOS = {R.drawable.iv_common_logo, R.drawable.iv_council_logo, R.drawable.iv_director_logo,
            R.drawable.iv_area_logo, R.drawable.iv_city_logo, R.drawable.iv_province_logo};
    private Context context;
    private List<MyMember> myMembers;

    public SearchMemberAdapter(Context context) {
        this.context = context;
    }

    public void setMyMembers(List<MyMember> myMembers) {
        this.myMembers = myMembers;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyMember myMember = myMembers.get(position);
        if (!TextUtils.isEmpty(myMember.getMemberAvatar())) {
            Glide.with(context)
                    .load(SourceFactory.wrapPathToUri(myMember.getMemberAvatar()))
                    .error(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.civ_memberAvatar);
        }
        holder.tv_memberName.setText(myMember.getMemberName());
        holder.tv_commissionAmount.setText("" + myMember.getCommissionAmount());
        holder.tv_commissionRate.setText(myMember.getCommissionRate() + "%");
        holder.tv_orderNo.setText(myMember.getOrderNo());
        holder.tv_orderPrice.setText("" + myMember.getOrderPrice());
        holder.tv_memberLevel.setText(myMember.getMemberLevelName());
        int level = myMember.getMemberLevel();
        holder.iv_memberLogo.setImageResource(level >= 1 && level <= LOGOS.length ? LOGOS[level - 1] : LOGOS[0]);
    }

    @Override
    public int getItemCount() {
        return myMembers != null ? myMembers.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civ_memberAvatar;
        TextView tv_memberName;
        TextView tv_memberLevel;
        TextView tv_orderNo;
        TextView tv_orderPrice;
        TextView tv_commissionRate;
        TextView tv_commissionAmount;
        ImageView iv_memberLogo;

        ViewHolder(View itemView) {
            super(itemView);
            civ_memberAvatar = (CircleImageView) itemView.findViewById(R.id.civ_memberAvatar);
            tv_memberName = (TextView) itemView.findViewById(R.id.tv_memberName);
            tv_memberLevel = (TextView) itemView.findViewById(R.id.tv_memberLevel);
            tv_orderNo = (TextView) itemView.findViewById(R.id.tv_orderNo);
            tv_orderPrice = (TextView) itemView.findViewById(R.id.tv_orderPrice);
            tv_commissionRate = (TextView) itemView.findViewById(R.id.tv_commissionRate);
            tv_commissionAmount = (TextView) itemView.findViewById(R.id.tv_commissionAmount);
            iv_memberLogo = (ImageView) itemView.findViewById(R.id.iv_memberLogo);
        }
    }
}
