/*
 * Holds the header row of the home list's live section: it looks up the banner carousel and the
 * card view in the item layout once, and exposes the banner so outside code can fill it.
 */
package com.obrifen.app.ui.main.holder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrifen.app.R;

/**
 * 文件描述：主页直播类型顶部加载广告页的holder
 */

public class IndexFragmentLiveHeaderHolder extends RecyclerView.ViewHolder {

    public ConvenientBanner convenientBanner;
    private CardView llCardView;


    public IndexFragmentLiveHeaderHolder(View itemView) {
        super(itemView);

        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        llCardView =(CardView) itemView.findViewById(R.id.llCardView);
    }
}
