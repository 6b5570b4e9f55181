/*
 * Shows one community post row: an avatar, a name, the post text, a tag, a timestamp and a grid of
 * up to nine thumbnails arranged in three rows of three. Each constructor inflates the layout into
 * this view and binds the child views, and callers then fill the row through the setters.
 * setImages sizes the grid from the number of URLs and loads each thumbnail. It also makes each
 * thumbnail open a full-screen photo pager over the whole URL list. A tap on the outer item layout
 * is passed to the listener given to setOnItemImageLayoutListener.
 */
package com.obrifen.app.view.itemCommunityView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.http.bean.communityBean.CommunityBean;

import com.obrifen.app.R;
import com.obrifen.app.helper.ImageLoaderHelper;
import com.calririo.beautylive.data.repository.SourceFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPagerActivity;

public class ItemCommunityView extends RelativeLayout {

    @BindView(R.id.civ_userAvatar)
    CircleImageView iconView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tab)
    TextView tab;
    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.imglayout1)
    LinearLayout imglayout1;
    @BindView(R.id.imglayout2)
    LinearLayout imglayout2;
    @BindView(R.id.imgLayout3)
    LinearLayout imgLayout3;

    /**
     * Stored by init and used for image loading, for building the pager Intent and, cast to
     * Activity, for starting that Intent, so thumbnail taps expect the view to have been created
     * with an Activity context.
     */
    private Context mContext;
    private OnItemImageLayoutListener mOnItemImageLayoutListener;

    public ItemCommunityView(Context context) {
        super(context);
        init(context);
    }

    public ItemCommunityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCommunityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout as a child at once, so ButterKnife can find
     * every bound id inside it; binding has to happen before any setter touches a bound field.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_view, this);
        ButterKnife.bind(this, view);
        mContext = context;
    }

    public void setIcon(String url) {
        ImageLoaderHelper.loadAvatar(mContext, url, iconView);
    }

    /**
     * Runs the raw path through SourceFactory.wrapPathToUri and passes the Uri's string form to
     * the avatar loader, while setIcon passes its URL unchanged.
     */
    public void setIcon4LiveAvatar(String url){
        ImageLoaderHelper.loadAvatar(mContext, String.valueOf(SourceFactory.wrapPathToUri(url)), iconView);
    }

    public void setName(String nameStr) {
        name.setText(nameStr);
    }

    /**
     * The input is taken as seconds and multiplied by 1000 to give the milliseconds the formatter
     * receives, so 60 becomes 60000 before formatting.
     */
    public void setTime(long timeLong) {
        time.setText(DateUtils.formatDataTime(timeLong * 1000));
    }

    /**
     * Null or empty input is ignored and the text already shown stays.
     */
    public void setContent(String str) {
        if (!TextUtils.isEmpty(str))
            content.setText(str);
    }

    /**
     * Wraps the tag in hash marks, so "news" shows as #news#; String.format turns a null tag into
     * #null#.
     */
    public void setTab(String str) {

        tab.setText(String.format("#%s#", str));

    }

    //被点击的图片的集合（包括点击事件）

    public void setImages(String[] stringArray, CommunityBean communityBean) {

        // The nine thumbnails in grid order; index i here matches index i in stringArray and the
        // position sent to the pager.
        final ArrayList<ImageView> imageViews = new ArrayList<>();
        imageViews.add(img1);
        imageViews.add(img2);
        imageViews.add(img3);
        imageViews.add(img4);
        imageViews.add(img5);
        imageViews.add(img6);
        imageViews.add(img7);
        imageViews.add(img8);
        imageViews.add(img9);

        // Everything is hidden first so that a view reused for a post with fewer images shows no
        // old thumbnails; rows set to GONE collapse, while single thumbnails set to INVISIBLE keep
        // their space in a shown row.
        imglayout1.setVisibility(GONE);
        imglayout2.setVisibility(GONE);
        imgLayout3.setVisibility(GONE);

        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(INVISIBLE);
        }
        if(stringArray != null){
            // Rows are chosen by count: 1 to 3 URLs show the first row, 4 to 6 show two rows, and
            // 7 to 9 show all three. For example, 5 URLs show two rows, with img6 left invisible
            // at the end of the second row.
            if (stringArray.length > 0 && stringArray.length <= 3) {
                imglayout1.setVisibility(VISIBLE);
                imglayout2.setVisibility(GONE);
                imgLayout3.setVisibility(GONE);
            }
            if (stringArray.length > 3 && stringArray.length <= 6) {
                imglayout1.setVisibility(VISIBLE);
                imglayout2.setVisibility(VISIBLE);
                imgLayout3.setVisibility(GONE);
            }
            if (stringArray.length > 6 && stringArray.length <= 9) {
                imglayout1.setVisibility(VISIBLE);
                imglayout2.setVisibility(VISIBLE);
                imgLayout3.setVisibility(VISIBLE);
            }

            // Makes only the first stringArray.length thumbnails visible, reading imageViews by
            // the same index, so the method expects at most nine URLs.
            for (int i = 0; i < stringArray.length; i++) {
                ImageView img = imageViews.get(i);
                img.setVisibility(VISIBLE);

                String imageUrl = stringArray[i];
                if (!stringArray[i].startsWith("http")) {

                    imageUrl = "http://" +  stringArray[i];

                }
                // Requests each thumbnail at a width of 100dp converted to pixels, passing
                // R.drawable.default_image_square along to the loader.
                ImageLoaderHelper.loadWithWidth(mContext, imageUrl, img, (int) CommonUtil.convertDpToPixel(100, mContext), R.drawable.default_image_square);
            }


            // The same prefixing is repeated to build the list handed to the pager, so the pager
            // pages and the thumbnails use identical URLs.
            final ArrayList<String> ImageUrl = new ArrayList<>();
            for (int i = 0; i < stringArray.length; i++) {
                ImageUrl.add(stringArray[i].startsWith("http") ? stringArray[i] : "http://" + stringArray[i]);
            }
            // Each thumbnail's listener captures its own index, so tapping img4 opens the pager at
            // current_item 3.
            for (int i = 0; i < imageViews.size(); i++) {
                final int finalI = i;
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager receives the start index, the full URL list, show_delete set
                        // to false, and the post's content, title and id, with the id converted to
                        // a string.
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        intent.putExtra("current_item", finalI);
                        intent.putStringArrayListExtra("photos", ImageUrl);
                        intent.putExtra("show_delete", false);
                        intent.putExtra("content", communityBean.getContent());
                        intent.putExtra("title", communityBean.getTitle());
                        intent.putExtra("id", String.valueOf(communityBean.getId()));
                        intent.putExtra("show_delete", false);
                      ((Activity)mContext).startActivityForResult(intent, 0);
                    }
                });
            }


        }
    }


    /**
     * A null argument is ignored, so this method cannot clear a listener set earlier.
     */
    public void setOnItemImageLayoutListener(OnItemImageLayoutListener onItemImageLayoutListener) {
        if (onItemImageLayoutListener != null) {
            mOnItemImageLayoutListener = onItemImageLayoutListener;
        }
    }


    /**
     * Bound to the outer item layout; a tap does nothing until a listener has been set.
     */
    @OnClick(R.id.item)
    public void onViewClicked() {
        if (mOnItemImageLayoutListener != null) {
            mOnItemImageLayoutListener.onItemImageLayoutListener();
        }
    }


    /**
     * Callback for taps on the whole item, called with no arguments.
     */
    public interface OnItemImageLayoutListener {
        void onItemImageLayoutListener();
    }

}
