/*
 * Renders one round of a product detail header in one of two modes: a finished round shows the
 * winner's avatar, name, code, join count and times, while an ongoing round shows the cover,
 * title, sale progress and remaining count. Callers first pass the detail object with setData,
 * then call setSnatchIsFinish with a round index. That call fills the widgets from the chosen
 * round and switches which layout group is visible. The rule link opens a web page in both modes.
 */
package com.obrifen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.WebActivity;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyDetail;

import com.obrifen.app.Config;
import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Date;

public class PublishDetailDecView extends RelativeLayout {

    /**
     * Kept for image loading and for opening the rule page from the click handler.
     */
    private Context mContext;

    @BindView(R.id.img_goods)
    ImageView mImgGoods;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_free_count)
    TextView mTvFreeCount;
    @BindView(R.id.layout_snatching)
    RelativeLayout mLayoutSnatching;
    @BindView(R.id.img_avatar)
    CircleImageView mImgAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.layout_1)
    RelativeLayout mLayout1;
    @BindView(R.id.lucky_title)
    TextView mLuckyTitle;
    @BindView(R.id.lucky_join_count)
    TextView mLuckyJoinCount;
    @BindView(R.id.lucky_rotate_NO)
    TextView mLuckyRotateNO;
    @BindView(R.id.lucky_publish_time)
    TextView mLuckyPublishTime;
    @BindView(R.id.lucky_join_time)
    TextView mLuckyJoinTime;
    @BindView(R.id.layout_snatch_finish)
    RelativeLayout mLayoutSnatchFinish;
    @BindView(R.id.img_hot)
    ImageView mImgHot;
    @BindView(R.id.lucky_number)
    TextView mLuckyNumber;
    @BindView(R.id.rule)
    TextView mRule;
    @BindView(R.id.img1)
    ImageView mImg1;

    public PublishDetailDecView(Context context) {
        this(context, null);
    }

    public PublishDetailDecView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishDetailDecView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as parent but attachToRoot false lets the layout root's params
        // resolve against this RelativeLayout, and addView then attaches it exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_publish_detail_dec, this, false);
        addView(view);
        // Binding against the inflated child fills every @BindView field and must follow addView
        // or inflation. The returned unbinder is not kept, so the fields stay set for the view's
        // lifetime.
        ButterKnife.bind(this, view);

    }

    /**
     * Stays null until setData is called, and setView dereferences it in both branches, so setData
     * must come before setSnatchIsFinish.
     */
    private TakeBabyDetail mBean;

    public void setData(TakeBabyDetail bean) {
        mBean = bean;
    }


    /**
     * position indexes the stored bean's rounds list and must be within its bounds. Content is
     * filled first and visibility switched afterwards.
     */
    public void setSnatchIsFinish(boolean isFinish, int position) {
        setView(isFinish, position);
        // A finished round hides the progress group and the hot badge; an ongoing round shows both
        // and hides the winner group.
        if (isFinish) {
            mLayoutSnatchFinish.setVisibility(View.VISIBLE);
            mLayoutSnatching.setVisibility(View.GONE);
            mImgHot.setVisibility(View.GONE);
        } else {
            mLayoutSnatchFinish.setVisibility(View.GONE);
            mLayoutSnatching.setVisibility(View.VISIBLE);
            mImgHot.setVisibility(View.VISIBLE);
        }
    }

    private void setView(boolean isFinish, int position) {
        // Each branch writes only its own group's widgets, except mLuckyNumber, which both set.
        if (isFinish) {
            ImageLoaderHelper.loadAvatar(mContext, mBean.getRounds().get(position).getProfile().getAvatar(), mImgAvatar);
            mUserName.setText(mBean.getRounds().get(position).getProfile().getNickname());
            mLuckyNumber.setText(String.format("幸运号码 %s", mBean.getRounds().get(position).getLuckyCode()));

            mLuckyTitle.setText(mBean.getTitle());
            mLuckyJoinCount.setText(String.format("参与%s次", mBean.getRounds().get(position).getLuckyUserTimes()));

            // Date expects milliseconds, so the stored times are read as epoch seconds and scaled
            // by 1000, for example 60 becomes 60000 ms. The L suffix keeps the product in long
            // arithmetic.
            mLuckyJoinTime.setText(String.format("参与时间：%s", DateUtils.formatDateCustom(new Date(mBean.getRounds().get(position).getLuckyTime() * 1000L), "yyyy-MM-dd HH:mm:ss")));
            mLuckyRotateNO.setText(String.format("轮次：%s", mBean.getRounds().get(position).getId()));
            mLuckyPublishTime.setText(String.format("揭晓时间：%s", DateUtils.formatDateCustom(new Date(mBean.getRounds().get(position).getAnnounceTime() * 1000L), "yyyy-MM-dd HH:mm:ss")));
        } else {
            ImageLoaderHelper.load(mContext, mBean.getCover(), mImgGoods);
            mLuckyNumber.setText("火热妞购中");
            mTitle.setText(mBean.getTitle() + "\n总需" + mBean.getRounds().get(position).getCodeNum() + "次");
            // The sale rate becomes a truncated whole percentage: 0.456 * 100.0 = 45.6, cast to
            // 45. The percent sign is passed as a separate argument.
            mTvProgress.setText(String.format("妞购进度 %s%s", (int) (mBean.getRounds().get(position).getSaleRate() * 100.0), "%"));
            // Remaining count is total codes minus sold, for example 100 - 30 = 70.
            mTvFreeCount.setText(String.format("剩余%s次", mBean.getRounds().get(position).getCodeNum() - mBean.getRounds().get(position).getSaleTimes()));
            // Max is set before progress so the progress value is clamped against this round's
            // total, not a previous round's max.
            mProgressBar.setMax(mBean.getRounds().get(position).getCodeNum());
            mProgressBar.setProgress(mBean.getRounds().get(position).getSaleTimes());
        }
        // A new listener is attached on every call and replaces the previous one, so repeated
        // calls leave one handler.
        mRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.open(mContext, Config.RULE_DUO_BAO_URL);
            }
        });
    }
}
