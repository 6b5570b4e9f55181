/*
 * Holds the header row of a RecyclerView goods menu list: a banner, a search box with its button
 * and containers, a paging menu with its page indicator, and a card container. The constructor
 * binds every field by id through ButterKnife, so the fields can be used as soon as the holder
 * exists.
 */
package com.obrifen.app.buy.old.holder;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrifen.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsMenuHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cb_banner)
    public ConvenientBanner cbBanner;
    @BindView(R.id.search_btn_search)
    public ImageView searchBtnSearch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.flSearch)
    public FrameLayout flSearch;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.goodsMenuViewPager)
    public ViewPager goodsMenuViewPager;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.llCardView)
    public CardView llCardView;

    public GoodsMenuHeaderViewHolder(View itemView) {
        super(itemView);
        // The binding happens once per holder, so an adapter can read these fields directly each
        // time it rebinds the row.
        ButterKnife.bind(this, itemView);
    }
}
