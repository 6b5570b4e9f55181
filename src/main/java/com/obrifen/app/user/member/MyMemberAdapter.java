/*
 * Shows the signed-in user's member page as a scrolling list: one header row followed by one row
 * per member in the list last passed to setMyMembers. Position 0 is always the header and position
 * i maps to list index i - 1, so getItemCount, getItemViewType and onBindViewHolder all depend on
 * that offset of one. The header takes its data from LocalDataManager's login info, not from the
 * member list. Tapping the search box starts SearchMemberActivity, and tapping a level badge above
 * level 1 calls the CallBackGradeListener given to the constructor.
 */
package com.obrifen.app.user.member;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.MyMember;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes; getItemViewType gives TYPE_HEADER only for position 0 and TYPE_CONTENT for
     * every other position.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CONTENT = 2;
    /**
     * Used to inflate rows, as the Glide request scope, and to start the search screen.
     */
    private Context context;
    private List<MyMember> myMembers;
    /**
     * Header count text; the setter does not rebind, so a new value shows up the next time the
     * header row is bound.
     */
    private int memberNum;
    /**
     * Called when the header level badge is tapped; if it is null, that tap throws.
     */
    private CallBackGradeListener callBackGradeListener;


    public MyMemberAdapter(Context context,CallBackGradeListener callBackGradeListener) {
        this.context = context;
        this.callBackGradeListener=callBackGradeListener;
    }

    /**
     * Keeps the caller's list reference and rebinds every row; null leaves only the header row.
     */
    public void setMyMembers(List<MyMember> myMembers) {
        this.myMembers = myMembers;
        notifyDataSetChanged();
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Header rows and member rows use different layouts and holder classes, so the casts in
        // onBindViewHolder depend on this choice matching getItemViewType.
        if(viewType==TYPE_HEADER){
            View view = LayoutInflater.from(context).inflate(R.layout.my_member_item_header, parent, false);
            holder=new MyMemberHeaderViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.my_member_item, parent, false);
            holder=new MyMemberItemViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if(viewType==TYPE_HEADER){
            ((MyMemberHeaderViewHolder)holder).tv_memberNum.setText("会员人数："+memberNum);

            // If no login info is stored, the header shows only the member count and keeps its
            // layout defaults for every other field.
            LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
            if (loginInfo!=null){

                String avatar = loginInfo.getAvatar();
                // With an empty avatar path no load is started, so the header avatar stays as the
                // layout default.
                if (!TextUtils.isEmpty(avatar)){

                    Glide.with(context)
                            .load(SourceFactory.wrapPathToUri(avatar))
                            .error(R.drawable.default_avatar)
                            .placeholder(R.drawable.default_avatar)
                            .into(((MyMemberHeaderViewHolder)holder).civ_mainMemberAvatar);

                }
                ((MyMemberHeaderViewHolder)holder).tv_niuGouNum.setText("钮扣号："+loginInfo.getUserId());
                ((MyMemberHeaderViewHolder)holder).tv_mainMemberName.setText(loginInfo.getNickname());

                ((MyMemberHeaderViewHolder)holder).rlayout_searchMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the member search screen with the adapter's context, which must be
                        // able to start activities.
                        context.startActivity(new Intent(context,SearchMemberActivity.class));

                    }
                });

                // Levels 1 to 6 choose a badge drawable; any other value, such as 0 or 7, keeps
                // the common-member badge set in the line below.
                int memberLevel = loginInfo.getMemberLevel();
                int memberLogo=R.drawable.iv_common_member;
                switch (memberLevel){
                    case 1:
                        memberLogo = R.drawable.iv_common_member;
                        break;
                    case 2:
                        memberLogo = R.drawable.iv_council_member;
                        break;
                    case 3:
                        memberLogo = R.drawable.iv_director_member;
                        break;
                    case 4:
                        memberLogo = R.drawable.iv_area_member;
                        break;
                    case 5:
                        memberLogo = R.drawable.iv_city_member;
                        break;
                    case 6:
                        memberLogo = R.drawable.iv_province_member;
                        break;
                }
                ((MyMemberHeaderViewHolder)holder).iv_mainMemberLevel.setImageResource(memberLogo);
                // Only levels 2 and up get the badge click listener; a level 1 badge gets none
                // here.
                if(memberLevel>1){
                    ((MyMemberHeaderViewHolder)holder).iv_mainMemberLevel.setOnClickListener(new OnMembershipGradeListener());
                }
                ((MyMemberHeaderViewHolder)holder).tv_mainMemberSalesAmount.setText(loginInfo.getSaleAmount()+"");
                ((MyMemberHeaderViewHolder)holder).tv_mainMemberCommissionRate.setText(loginInfo.getCommissionRate()+"");
                ((MyMemberHeaderViewHolder)holder).tv_mainMemberCommissionAmount.setText(loginInfo.getCommissionAmount()+"");
                ((MyMemberHeaderViewHolder)holder).tv_balance.setText(loginInfo.getBalance()+"");
                ((MyMemberHeaderViewHolder)holder).tv_widthdrawed.setText(loginInfo.getWithdrawed()+"");
                ((MyMemberHeaderViewHolder)holder).tv_widthdrawing.setText(loginInfo.getWithdrawing()+"");

            }

        }else if (viewType==TYPE_CONTENT){

            // Subtracts one for the header row; with three members, position 3 reads index 2.
            MyMember myMember = this.myMembers.get(position - 1);
            if(myMember!=null){

                String memberAvatar = myMember.getMemberAvatar();
                if(!TextUtils.isEmpty(memberAvatar)){

                    Glide.with(context)
                            .load(SourceFactory.wrapPathToUri(memberAvatar))
                            .error(R.drawable.default_avatar)
                            .placeholder(R.drawable.default_avatar)
                            .into(((MyMemberItemViewHolder)holder).civ_memberAvatar);

                }else{
                    // An empty avatar still loads the default image into the view, so a recycled
                    // row does not keep the previous member's picture.
                    Glide.with(context)
                            .load(R.drawable.default_avatar)
                            .into(((MyMemberItemViewHolder)holder).civ_memberAvatar);
                }
                ((MyMemberItemViewHolder)holder).tv_memberName.setText(myMember.getMemberName());
                ((MyMemberItemViewHolder)holder).tv_commissionAmount.setText(""+myMember.getCommissionAmount());
                ((MyMemberItemViewHolder)holder).tv_commissionRate.setText(myMember.getCommissionRate()+"%");
                ((MyMemberItemViewHolder)holder).tv_orderNo.setText(myMember.getOrderNo());
                ((MyMemberItemViewHolder)holder).tv_orderPrice.setText(""+myMember.getOrderPrice());
                ((MyMemberItemViewHolder)holder).tv_memberLevel.setText(myMember.getMemberLevelName());

                // Same level-to-image rule as the header, but with the smaller logo drawables;
                // unknown levels fall back to the common logo.
                int memberLevel = myMember.getMemberLevel();
                int memberLogo=R.drawable.iv_common_logo;
                switch (memberLevel){
                    case 1:
                        memberLogo = R.drawable.iv_common_logo;
                        break;
                    case 2:
                        memberLogo = R.drawable.iv_council_logo;
                        break;
                    case 3:
                        memberLogo = R.drawable.iv_director_logo;
                        break;
                    case 4:
                        memberLogo = R.drawable.iv_area_logo;
                        break;
                    case 5:
                        memberLogo = R.drawable.iv_city_logo;
                        break;
                    case 6:
                        memberLogo = R.drawable.iv_province_logo;
                        break;
                }
                ((MyMemberItemViewHolder)holder).iv_memberLogo.setImageResource(memberLogo);

            }

        }


    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three members give 4 rows, and a null list gives just the
        // header.
        return myMembers!=null?myMembers.size()+1:1;
    }

    @Override
    public int getItemViewType(int position) {

        // Header only at the top; every later position is a member row.
        int viewType=position==0?TYPE_HEADER:TYPE_CONTENT;
        return viewType;

    }

    /**
     * Holds the member row's views, looked up once when the row is created and reused on every
     * bind.
     */
    class MyMemberItemViewHolder extends RecyclerView.ViewHolder{

        CircleImageView civ_memberAvatar;
        TextView tv_memberName;
        TextView tv_memberLevel;
        TextView tv_orderNo;
        TextView tv_orderPrice;
        TextView tv_commissionRate;
        TextView tv_commissionAmount;
        ImageView iv_memberLogo;

        public MyMemberItemViewHolder(View itemView) {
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

    /**
     * Holds the header row's views; rlayout_searchMember is the tap target that opens search.
     */
    class MyMemberHeaderViewHolder extends RecyclerView.ViewHolder{

        CircleImageView civ_mainMemberAvatar;
        TextView tv_mainMemberName;
        TextView tv_niuGouNum;
        TextView tv_memberNum;
        ImageView iv_mainMemberLevel;
        TextView tv_mainMemberSalesAmount;
        TextView tv_mainMemberCommissionRate;
        TextView tv_mainMemberCommissionAmount;
        TextView tv_balance;
        TextView tv_widthdrawed;
        TextView tv_widthdrawing;
        RelativeLayout rlayout_searchMember;

        public MyMemberHeaderViewHolder(View view) {
            super(view);

            civ_mainMemberAvatar = (CircleImageView) view.findViewById(R.id.civ_mainMemberAvatar);
            tv_mainMemberName = (TextView) view.findViewById(R.id.tv_mainMemberName);
            tv_niuGouNum = (TextView) view.findViewById(R.id.tv_niuGouNum);
            tv_memberNum = (TextView) view.findViewById(R.id.tv_memberNum);
            tv_mainMemberSalesAmount = (TextView) view.findViewById(R.id.tv_mainMemberSalesAmount);
            tv_mainMemberCommissionRate = (TextView) view.findViewById(R.id.tv_mainMemberCommissionRate);
            tv_mainMemberCommissionAmount = (TextView) view.findViewById(R.id.tv_mainMemberCommissionAmount);
            rlayout_searchMember = (RelativeLayout) view.findViewById(R.id.rlayout_searchMember);
            iv_mainMemberLevel = (ImageView) view.findViewById(R.id.iv_mainMemberLevel);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_widthdrawed = (TextView) view.findViewById(R.id.tv_withdrawed);
            tv_widthdrawing = (TextView) view.findViewById(R.id.tv_withdrawing);

        }
    }

    /**
     * Implemented by the adapter's owner to react to a tap on the level badge.
     */
    public interface CallBackGradeListener{
        void onCallBack();
    }


    /**
     * Forwards a badge tap to the callback given to the constructor.
     */
    private class OnMembershipGradeListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            callBackGradeListener.onCallBack();
        }
    }
}
