/*
 * Shows the details of one goods item picked by the intent extra "id". The screen has a horizontal
 * strip of its rounds, a description view, and a two-page pager with a rank list and the join
 * records. initData fetches the detail, selects the first round and passes its id to both pages.
 * Tapping another round in the strip does the same for that round and updates the join count. The
 * fragment fields are kept pointing at the instances the pager actually shows. The submit button
 * looks up the first linked anchor and opens its room only while the first round has no lucky
 * user.
 */
package com.obrifen.app.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.takeBaby.TakeBabyRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.takeBabyBean.RoundsBean;
import cn.evmerix.data.http.bean.takeBabyBean.TakeBabyDetail;

import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.obrifen.app.adapter.publish.PublishTabAdapter;
import com.obrifen.app.view.PublishDetailDecView;
import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.PageBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishDetailActivity extends BaseHeadActivity {


    @BindView(R.id.recyclerViewTab)
    RecyclerView mRecyclerViewTab;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.publishDetailDecView)
    PublishDetailDecView mPublishDetailDecView;
    @BindView(R.id.submit)
    Button mSubmit;
    private PublishTabAdapter mTabAdapter;
    /**
     * Labels for pages 0 and 1, used by both the tab setup and getPageTitle.
     */
    private String[] titles = {"榜单", "参与明细"};
    private TopRankFragment topRankFragment;
    private JoinDetailFragment joinDetailFragment;
    private TakeBabyRepository mRepository;
    /**
     * -1 marks a missing intent extra; onCreate shows a toast and calls finish in that case.
     */
    private int goodsId = -1;
    /**
     * Stays empty until the detail holds a non-empty players string, and submit stops early while
     * it is empty.
     */
    private String playerId = "";
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_detail);
        ButterKnife.bind(this);
        goodsId = getIntent().getIntExtra("id", -1);
        if (goodsId == -1) {
            ToastHelper.ShowToast("此商品不存在或已下架~~", this);
            finish();
        }
        // The repository and the pager fragments must exist before initData, because its success
        // callback uses the strip adapter, the description view and both fragments.
        mRepository = new TakeBabyRepository();
        init();
        initRecycler();
        initTabLayout();
        initViewPager();
        initData();
    }

    private void init() {
        getBaseHeadView().showTitle("榜单");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Avatar and nickname are filled only for a logged-in account; otherwise the layout's own
        // content stays.
        if (AccountRepository.isLogin()) {
            Glide.with(this)
                    .load(String.valueOf(SourceFactory.wrapPathToUri(AccountRepository.getLiveUserInfo().getAvatar())))
                    .error(R.drawable.default_avatar)
                    .into(mAvatar);
            mName.setText(AccountRepository.getLiveUserInfo().getNickname());
        }
    }

    private void initRecycler() {
        // create a horizontal LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);
        mRecyclerViewTab.setLayoutManager(layoutManager);
        mRecyclerViewTab.setItemAnimator(new DefaultItemAnimator());
        mTabAdapter = new PublishTabAdapter(this);
        mRecyclerViewTab.setAdapter(mTabAdapter);
        mTabAdapter.setOnItemClickListener(new PublishTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: with four rounds and position 2 tapped, the flags become
                // false, false, true, false.
                for (int i = 0; i < mTabAdapter.getData().size(); i++) {
                    mTabAdapter.getData().get(i).setSelected(i == position);
                }
                mTabAdapter.notifyDataSetChanged();
                RoundsBean roundsBean = mTabAdapter.getData().get(position);
                // A lucky user id of 0 means the round has no winner yet, so it is shown as not
                // finished.
                if (roundsBean.getLuckyUserId() == 0) {
                    mPublishDetailDecView.setSnatchIsFinish(false, position);
                } else {
                    mPublishDetailDecView.setSnatchIsFinish(true, position);
                }
                // Both pages switch to the tapped round, and each loads now or once its view is
                // created.
                topRankFragment.setDataAndRefresh(roundsBean.getId());
                joinDetailFragment.setDataAndRefresh(roundsBean.getId());
                // A round without a self record shows a count of 0.
                if (roundsBean.getSelfrecord() != null) {
                    setJoinCount(roundsBean.getSelfrecord().getCode_num());
                } else {
                    setJoinCount(0);
                }
            }
        });
    }

    private void initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FE5252"));
    }

    private void initViewPager() {
        topRankFragment = new TopRankFragment();
        joinDetailFragment = new JoinDetailFragment();

        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances created above. getCount is 2, so the fallback to the rank
                // page is not reached through this adapter.
                return position == 0 ? topRankFragment : position == 1 ? joinDetailFragment : topRankFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super.instantiateItem can return a fragment the FragmentManager restored instead
                // of one from getItem. Reassigning the fields keeps setDataAndRefresh aimed at the
                // fragments on screen.
                Object item = super.instantiateItem(container, position);
                if (position == 0) {
                    topRankFragment = (TopRankFragment) item;
                } else if (position == 1) {
                    joinDetailFragment = (JoinDetailFragment) item;
                }
                return item;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Links the tabs to the pager so selecting either one moves the other; the tab labels come
        // from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (StringUtils.isEmpty(playerId)) {
            ToastHelper.ShowToast("此夺宝项目暂时没有关联的主播，请稍后重试", this);
            return;
        }
        // Only the first round (index 0) is checked, not the round selected in the strip. An empty
        // strip or a first round with a winner leads to the toast below.
        if (mTabAdapter.getData().size() != 0 && mTabAdapter.getData().get(0).getLuckyUserId() == 0) {
            showProgressDialog();
            // The anchor query runs on the IO scheduler, and its results are delivered on the main
            // thread so UI calls in the observer work.
            SourceFactory.create().queryAnchors(playerId, 1, "id")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResponse<PageBean<AnchorSummary>>>() {
                        @Override
                        public void onCompleted() {
                            // The progress dialog is closed on both completion and error, so it
                            // does not stay open after a failed query.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(BaseResponse<PageBean<AnchorSummary>> pageBeanBaseResponse) {
                            List<AnchorSummary> list = pageBeanBaseResponse.getData().getList();
                            // With an empty result nothing opens, and the dialog still closes in
                            // onCompleted.
                            if (list.size() > 0) {
                                AnchorSummary hotAnchorSummary = list.get(0);
                                // Opens the first returned anchor's room with this goods id, then
                                // slides out and closes this screen.
                                startActivity(RoomActivity.createIntent(PublishDetailActivity.this,
                                        1,
                                        hotAnchorSummary.getCurrentRoomNum(),
                                        hotAnchorSummary.getId(),
                                        hotAnchorSummary.getNickname(),
                                        true,
                                        goodsId,
                                        PlayerFragment.createArgs(hotAnchorSummary))
                                );
                                overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                                PublishDetailActivity.this.finish();
                            }
                        }
                    });
        } else {
            ToastHelper.ShowToast("当前\u599e购已结束", this);
        }
    }

    private void initData() {
        getBaseLoadingView().showLoading();
        mRepository.takeBabyDetail(goodsId, new DataCallBack<TakeBabyDetail>() {
            @Override
            public void onSuccess(TakeBabyDetail data) {
                // Players is comma-separated and only the first entry is used, so "12,34" gives
                // "12".
                if (!StringUtils.isEmpty(data.getPlayers())) {
                    playerId = data.getPlayers().split(",")[0];
                }
                // With no rounds the screen closes, and the return skips all the round setup
                // below.
                if (data.getRounds() == null || data.getRounds().size() == 0) {
                    ToastHelper.ShowToast("此商品已下架", PublishDetailActivity.this);
                    finish();
                    return;
                }
                List<RoundsBean> dataRounds = data.getRounds();
                // The first round is preselected so the strip, the description and both pages
                // start on the same round.
                dataRounds.get(0).setSelected(true);
                mTabAdapter.setData(dataRounds);
                mTabAdapter.notifyDataSetChanged();
                mPublishDetailDecView.setData(data);
                // The finished flag for index 0 follows the same rule as the strip click: a
                // nonzero lucky user id means finished.
                mPublishDetailDecView.setSnatchIsFinish(dataRounds.get(0).getLuckyUserId() != 0, 0);
                // The pages may not have views yet; setDataAndRefresh stores the id and the load
                // then starts from their onCreateView.
                topRankFragment.setDataAndRefresh(dataRounds.get(0).getId());
                joinDetailFragment.setDataAndRefresh(dataRounds.get(0).getId());
                // Without a self record the count text is not set here, unlike the strip click,
                // which sets 0.
                if (dataRounds.get(0).getSelfrecord() != null) {
                    setJoinCount(dataRounds.get(0).getSelfrecord().getCode_num());
                }
            }

            @Override
            public void onError(ApiErrorBean response) {
                // Shows the error info from the response; hiding the loading view is left to
                // onComplete.
                ToastHelper.ShowToast(response.getInfo(), PublishDetailActivity.this);
            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }

    private void setJoinCount(int count) {
        // Html.fromHtml renders the number in a colored font tag, so a count of 3 shows a colored
        // "3" inside the sentence.
        mCount.setText(Html.fromHtml("参与 <font color='#FF5F50'>" + count + "</font> 次\u599e购"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository created in onCreate.
        mRepository.onDestroy();
    }

    /**
     * Puts the id under the same "id" key that onCreate reads, with -1 used there when it is
     * missing.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, PublishDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }
}
