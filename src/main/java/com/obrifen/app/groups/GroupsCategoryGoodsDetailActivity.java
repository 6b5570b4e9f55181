/*
 * Shows the detail page of one group-buying product: the id passed in the intent is fetched, and
 * its title, prices, image banner and HTML description fill the screen. Each network callback
 * stores its result in a field and posts a numbered message to the handler, which makes the view
 * changes. The goods message starts the open-group and free-single list requests, so both use the
 * loaded goods id. The first two open groups appear in a short list; tapping one, or the
 * start-group button, opens the order submission screen, while the groups row passes the full
 * lists to the group detailing screen.
 */
package com.obrifen.app.groups;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.groupBuying.GroupBuyingRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.AddGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.GoodsBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.IdBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.OpenGroupListBean;
import cn.evmerix.data.http.bean.GroupBuyingBean.ProfileBean;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.obrifen.app.R;
import com.obrifen.app.adapter.groups.OpenGroupsListAdapter;
import com.obrifen.app.view.CRecyclerView;
import com.obrifen.app.view.itemCommonView.CommonItemView;
import com.calririo.beautylive.data.repository.SourceFactory;
import com.calririo.beautylive.domain.LocalDataManager;
import com.calririo.beautylive.util.RecycleViewDivider;
import com.calririo.beautylive.util.SharePopupWindowUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupsCategoryGoodsDetailActivity extends BaseHeadActivity {

    /**
     * Goods id read from the "EXTRAS_BEAN" int extra in init; only the first detail request uses
     * it, and later requests use mGoodsBean.id.
     */
    private int detailId;
    private GroupBuyingRepository mGroupBuyingRepository;
    /**
     * Starts as an empty GoodsBean so clicks made before the detail arrives still find an object;
     * getGoodsData's onSuccess replaces it with the server result.
     */
    private GoodsBean mGoodsBean = new GoodsBean();
    /**
     * Full open-group list from the server, replaced on each successful load; it gives the count,
     * the tapped entry and the data for the detailing screen.
     */
    private List<OpenGroupListBean> AllopenGroupListBeanList = new ArrayList<>();
    /**
     * Trimmed copies of at most the first two open groups, shown in rvOnlineGrops; handler case 2
     * appends to it.
     */
    private List<OpenGroupListBean> openGroupListBeanList = new ArrayList<>();
    /**
     * Image paths copied from images_list; the same list feeds the banner pages and the photo
     * viewer.
     */
    private List<String> bannerList = new ArrayList<>();
    private List<AddGroupListBean> luckList = new ArrayList<>();

    private OpenGroupsListAdapter openGroupsListAdapter;
    private int page;
    /**
     * Page size for both list requests, so a single request can return up to 1000 entries.
     */
    private int limit = 1000;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_alreadyNumber)
    TextView tvAlreadyNumber;
    @BindView(R.id.civ_onlineGrops)
    CommonItemView civOnlineGrops;
    @BindView(R.id.rv_onlineGrops)
    CRecyclerView rvOnlineGrops;
    @BindView(R.id.rv_live)
    CRecyclerView rvLive;
    @BindView(R.id.civ_live)
    CommonItemView civLive;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_service_telephone)
    TextView tvServiceTelephone;
    @BindView(R.id.tv_shar)
    TextView tvShar;
    @BindView(R.id.iv_rightNews)
    ImageView ivRightNews;
    @BindView(R.id.civ_grops_rule)
    CommonItemView civGropsRule;
    @BindView(R.id.rl_xymd1)
    RelativeLayout rlXymd1;
    @BindView(R.id.rl_xymd2)
    RelativeLayout rlXymd2;
    @BindView(R.id.rl_starGroups)
    RelativeLayout rlStarGroups;
    @BindView(R.id.rl_bunner)
    RelativeLayout rlBunner;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tv_xymd)
    TextView tvXymd;
    @BindView(R.id.tv_lukeNumber)
    TextView tvLukeNumber;

    @BindView(R.id.ll_goods_rule)
    LinearLayout llGoodsRule;
    @BindView(R.id.rl_leftArrow)
    RelativeLayout rlLeftArrow;
    @BindView(R.id.cb_banner)
    ConvenientBanner vpBanner;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;


    /**
     * Stores the id under "EXTRAS_BEAN", the key init reads with getInt; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start the screen.
     */
    public static void start(Context context , int detailId) {
        Intent starter = new Intent(context, GroupsCategoryGoodsDetailActivity.class);
        starter.putExtra("EXTRAS_BEAN", detailId);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grops_detail);
        // Binding has to come before init, which uses the bound views at once.
        ButterKnife.bind(this);
        init();

    }



    /**
     * Expects the launching intent to carry extras; if the "EXTRAS_BEAN" key is absent, getInt
     * returns 0 and that id is requested.
     */
    private void init() {
        detailId = getIntent().getExtras().getInt("EXTRAS_BEAN");
        civGropsRule.setRightVisibility(false);
        civGropsRule.setDescColor(R.color.black4);
        mGroupBuyingRepository = new GroupBuyingRepository();
        rvOnlineGrops.setLayoutManager(new LinearLayoutManager(this));
        rvOnlineGrops.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL));
        openGroupsListAdapter = new OpenGroupsListAdapter(getApplicationContext());
        rvOnlineGrops.setAdapter(openGroupsListAdapter);
        // Makes the banner square at the full screen width, e.g. a 1080-pixel-wide display gives a
        // 1080 by 1080 banner.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpBanner.getLayoutParams();
        params.width=widthPx;
        params.height=widthPx;
        vpBanner.setLayoutParams(params);
        // Starts the loading chain: goods detail first, then the two lists from the handler.
        getGoodsData();


    }

    //控件点击事件
    @OnClick({R.id.rl_leftArrow, R.id.iv_rightNews, R.id.civ_onlineGrops, R.id.tv_service_telephone, R.id.tv_shar,
            R.id.rl_starGroups,R.id.v_leftArrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back-arrow ids fall through to the same finish call.
            case R.id.v_leftArrow:
            case R.id.rl_leftArrow:
                finish();
                break;
            case R.id.iv_rightNews:
                // Shows a fixed toast and opens nothing.
                Toast.makeText(this.getApplicationContext(), "此功能暂未开通，敬请期待..", Toast.LENGTH_SHORT).show();
                break;
            case R.id.civ_onlineGrops:
                // Type 0 tells the detailing screen which of the two lists this entry came from.
                startGroupsDetailingActivity(0);
                break;
            case R.id.tv_service_telephone:
                Intent intent = new Intent(this.getApplicationContext(), GroupsFeedbackActivity.class);
                Bundle bundle = new Bundle();
                // Before the detail loads this is the id of the empty default bean.
                bundle.putInt("groups_id", mGoodsBean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_shar:
                String title = "天呐，“妞购” 1折拼团开始啦~~~";
                String shareContent = mGoodsBean.getTitle();
                // This reads the first image when images_list has one, else an empty string.
                // Tapping share before the detail loads reaches the default GoodsBean.
                String shareImageUrl = (mGoodsBean.images_list != null && mGoodsBean.images_list.length > 0)
                        ? mGoodsBean.images_list[0] : "";
                // The share link carries the logged-in user's id, so login info must already be
                // stored.
                String shareUrl = "http://share.example/share/shop/enroll.html?user_id=" + LocalDataManager.getInstance().getLoginInfo().getUserId();
                SharePopupWindowUtils sharePopupWindowUtils = new SharePopupWindowUtils(this, title,shareContent,shareImageUrl,shareUrl);
                sharePopupWindowUtils.showSharePopupWindow(tvShar);
                break;
            case R.id.rl_starGroups:
                openGroup();
                break;
        }
    }


    /**
     * Shows the loading view, fetches the goods by detailId and on success keeps the bean and
     * posts message 1; onComplete hides the loading view whether the request succeeded or failed.
     */
    public void getGoodsData() {
        getBaseLoadingView().showLoading();
        mGroupBuyingRepository.getGoodsDetail(detailId, new DataCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                mGoodsBean = bean;

                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), GroupsCategoryGoodsDetailActivity.this);
            }

            @Override
            public void onComplete() {
                getBaseLoadingView().hideLoading();
            }
        });
    }


    public void getOpenGroupsList() {
        // Uses mGoodsBean.id, so it only has a real id after message 1 has been handled; on
        // success the list replaces the field and message 2 redraws the short list.
        mGroupBuyingRepository.getOpenGroupList(mGoodsBean.id, page, limit, new DataListCallBack<OpenGroupListBean>() {
            @Override
            public void onSuccess(List<OpenGroupListBean> list, boolean hasMore) {
                // The cast requires the repository to hand back an ArrayList.
                AllopenGroupListBeanList = (ArrayList) list;
                Message message = Message.obtain();
                message.what = 2;
                handler.sendMessage(message);

            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), getApplicationContext());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getLuckList() {
        // Always asks for page 0; onError is empty, so a failed request leaves luckList as it was.
        mGroupBuyingRepository.getFreeSingleList(mGoodsBean.id, 0, limit, new DataListCallBack<AddGroupListBean>() {
            @Override
            public void onSuccess(List<AddGroupListBean> list, boolean hasMore) {
                luckList = list;
                Message message = Message.obtain();
                message.what = 3;
                handler.sendMessage(message);

            }

            @Override
            public void onError(ApiErrorBean response) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Created with the activity, so handleMessage runs on the thread that created it; message 1
     * means goods loaded and message 2 means open groups loaded.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvTitle.setText(mGoodsBean.getTitle());//商品标题
                    // Group price and goods price are both shown as numbers formatted by
                    // StringUtils.formatNumberFloat with a yen sign in front.
                    tvPrice.setText("¥" + StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.group_price)));//现价
                    tvDiscount.setText("¥" + StringUtils.formatNumberFloat(Float.valueOf(mGoodsBean.goods_price)));//原价
                    // setFlags replaces the paint's flags with strike-through alone rather than
                    // adding it to the existing flags.
                    tvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间横线

                    // The count text is still set below, but the view stays hidden.
                    tvAlreadyNumber.setVisibility(View.GONE);
                    tvAlreadyNumber.setText("已拼" + mGoodsBean.getGroup_num() + "件");
                    // Appends every image of the loaded goods to bannerList, which the banner then
                    // shows as one page per path.
                    for (int i = 0; i < mGoodsBean.images_list.length; i++) {
                        bannerList.add(mGoodsBean.images_list[i]);

                    }
                    vpBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public BannerHolder createHolder() {

                            // Set from inside the holder creator, so the listener is set again
                            // each time a page holder is made.
                            vpBanner. setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent();
                                    // Names the viewer by package and class, so that activity must
                                    // be declared in this app's manifest.
                                    intent.setComponent(new ComponentName("com.obrifen.app", "me.iwf.photopicker.PhotoPagerActivity"));
                                    // Always 0, so the viewer opens on the first photo whichever
                                    // banner page was tapped.
                                    intent.putExtra("current_item", 0);
                                    // The cast holds because bannerList is created as an
                                    // ArrayList.
                                    intent.putStringArrayListExtra("photos", (ArrayList<String>) bannerList);
                                    intent.putExtra("content","");
                                    intent.putExtra("title","");
                                    intent.putExtra("id","");
                                    intent.putExtra("show_delete", false);

                                    startActivity(intent);
                                }
                            });

                            return new BannerHolder();
                        }
                    }, bannerList)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//指示点位置
                            .setManualPageable(true);//滑动
                    // Description HTML is loaded, then both list requests start now that
                    // mGoodsBean.id is set.
                    webViewLoadData(mGoodsBean.content);
                    getOpenGroupsList();
                    getLuckList();
                    break;
                case 2:
                    //明细：当前团最多默认显示2条开团信息。
                    civOnlineGrops.setTextRight(String.valueOf(AllopenGroupListBeanList.size()));
                    for (int i = 0; i < AllopenGroupListBeanList.size(); i++) {
                        // Only indexes 0 and 1 pass, so 5 entries give 2 rows and 1 entry gives 1
                        // row; each copy keeps just avatar, nickname, end time and remaining
                        // count.
                        if (i < 2){
                        OpenGroupListBean openGroupListBean = new OpenGroupListBean();
                        ProfileBean profileBean = new ProfileBean();
                        profileBean.setAvatar(AllopenGroupListBeanList.get(i).getProfile().getAvatar());
                        profileBean.setNickname(AllopenGroupListBeanList.get(i).getProfile().getNickname());
                        openGroupListBean.setProfile(profileBean);
                        openGroupListBean.setEndTime(AllopenGroupListBeanList.get(i).getEndTime());
                        openGroupListBean.setRemain(AllopenGroupListBeanList.get(i).getRemain());
                        openGroupListBeanList.add(openGroupListBean);
                        }
                    }
                    openGroupsListAdapter.setOpenGroupsData(getApplicationContext(),openGroupListBeanList);
                    //item 去下单页面
                    openGroupsListAdapter.setOnOpenGroupsListener(new OpenGroupsListAdapter.OnOpenGroupsListener() {
                        @Override
                        public void onOpenGroupsListener(int position) {
                            // The adapter position indexes the full list; because the short list
                            // holds its first entries in the same order, row 0 or 1 maps to the
                            // matching group.
                            goodDetail(AllopenGroupListBeanList,position);

                        }
                    });
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Asks the server to open a new group for the current goods while a progress dialog shows; on
     * success the order screen gets the goods as JSON, request type 110 and the returned id, which
     * Integer.valueOf must be able to parse.
     */
    private void openGroup() {
        showProgressDialog("加载中...");
        mGroupBuyingRepository.getOpenGroup(mGoodsBean.id, new DataCallBack<IdBean>() {
            @Override
            public void onSuccess(IdBean bean) {
                SubmitOrderActivity.start(GroupsCategoryGoodsDetailActivity.this, GsonUtil.objectToJson(mGoodsBean), 110, Integer.valueOf(bean.getId()));
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), GroupsCategoryGoodsDetailActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * The parameter shadows the field of the same name, and the only caller passes that field; the
     * order screen opens only after the goods request for the tapped group succeeds, with the
     * page's goods JSON, request type 110 and the group's id.
     */
    private void goodDetail(final List<OpenGroupListBean> AllopenGroupListBeanList, final int position) {
        showProgressDialog("读取该团商品信息...");
        mGroupBuyingRepository.getGoodsDetail(AllopenGroupListBeanList.get(position).getGoods_Id(), new DataCallBack<GoodsBean>() {
            @Override
            public void onSuccess(GoodsBean bean) {
                Intent starter = new Intent(getApplicationContext(), SubmitOrderActivity.class);
                starter.putExtra("EXTRAS_BEAN", GsonUtil.objectToJson(mGoodsBean));
                starter.putExtra("REQUEST_TYPE", 110);
                starter.putExtra("groupId", AllopenGroupListBeanList.get(position).getId());
                startActivity(starter);
            }

            @Override
            public void onError(ApiErrorBean response) {
                ToastHelper.ShowToast(response.getInfo(), getApplicationContext());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Wraps the description HTML in a page whose viewport fits the device width, whose CSS
     * stretches images and videos to full width, and whose onload script pads text-only paragraphs
     * and h elements by 12px on each side.
     */
    private void webViewLoadData(String content) {
        StringBuffer data = new StringBuffer();
        data.append("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
                "    <title></title>\n" +
                "    <style type=\"text/css\">\n" +
                "        body{\n" +
                "        margin:8px}\n" +
                "        img{\n" +
                "        height:auto;\n" +
                "        text-align:center;\n" +
                "        width:100%;\n" +
                "        max-width:100%;\n" +
                "        margin:0px\n" +
                "        }\n" +
                "        video{\n" +
                "        text-align:center;\n" +
                "        width:100%;\n" +
                "        margin:0px\n" +
                "        max-width:100%;\n" +
                "        }\n\n" +
                "    </style>\n" +
                "<script type=\"text/javascript\">\n" +
                "window.onload =function(){\n" +
                "    var list =  document.getElementsByTagName(\"p\");\n" +
                "       \n" +
                "      for (var i = 0; i < list.length; i++) {\n" +
                "           var  item = list[i];\n" +
                "            var has_img = item.getElementsByTagName('img');\n" +
                "            var has_iframe = item.getElementsByTagName('iframe');\n" +
                "            var has_video = item.getElementsByTagName('video');\n" +
                "            if(has_img.length>0||has_iframe.length>0||has_video.length>0){\n" +
                "               \n" +
                "            }else{\n" +
                "                 item.style.paddingLeft=\"12px\";\n" +
                "                  item.style.paddingRight=\"12px\";\n" +
                "            }\n" +
                "      }\n" +
                "       var list =  document.getElementsByTagName(\"h\");\n" +
                "           for (var i = 0; i < list.length; i++) {\n" +
                "             var  item = list[i];\n" +
                "               item.style.paddingLeft=\"12px\";\n" +
                "                  item.style.paddingRight=\"12px\";\n" +
                "           }\n" +
                "}\n" +
                "     \n" +
                "</script>\n" +
                "</head>\n" +
                "<body>");
        // The content goes between the body tags unchanged.
        data.append(content);
        data.append("</body>\n" +
                "</html>");

        // The base URL is what relative links and image paths in the content resolve against; no
        // history URL is given.
        webView.loadDataWithBaseURL("http://admin.example/api", data.toString(), "text/html", "utf-8", null);
    }

    /**
     * The lists are cast to Serializable for putExtra, so their element types must be serializable
     * when the intent is packed.
     */
    private void startGroupsDetailingActivity(int isLuck) {
        Intent intent = new Intent(getApplicationContext(), GroupsDetailingActivity.class);
        intent.putExtra("openGroupListBeanList", (Serializable) AllopenGroupListBeanList);
        intent.putExtra("luckList", (Serializable) luckList);
        intent.putExtra("mGoodsBean", mGoodsBean);
        intent.putExtra("type", isLuck);
        startActivity(intent);
    }

    /**
     * Each banner page gets one ImageView, created once and refilled by UpdateUI.
     */
    private class BannerHolder  implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_INSIDE keeps the whole image visible inside the square banner without
            // cropping.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String  data) {
            // Reads the path from bannerList by position rather than from data; both hold the same
            // value, since bannerList is the list passed to setPages.
            Uri uri = SourceFactory.wrapPathToUri(bannerList.get(position).toString());
            // Glide shows the moren01 image when loading fails.
            Glide.with(getApplicationContext()).load(uri.toString()).error(R.mipmap.moren01).into(imageView);
            

        }
    }
}
