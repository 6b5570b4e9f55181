/*
 * Plays one short video handed over in the launching intent, with every player control hidden, and
 * fills in the author, title, like count and comment count. Separate Rx requests load the author's
 * profile, a linked product card and the comment list. onCreate fixes the order: it binds views,
 * applies the intent data, then builds the comment list and the click handlers, and it fetches
 * comments and details only when data exists. Follow state lives in the follow label's tag (1
 * following, 0 not) and like state in a shared preference. Most requests join one
 * CompositeSubscription, which onDestroy cancels.
 */
package com.calririo.beautylive.presentation.ui.niugou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.base.util.DensityUtil;
import cn.evmerix.base.util.SPUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.user.CommentResult;
import cn.evmerix.data.data.bean.user.VideoComment;
import cn.evmerix.data.data.bean.user.VideoDetail;
import cn.evmerix.data.data.bean.user.VideoList;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.ApiFactory;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.obrifen.app.utils.glide.GlideCircleTransform;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.LoginInfo;
import com.calririo.beautylive.data.bean.LoveVideo;
import com.calririo.beautylive.data.bean.me.UserInfo;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.domain.MeFragmentManager;
import com.calririo.beautylive.presentation.ui.main.MainActivity;
import com.calririo.beautylive.presentation.ui.main.me.MePresenter;
import com.calririo.beautylive.presentation.ui.main.me.OtherUserActivity1;
import com.calririo.beautylive.presentation.ui.widget.CustomToast;
import com.calririo.beautylive.util.SharePopupWindowUtils;
import com.calririo.beautylive.view.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Uses the load-more list base with Object rows. initRecyclerView registers the comment adapter
 * with the base class, and this class overrides its firstLoad and loadMore hooks.
 */
public class VideoDetailActivity extends BaseListLoadMoreActivity<Object> {
     /**
      * Intent extra key for the list item. start() writes it and init() reads it back with
      * getSerializableExtra, so the item travels as a Serializable.
      */
     public static final String DATA_KEY = "data";

     private TextView mRattingCollectTv;
     private TextView mTitleTv;
     private TextView mRewardTv;
     private TextView mShareTv;
     private TextView mPraiseTv;
     private TextView mNegativeTv;
     private SquareImageView siv_goodsImage;
     private TextView tv_goodsTitle;
     private TextView tv_discountPrice;
     private TextView tv_ordinaryPrice;
     private TextView mCollectTv;
     private TextView mBuyTv;
     private RecyclerView rv_comments;
     private EditText et_comment;
     private RelativeLayout rlayout_goddessRecommend;
     private CircleImageView civ_avatar;
     private CircleImageView civ_userAvatar;
     private TextView tv_userName;
     private TextView tv_attention;
     private TextView tv_send;
     private TextView tv_chat;
     private TextView tv_title;
     private AllCommentRVAdapter mAdapter;
     private SwipeRefreshLayout srl_allComments;
     private PopupWindow pw_allComments;
     private TextView tv_allComments;
     private TextView tv_scale;
     private TextView tv_share;
     private TextView tv_praise;
     private ExpandableTextView etv_desc;
     private RelativeLayout rlayout_videoDetail;
     private ImageView iv_videoCover;
     private ImageView iv_play;
     private JCVideoPlayerStandard jcv_player;
     private ImageView iv_avatar;
     private TextView tv_niuGouNum;
     private ImageView iv_close;
     private ImageView iv_group;
     private TextView tv_nickName;
     private ImageView iv_commentClose;
     private MePresenter mPresenter;
     /**
      * The video item from the intent. It is null only when the extra was missing, and then init()
      * finishes the activity. Its id and userId are parsed as integers in several places, so both
      * must be numeric strings.
      */
     private VideoList.ListBean data;
     /**
      * Set by getData() when the details arrive, and read by the product card's click handler for
      * the goods id.
      */
     private VideoDetail.GoddessRecommend goddessRecommend;
     /**
      * Collects the subscriptions for user info, details, comments, follow and sending, so
      * onDestroy can cancel them together. It is created in onCreate before init(), because
      * getUserInfoById() adds to it.
      */
     private CompositeSubscription compositeSubscription;
     /**
      * Local like count. It is seeded from the list item and moved by one on each successful like
      * toggle, without asking the server again.
      */
     private int laudCount=0;
     /**
      * Re-read from LocalDataManager before each use, so follow calls take the token that is
      * current at tap time.
      */
     private LoginInfo loginInfo;

