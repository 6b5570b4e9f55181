/*
 * Builds a ranking row. The constructor inflates item_top_rank into this layout and binds its
 * children, and setters then fill rank, avatar, name, participation count, time and address.
 * setRank shows a medal image for ranks 1 to 3 and a plain number for every other value, and it
 * leaves exactly one of the two visible. showRank switches the row between a rank block and a
 * divider, so after any call only one of them is visible.
 */
package com.obrifen.app.view.itemTopRank;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemTopRankView extends RelativeLayout {

  @BindView(R.id.rank_img)
  ImageView mRankImg;
  @BindView(R.id.rank_tv)
  TextView mRankTv;
  @BindView(R.id.avatar)
  CircleImageView mAvatar;
  @BindView(R.id.name)
  TextView mName;
  @BindView(R.id.count)
  TextView mCount;
  @BindView(R.id.time)
  TextView mTime;
  @BindView(R.id.ip_address)
  TextView mIpAddress;
  @BindView(R.id.layout_rank)
  RelativeLayout mLayoutRank;
  /**
   * Shown exactly when mLayoutRank is hidden; see showRank.
   */
  @BindView(R.id.layout_join_divide)
  View mLayoutJoinDivide;

  private Context mContext;

  public ItemTopRankView(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public ItemTopRankView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }

  public void showRank(boolean show) {
    if (show) {
      mLayoutRank.setVisibility(View.VISIBLE);
      mLayoutJoinDivide.setVisibility(View.GONE);
    } else {
      mLayoutRank.setVisibility(View.GONE);
      mLayoutJoinDivide.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Inflates without attaching, binds fields against the returned root, then adds it as the only
   * child.
   */
  private void init() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_rank, this, false);
    ButterKnife.bind(this, view);
    addView(view);
  }

  public void setRank(int rank) {
    // Each case sets both visibilities, so a reused row that last showed a number switches back to
    // the image correctly.
    switch (rank) {
      case 1:
        mRankImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_first));
        mRankTv.setVisibility(View.GONE);
        mRankImg.setVisibility(View.VISIBLE);
        break;
      case 2:
        mRankImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_second));
        mRankTv.setVisibility(View.GONE);
        mRankImg.setVisibility(View.VISIBLE);
        break;
      case 3:
        mRankImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_third));
        mRankTv.setVisibility(View.GONE);
        mRankImg.setVisibility(View.VISIBLE);
        break;
      // Any other value, including 0 or a negative, shows as text: rank 7 displays 7 and hides the
      // image, whose old drawable stays set.
      default:
        mRankTv.setText(String.valueOf(rank));
        mRankImg.setVisibility(View.GONE);
        mRankTv.setVisibility(View.VISIBLE);
        break;
    }
  }

  public void setAvatar(String url) {
    // Glide loads the url asynchronously into the circular avatar, tied to this view's context.
    Glide.with(mContext).load(url).into(mAvatar);
  }

  public void setName(String name) {
    mName.setText(name);
  }

  public void setJoinCount(int count) {
    // Only the count inside the font tag is colored #FF5F50.
    mCount.setText(Html.fromHtml("参与 <font color='#FF5F50'>" + count + "</font> 次"));
  }

  public void setTime(String time) {
    mTime.setText(time);
  }

  public void setIpAddress(String ip) {
    mIpAddress.setText(ip);
  }
}
