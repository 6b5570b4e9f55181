/*
 * Shows a goods item before the user enters a live room. The start method packs the player id, the
 * goods id and the goods bean (as Gson JSON) into the intent. onCreate restores those values,
 * fills a rotating banner with the item's large images, and wires the rule, lucky-list, live and
 * back controls. The back and live controls both call gotoPlay. gotoPlay queries anchors for the
 * player id off the main thread, then opens the room of the first anchor returned and closes this
 * screen. The banner turns from onCreate until onDestroy stops it.
 */
package com.calririo.beautylive.presentation.ui.room.snatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.evmerix.base.WebActivity;
import cn.evmerix.data.http.bean.anchor.AnchorGoodsBean;

import com.google.gson.Gson;
import com.calririo.beautylive.R;
import com.calririo.beautylive.data.bean.AnchorSummary;
import com.calririo.beautylive.data.bean.BaseResponse;
import com.calririo.beautylive.data.bean.PageBean;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.presentation.ui.room.RoomActivity;
import com.calririo.beautylive.presentation.ui.room.player.OfflineBannerView;
import com.calririo.beautylive.presentation.ui.room.player.PlayerFragment;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadySnatchActivity extends AppCompatActivity {


    /**
     * The address opened in WebActivity when the rule layout is tapped. It is public, static and
     * non-final, so any code can reassign it before it is used.
     */
    public static String RULE_DUO_BAO_URL = "http://h5.example/h5/html/%E8%AE%A1%E7%AE%97%E8%A7%84%E5%88%99.html";

    private OfflineBannerView mOfflineBannerView;
    private String playerId;
    private int goodsId;
    private LinearLayout mLayoutBottom;
    private AnchorGoodsBean mBean;
    private RelativeLayout mLayoutRule;
    private RelativeLayout mLayoutLuckyList;
    private RelativeLayout mLayoutLive;
    private ImageView mImageBack;

    /**
     * The bean travels as a JSON string extra. The three extra keys must match the ones onCreate
     * reads back.
     */
    public static void start(Context context, String playerId, int goodsId, AnchorGoodsBean bean) {
        Intent starter = new Intent(context, ReadySnatchActivity.class);
        starter.putExtra("playerId", playerId);
        starter.putExtra("goodsId", goodsId);
        starter.putExtra("bean", new Gson().toJson(bean));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_snatch);
        playerId = getIntent().getStringExtra("playerId");
        // Falls back to 0 when the goodsId extra is absent.
        goodsId = getIntent().getIntExtra("goodsId", 0);
        // Rebuilds the bean from the JSON written by start. The banner images and the lucky-list
        // id both come from it.
        mBean = new Gson().fromJson(getIntent().getStringExtra("bean"), AnchorGoodsBean.class);
        mOfflineBannerView = (OfflineBannerView) findViewById(R.id.offline_banner_view);
        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        mLayoutRule = (RelativeLayout) findViewById(R.id.layout_rule);
        mLayoutLuckyList = (RelativeLayout) findViewById(R.id.layout_lucky_list);
        mLayoutLive = (RelativeLayout) findViewById(R.id.layout_live);
        mImageBack = (ImageView) findViewById(R.id.imgBack);

        //设置banner图
        mOfflineBannerView.setPhotoData(getSupportFragmentManager(), mBean.getBigImageList());
        // Rotation starts here and runs until onDestroy calls stopTurning.
        mOfflineBannerView.startTurning();
        // The back button does not simply finish. It goes through gotoPlay, just like the live
        // control.
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               gotoPlay();
            }
        });
        mLayoutRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.open(ReadySnatchActivity.this, RULE_DUO_BAO_URL);
            }
        });
        mLayoutLuckyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent by action string, so the activity that declares this action
                // receives it, with the bean's id under "id".
                Intent intent = new Intent("com.obrifen.app.PublishDetailActivity.Action");
                intent.putExtra("id", mBean.id);
                startActivity(intent);
            }
        });
        mLayoutLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlay();
            }
        });
    }

    private void gotoPlay() {
        // Queries anchors for playerId with the arguments 1 and "id". The request runs on an IO
        // thread, and results are delivered on the main thread so that startActivity can be called
        // in onNext. onError and onCompleted do nothing, so a failed query leaves the user on this
        // screen.
        SourceFactory.create().queryAnchors(playerId, 1, "id").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<PageBean<AnchorSummary>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse<PageBean<AnchorSummary>> pageBeanBaseResponse) {
                List<AnchorSummary> list = pageBeanBaseResponse.getData().getList();
                // Only the first anchor is used. An empty list leaves this activity open with no
                // feedback.
                if (list.size() > 0) {
                    AnchorSummary hotAnchorSummary = list.get(0);
                    // Carries goodsId into the room together with the anchor's current room
                    // number, id, nickname and the player fragment arguments built from the same
                    // summary.
                    startActivity(
                            RoomActivity.createIntent(
                                    ReadySnatchActivity.this,
                                    1,
                                    hotAnchorSummary.getCurrentRoomNum(),
                                    hotAnchorSummary.getId(),
                                    hotAnchorSummary.getNickname(), true, goodsId, PlayerFragment.createArgs(hotAnchorSummary)));
                    // Replaces the default transition with slide-left animations. It is called
                    // right after startActivity so that it applies to this transition.
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_left_out);
                    // Finishing removes this screen from the back stack, so leaving the room does
                    // not return here.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner rotation that onCreate started.
        mOfflineBannerView.stopTurning();
    }


}