     /**
      * Starts this screen for one list item. The item has to fit in an Intent extra.
      */
     public static void start(Context context, VideoList.ListBean data) {
          Intent intent = new Intent(context, VideoDetailActivity.class);
          intent.putExtra(DATA_KEY, data);
          context.startActivity(intent);
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          // super.onCreate runs first so the base activity is set up before the layout is
          // inflated.
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_video_detail1);
          // Must exist before init(), which reaches getUserInfoById() and adds a subscription to
          // it.
          compositeSubscription = new CompositeSubscription();
          // Views are bound before init() touches the player, labels and avatar, and before
          // initRecyclerView() uses rv_comments.
          initView();
          init();
          // The adapter must exist before firstLoad() assigns its entities.
          initRecyclerView();
          initListener();
          // init() may have called finish() on a missing extra, but onCreate keeps running, so
          // this guard stops firstLoad and getData from parsing a null data.id.
          if (data != null) {
               firstLoad();
               getData();
          }
     }

     private void init() {
          // The cast holds only if start() or another caller put a VideoList.ListBean under
          // DATA_KEY.
          data = (VideoList.ListBean) getIntent().getSerializableExtra(DATA_KEY);
          if (data == null) {
               // Without a video item there is nothing to show, so the user gets an error toast
               // and the activity closes.
               ToastHelper.ShowToast("未知错误", getApplication());
               finish();
          } else {
               // Plays right away: the URL is set, the player's extra chrome is stripped, and
               // startVideo() is called without waiting for a tap.
               jcv_player.setUp(data.videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL);
               jcv_player.batteryTimeLayout.setVisibility(View.GONE);
               jcv_player.backButton.setVisibility(View.GONE);
               jcv_player.batteryTimeLayout.setAlpha(0);
               jcv_player.batteryTimeLayout.removeAllViews();
               jcv_player.thumbImageView.setClickable(false);
               // The hide steps are repeated after startVideo(), so the controls end up gone
               // whatever state starting the player leaves behind.
               jcv_player.startVideo();
               jcv_player.setAllControlsVisible(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
               jcv_player.backButton.setVisibility(View.GONE);
               jcv_player.batteryTimeLayout.setVisibility(View.GONE);
               jcv_player.bottomProgressBar.setVisibility(View.GONE);
               jcv_player.fullscreenButton.setVisibility(View.GONE);
               jcv_player.bottomContainer.setVisibility(View.GONE);
               jcv_player.bottomContainer.removeAllViews();
               jcv_player.progressBar.setVisibility(View.GONE);
               jcv_player.bottomProgressBar.setVisibility(View.GONE);
               jcv_player.bottomProgressBar.setAlpha(0F);
               jcv_player.batteryTimeLayout.setAlpha(0F);
               jcv_player.batteryTimeLayout.removeAllViews();
               // Playback has already begun, so the play button and cover are hidden. The cover is
               // still loaded into its hidden view below, where it is ready if the play flow shows
               // it.
               iv_play.setVisibility(View.GONE);
               iv_videoCover.setVisibility(View.GONE);
               if (!TextUtils.isEmpty(data.cover)) {
                    Glide.with(this).load(data.cover).centerCrop().into(iv_videoCover);
               }
               if (!TextUtils.isEmpty(data.nickname)){
                    tv_nickName.setText(data.nickname);
               }
               loginInfo = LocalDataManager.getInstance().getLoginInfo();
               // An empty author id leaves the follow label tappable. An author id equal to the
               // logged-in user's id disables it, so nobody follows themselves. This branch needs
               // the login info to be non-null.
               if (TextUtils.isEmpty(data.userId)){
                    tv_attention.setClickable(true);
               }else {
                    if (data.userId.equals(loginInfo.getUserId())) {
                              tv_attention.setClickable(false);
                         } else {
                         tv_attention.setClickable(true);
                    }
               }

               // Shows the author's id after a fixed label. If userId is null, string
               // concatenation prints the text "null".
               tv_niuGouNum.setText("纽扣号：" + data.userId);
               int tag = (int) SPUtils.getSp(this, "isLaud", 0);
               // Sets the like icon from the item's own flag and writes that flag into the
               // "isLaud" preference. The praise handler later reads this preference to decide
               // whether a tap likes or unlikes.
               setLaudButtonStatus(data.isLaud);
               tv_chat.setText("" + data.comment_count);
               // Like count and label start from the list item: with laudCount 5, the label reads
               // "5".
               laudCount = data.laudCount;
               tv_praise.setText("" + data.laudCount);
               tv_title.setText(data.getTitle());
          }
          // Runs even after finish() on missing data. getUserInfoById() then returns at its null
          // check.
          getBaseHeadView().hideBaseHead();
          // Asks for the author's profile to learn the follow state, nickname and avatar.
          getUserInfoById();
     }

     /**
      * Loads the author's profile on the io scheduler and applies it on the main thread. It sets
      * the follow label text and tag, then replaces the list item's nickname and avatar when the
      * profile has them.
      */
     private void getUserInfoById() {
          loginInfo = LocalDataManager.getInstance().getLoginInfo();
          // No author id means nothing to ask for, and the follow tag stays unset.
          if (data == null || TextUtils.isEmpty(data.userId)) {
               return;
          }
          MeFragmentManager mManager=new MeFragmentManager();
          // Integer.valueOf needs data.userId to be numeric. A non-numeric id throws
          // here, before the subscription is added.
          Subscription subscription = mManager.getUserInfo(Integer.valueOf(data.userId))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<BaseResponse<UserInfo>>() {
                       @Override
                       public void onCompleted() {
                       }

                       // The label keeps its "关注" text, and the tag says so: a tap follows.
                       @Override
                       public void onError(Throwable e) {
                            tv_attention.setTag(0);
                       }

                       @Override
                       public void onNext(BaseResponse<UserInfo> userInfo) {
                            // The local data here shadows the activity's video item, so
                            // data.userId below would not refer to the video.
                            if (userInfo!=null) {
                                 com.calririo.beautylive.data.bean.me.UserInfo data = userInfo.getData();
                                 // The follow flag comes from a static accessor of UserInfo, not
                                 // from the response's instance.
                                 int isAttention = com.calririo.beautylive.data.bean.me.UserInfo.getIsAttention();
                                 Log.i("test","isAttention:"+isAttention);
                                 // Tag 1 means already following and 0 means not.
                                 // getAttentionStatus() turns the tag into the action taken on the
                                 // next tap.
                                 if (isAttention == 1) {
                                      tv_attention.setText("已关注");
                                      tv_attention.setTag(1);
                                 } else {
                                      tv_attention.setText("+  关注");
                                      tv_attention.setTag(0);
                                 }
                                 // The profile nickname takes priority over the one carried by the
                                 // list item.
                                 if(!TextUtils.isEmpty(userInfo.getData().getNickname())){
                                      tv_nickName.setText(userInfo.getData().getNickname());
                                 }
                                 if (!TextUtils.isEmpty(userInfo.getData().getAvatar())) {
                                      // The avatar field holds a path that is appended to a fixed
                                      // host. Glide shows the default avatar while loading and on
                                      // failure, and crops the result to a circle.
                                      Glide.with(VideoDetailActivity.this).load("http://admin.example" + userInfo.getData().getAvatar())
                                              .error(R.drawable.default_avatar)
                                              .placeholder(R.drawable.default_avatar)
                                              .transform(new GlideCircleTransform(VideoDetailActivity.this))
                                              .into(iv_avatar);
                                 }
                            }
                       }
                  });
          // Kept so onDestroy cancels the request if the screen closes first.
          compositeSubscription.add(subscription);
     }

     /**
      * Fetches the video's details to find a linked product. No scheduler is set here, so
      * threading follows what ApiFactory returns.
      */
     private void getData() {
        // data.id must parse as an int, or parseInt throws before any request starts.
        Subscription subscribe = ApiFactory.getVideoDetails(Integer.parseInt(data.id))
                .subscribe(new Subscriber<VideoDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed details request leaves the product card as laid out, and
                    // goddessRecommend stays null.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VideoDetail videoDetail) {
                        Log.i("test","onNext videoDetail:"+videoDetail.toString());
                        // Stored before the status check, so the card's click handler sees the
                        // recommendation even when the status is not 1.
                        goddessRecommend = videoDetail.getGoddessRecommend();
                        // The card is filled only when the response status is 1 and a
                        // recommendation exists.
                        if (videoDetail.getStatus()==1) {
                             if (goddessRecommend!=null){
                                  showGoddessRecommend(videoDetail);
                             }
                        }
                    }
                });

        compositeSubscription.add(subscribe);
    }

     /**
      * Fills the product card: the image loads only for a non-empty URL, and the title and both
      * prices are copied as the server sent them.
      */
     private void showGoddessRecommend(VideoDetail videoDetail) {
          String goodsImage = videoDetail.getGoddessRecommend().getGoodsImage();
          if(!TextUtils.isEmpty(goodsImage)){
               Glide.with(this).load(goodsImage).into(siv_goodsImage);
          }
          tv_goodsTitle.setText(videoDetail.getGoddessRecommend().getGoodsTitle());
          tv_discountPrice.setText(videoDetail.getGoddessRecommend().getDiscountPrice());
          tv_ordinaryPrice.setText(videoDetail.getGoddessRecommend().getOrdinaryPrice());
    }

    /**
     * Binds the layout's views to fields. The user name label comes from the et_userName id.
     */
    private void initView() {
          mTitleTv = (TextView) findViewById(R.id.title_tv);
          mRewardTv = (TextView) findViewById(R.id.reward_tv);
          mShareTv = (TextView) findViewById(R.id.share_tv);
          mRattingCollectTv = (TextView) findViewById(R.id.ratting_collect_tv);
          mPraiseTv = (TextView) findViewById(R.id.praise_tv);
          mNegativeTv = (TextView) findViewById(R.id.negative_tv);
          siv_goodsImage = (SquareImageView) findViewById(R.id.siv_goodsImage);
          tv_goodsTitle = (TextView) findViewById(R.id.tv_goodsTitle);
          tv_discountPrice = (TextView) findViewById(R.id.tv_discountPrice);
          tv_ordinaryPrice = (TextView) findViewById(R.id.tv_ordinaryPrice);
          mCollectTv = (TextView) findViewById(R.id.collect_tv);
          mBuyTv = (TextView) findViewById(R.id.buy_tv);
          rv_comments = (RecyclerView) findViewById(R.id.rv_comments);
          et_comment = (EditText) findViewById(R.id.et_comment);
          rlayout_goddessRecommend = (RelativeLayout) findViewById(R.id.rlayout_goddessRecommend);
          civ_avatar = (CircleImageView) findViewById(R.id.civ_avatar);
          tv_userName = (TextView) findViewById(R.id.et_userName);
          tv_send = (TextView) findViewById(R.id.tv_send);
          rlayout_videoDetail = (RelativeLayout) findViewById(R.id.rlayout_videoDetail);
          iv_videoCover = (ImageView) findViewById(R.id.iv_videoCover);
          iv_play = (ImageView) findViewById(R.id.iv_play);
          jcv_player = (JCVideoPlayerStandard) findViewById(R.id.jcv_player);
          civ_userAvatar = (CircleImageView) findViewById(R.id.civ_userAvatar);
          iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
          tv_nickName = (TextView) findViewById(R.id.tv_nickName);
          tv_niuGouNum = (TextView) findViewById(R.id.tv_niuGouNum);
          tv_attention = (TextView) findViewById(R.id.tv_attention);
          iv_close = (ImageView) findViewById(R.id.iv_close);
          tv_chat = (TextView) findViewById(R.id.tv_chat);
          tv_scale = (TextView) findViewById(R.id.tv_scale);
          tv_share = (TextView) findViewById(R.id.tv_share);
          tv_praise = (TextView) findViewById(R.id.tv_praise);
          iv_group = (ImageView) findViewById(R.id.iv_group);
          tv_title = (TextView) findViewById(R.id.tv_title);
     }

     /**
      * Builds a vertical comment list with a 1-pixel light divider between rows.
      * setLoadMoreAdapter hands the adapter to the base class, which drives paging.
      */
     private void initRecyclerView() {
          rv_comments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
          rv_comments.setItemAnimator(new DefaultItemAnimator());
          rv_comments.setHasFixedSize(true);
          rv_comments.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#eff3f9")).size(1).build());
          mAdapter = new AllCommentRVAdapter(this, rv_comments);
          rv_comments.setAdapter(mAdapter);
          setLoadMoreAdapter(mAdapter);
     }

     private void initListener() {
          // Opens the product screen through an implicit action, passing the goods id as an int.
          // This relies on goddessRecommend having been set by getData() and on a numeric goods
          // id.
          rlayout_goddessRecommend.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRAS_BEAN",Integer.parseInt(goddessRecommend.getGoodsId()));
                    intent.setAction("com.obrifen.app.groups.GroupsDetailActivity.Action");
                    startActivity(intent);
               }
          });
          // Handles the keyboard's send key. Returning false leaves the editor action unconsumed,
          // so the default handling still runs.
          et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
               @Override
               public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                         String content = et_comment.getText().toString().trim();
                         if (!TextUtils.isEmpty(content)) {
                         }
                    }
                    return false;
               }
          });

          // throttleFirst lets one tap through, then drops further taps for the next 50 ms. That
          // keeps a double tap from sending the same comment twice.
          RxView.clicks(tv_send).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    // Nothing happens for a logged-out user. The text is not trimmed here, so
                    // whitespace-only input counts as non-empty and is sent.
                    if (AccountRepository.isLogin()) {
                         String content = et_comment.getText().toString();
                         if (!TextUtils.isEmpty(content)) {
                              sendContent(content);
                         } else {
                              CustomToast.makeCustomText(VideoDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                         }
                    }
               }
          });

          // Opens the full comment screen for this video. The id is parsed to an int and passed as
          // "videoId".
          RxView.clicks(tv_chat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    Intent intent=new Intent(VideoDetailActivity.this,VideoCommentActivity.class);
                    intent.putExtra("videoId",Integer.parseInt(data.id));
                    startActivity(intent);
               }
          });

          RxView.clicks(iv_close).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    finish();
               }
          });

          RxView.clicks(iv_group).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    startActivity(MainActivity.createIntent2Group());
               }
          });
 
          // Starts playback again on a tap of the play button, then applies the same
          // control-hiding steps as init() and hides the button and cover once more.
          RxView.clicks(iv_play).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    jcv_player.startVideo();
                    jcv_player.setAllControlsVisible(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE);
                    jcv_player.backButton.setVisibility(View.GONE);
                    jcv_player.batteryTimeLayout.setVisibility(View.GONE);
                    jcv_player.bottomProgressBar.setVisibility(View.GONE);
                    jcv_player.fullscreenButton.setVisibility(View.GONE);
                    jcv_player.bottomContainer.setVisibility(View.GONE);
                    jcv_player.bottomContainer.removeAllViews();
                    jcv_player.progressBar.setVisibility(View.GONE);
                    jcv_player.bottomProgressBar.setVisibility(View.GONE);
                    jcv_player.bottomProgressBar.setAlpha(0F);
                    jcv_player.batteryTimeLayout.setAlpha(0F);
                    jcv_player.batteryTimeLayout.removeAllViews();
                    iv_play.setVisibility(View.GONE);
                    iv_videoCover.setVisibility(View.GONE);
               }
          });


          // Opens the author's profile screen with the raw userId string.
          RxView.clicks(iv_avatar).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    startActivity(OtherUserActivity1.createIntent(VideoDetailActivity.this, data.userId, false));
               }
          });

          // Builds the share text around the author's nickname and uses the cover as the share
          // image. A null nickname becomes the text "null" through concatenation.
          RxView.clicks(tv_share).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    String title = "\"妞购\" 边看~边笑~边剁手";
                    String shareContent = data.nickname+"在 \"妞购\" 上发了条短视频，一起来把她围住。";
                    String shareImageUrl = data.cover;
                    String shareUrl = "http://shop.example/download/index/show";
                    SharePopupWindowUtils sharePopupWindowUtils = new SharePopupWindowUtils(VideoDetailActivity.this, title, shareContent, shareImageUrl,shareUrl);
                    sharePopupWindowUtils.showSharePopupWindow(tv_share);
               }
          });

          // Toggles following the author. The own-video check runs first. After that, the label's
          // tag decides between follow and unfollow.
          RxView.clicks(tv_attention).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    loginInfo = LocalDataManager.getInstance().getLoginInfo();
                    // Both sides are strings, so equals compares the ids' text: "12" matches "12"
                    // but not "012".
                    if (!TextUtils.isEmpty(data.userId)&&data.userId.equals(loginInfo.getUserId())){
                         CustomToast.makeCustomText(VideoDetailActivity.this, "无法对自己进行关注操作", Toast.LENGTH_SHORT).show();
                    }else {
                              // True when the tag is 0, i.e. not yet following, so tag 0 leads to
                              // startUser(). Tag 1, or no tag yet, gives false and leads to
                              // unStartUser().
                              boolean attentionStatus = getAttentionStatus();
                              if (attentionStatus) {
                                   startUser();
                              } else {
                                   unStartUser();
                              }
                    }
               }
          });

          // Sends a like toggle for this video as the logged-in user. The stored "isLaud" flag
          // tells which way the toggle went, and the result is reported with the server's message.
          RxView.clicks(tv_praise).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                    // Both the login user id and the video id must parse as ints, or the tap
                    // throws before any request.
                    ApiFactory.loveVideo(Integer.parseInt(loginInfo.getUserId()), Integer.parseInt(data.id))
                            .subscribe(new Subscriber<LoveVideo>() {
                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                    // On failure the icon is redrawn from the stored flag, so it
                                    // shows the state from before the tap.
                                    int tag = (int) SPUtils.getSp(VideoDetailActivity.this, "isLaud", 0);
                                    setLaudButtonStatus(tag);
                               }

                               @Override
                               public void onNext(LoveVideo loveVideo) {
                                    int status = loveVideo.getError();
                                    String message = loveVideo.getMsg();
                                   int tag = (int) SPUtils.getSp(VideoDetailActivity.this, "isLaud", 0);
                                    Log.i("test","onNext:"+tag);
                                    // Flag 0 means the tap liked the video. With error code 200,
                                    // the icon turns on and the count rises, for example 5 to 6.
                                    // Any other code keeps the icon off and the count unchanged.
                                    if (tag == 0) {
                                         if (status == 200) {
                                              CustomToast.makeCustomText(VideoDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                              setLaudButtonStatus(1);
                                              laudCount++;
                                              tv_praise.setText(""+laudCount);
                                         } else {
                                              CustomToast.makeCustomText(VideoDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                              setLaudButtonStatus(0);
                                         }
                                    } else {
                                         // Flag 1 means the tap unliked the video. With code 200,
                                         // the icon turns off and the count drops, for example 6
                                         // to 5. Otherwise the icon stays on.
                                         if (status == 200) {
                                              CustomToast.makeCustomText(VideoDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                              setLaudButtonStatus(0);
                                              laudCount--;
                                              tv_praise.setText(""+laudCount);
                                         } else {
                                              CustomToast.makeCustomText(VideoDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                              setLaudButtonStatus(1);
                                         }
                                    }
                               }
                          });
               }
          });
     }

     /**
      * 设置点赞按钮状态
      */
     private void setLaudButtonStatus(int tag) {
          Log.i("test","setLaudButtonStatus:"+tag);
          // Any non-zero tag draws the liked icon, and only 0 draws the unliked one. Either way
          // the tag is written to the single "isLaud" preference key, so the last video shown or
          // toggled sets the value.
          if (tag == 0) {
               Drawable drawableTop = getResources().getDrawable(R.drawable.iv_video_unlaud);
               // setCompoundDrawables draws with the drawable's current bounds, so they are set to
               // its minimum size first. Without this the icon could be drawn with empty bounds.
               drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
               SPUtils.setSP(this, "isLaud", tag);
               tv_praise.setCompoundDrawables(null, drawableTop, null, null);
          } else {
               Drawable drawableTop = getResources().getDrawable(R.drawable.iv_video_laud);
               drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
               SPUtils.setSP(this, "isLaud", tag);
               tv_praise.setCompoundDrawables(null, drawableTop, null, null);
          }
     }

     /**
      * Shows the comment panel as a 470 dp tall popup anchored to the bottom of the detail layout,
      * and dims the activity window to half opacity behind it.
      */
     private void showVideoCommentPopupWindow() {
          View view = LayoutInflater.from(this).inflate(R.layout.video_detail_comment, null);
          tv_allComments = (TextView) view.findViewById(R.id.tv_allComments);
          iv_commentClose = (ImageView) view.findViewById(R.id.iv_close);
          // Rebinds et_comment and tv_send to the popup's views. The earlier send handler reads
          // et_comment at tap time, so from here on it also takes its text from the popup.
          // bindListener() must run after this rebinding so its handlers attach to the popup's
          // views.
          et_comment = (EditText) view.findViewById(R.id.et_comment);
          tv_send = (TextView) view.findViewById(R.id.tv_send);
          setParentAlpha(0.5F);

          // dip2px converts the fixed 470 dp height to pixels for this screen's density.
          pw_allComments = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 470));
          // Neither outside touches nor focus dismiss the popup, so the close button is the way
          // out, and it also restores the window alpha.
          pw_allComments.setOutsideTouchable(false);
          pw_allComments.setFocusable(false);
          pw_allComments.setAnimationStyle(R.anim.pw_from_bottom);
          pw_allComments.showAtLocation(rlayout_videoDetail, Gravity.BOTTOM, 0, 0);
          bindListener();
     }

     private void bindListener() {
          RxView.clicks(iv_commentClose).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    // The guard skips both dismiss and alpha reset if the popup is already gone,
                    // so repeated taps do nothing extra.
                    if (pw_allComments != null && pw_allComments.isShowing()) {
                         pw_allComments.dismiss();
                         setParentAlpha(1.0F);
                    }
               }
          });
          RxView.clicks(tv_send).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    // This send path trims the text, so whitespace-only input is rejected with the
                    // empty-comment toast.
                    String content = et_comment.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                         sendContent(content);
                    } else {
                         CustomToast.makeCustomText(VideoDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
               }
          });

          // A tap on the popup's edit text explicitly asks the input method to show the keyboard
          // for it.
          RxView.clicks(et_comment).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
               @Override
               public void call(Void aVoid) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_comment, 0);
               }
          });

     }

     /**
      * Sets the alpha of the whole activity window: 0.5 dims it while the comment popup shows, and
      * 1.0 restores it.
      */
     private void setParentAlpha(float alpha) {
          WindowManager.LayoutParams params = getWindow().getAttributes();
          params.alpha = alpha;
          getWindow().setAttributes(params);
     }

     /**
      * Unfollows the author with the current token. Code 0 switches the label to not-following
      * with tag 0. Any other code, or an error, puts back following with tag 1.
      */
     private void unStartUser() {
          SourceFactory.create().unStarUser(loginInfo.getToken(), data.userId, "")
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<BaseResponse<String>>() {
                       @Override
                       public void onCompleted() {
                       }

                       @Override
                       public void onError(Throwable e) {
                            tv_attention.setText("已关注");
                            CustomToast.makeCustomText(VideoDetailActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                            tv_attention.setTag(1);
                       }

                       @Override
                       public void onNext(BaseResponse<String> response) {
                            if (response.getCode() == 0) {
                                 tv_attention.setText("+ 关注");
                                 CustomToast.makeCustomText(VideoDetailActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                                 tv_attention.setTag(0);
                            } else {
                                 tv_attention.setText("已关注");
                                 CustomToast.makeCustomText(VideoDetailActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                                 tv_attention.setTag(1);
                            }
                       }
                  });
     }

     /**
      * Follows the author with the current token. Code 0 sets the label to following with tag 1.
      * Any other code, or an error, keeps not-following with tag 0.
      */
     private void startUser() {
          Subscription subscribe = SourceFactory.create().starUser(loginInfo.getToken(), data.userId, "")
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<BaseResponse<String>>() {
                       @Override
                       public void onCompleted() {
                       }

                       @Override
                       public void onError(Throwable e) {
                            tv_attention.setText("+ 关注");
                            CustomToast.makeCustomText(VideoDetailActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                            tv_attention.setTag(0);
                       }

                       @Override
                       public void onNext(BaseResponse<String> response) {
                            if (response.getCode() == 0) {
                                 tv_attention.setText("已关注");
                                 CustomToast.makeCustomText(VideoDetailActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                                 tv_attention.setTag(1);
                            } else {
                                 tv_attention.setText("+ 关注");
                                 CustomToast.makeCustomText(VideoDetailActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                                 tv_attention.setTag(0);
                            }
                       }
                  });
          compositeSubscription.add(subscribe);
     }

     /**
      * Returns true when the follow tag is 0, which means the next tap should follow. The tag
      * holds an Integer, so it is read back through toString and parseInt. A missing tag gives
      * false.
      */
     private boolean getAttentionStatus() {
          boolean isAttention;
          if (tv_attention.getTag()!=null){
               isAttention =Integer.parseInt(tv_attention.getTag().toString()) == 0;
          }else {
               isAttention=false;
          }
          return isAttention;
     }


     /**
      * Posts a comment on this video, passing 1 as the third argument. A reply with status 1
      * reloads the list through firstLoad() so the new comment appears. Other statuses show a
      * failure toast, and request errors show the exception message.
      */
     private void sendContent(String content) {
        Subscription subscribe = ApiFactory.sendComment(Integer.parseInt(data.id), content, 1)
                .subscribe(new Subscriber<CommentResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                         CustomToast.makeCustomText(VideoDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommentResult commentResultBaseResponse) {
                        Log.i("test","onNext:"+commentResultBaseResponse.toString());
                        if (commentResultBaseResponse.getStatus()==1){
                             CustomToast.makeCustomText(VideoDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                             firstLoad();
                        }else {
                             CustomToast.makeCustomText(VideoDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        compositeSubscription.add(subscribe);
    }

     /**
      * Fills the comment list with the first page of the video's comments.
      */
     @Override
     public void firstLoad() {
          // The base class's own first-load work runs before the request is made.
          super.firstLoad();
          // Requests comments with fixed arguments 1 and 1 after the video id. This subscription
          // is also added to the composite, so onDestroy cancels it.
          compositeSubscription.add(ApiFactory.getComment(Integer.parseInt(data.id), 1, 1).subscribe(new Action1<VideoComment>() {
               @Override
               public void call(VideoComment comment) {
                    // A fresh list replaces the adapter's entities on every load. A null comment
                    // list gives an empty list, and the adapter then shows no rows.
                    List<Object> list = new ArrayList<>();
                    if (comment.list != null) {
                         list.addAll(comment.list);
                    }
                    mAdapter.entities = list;
                    mAdapter.notifyDataChanged();
               }
          }, new Action1<Throwable>() {
               // A failed load leaves the adapter's current rows untouched and shows nothing to
               // the user.
               @Override
               public void call(Throwable e) {
               }
          }));
     }

     @Override
     public void loadMore() {
     }

     @Override
     public void onBackPressed() {
          // If the player consumes the back press, the activity stays open.
          if (JCVideoPlayer.backPress()) {
               return;
          }
          super.onBackPressed();
     }

     @Override
     protected void onPause() {
          super.onPause();
          // Leaving the screen releases every player, so playback stops. Coming back does not
          // restart it by itself, because startVideo() runs only in init() and on the play button.
          JCVideoPlayer.releaseAllVideos();
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // Cancels the subscriptions added to the composite, so their callbacks stop touching
          // this activity's views. Click streams and the like and unfollow requests are not in the
          // composite.
          compositeSubscription.unsubscribe();
     }

}
