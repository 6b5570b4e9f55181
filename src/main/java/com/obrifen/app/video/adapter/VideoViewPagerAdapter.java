package com.obrifen.app.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obrifen.app.buy.adapter.GoodMenuAdapter;

/**
 * The video home's pages: one fragment per title, in the same order.
 */
public class VideoViewPagerAdapter extends GoodMenuAdapter {
    /**
     * Fragments and titles pair by index, so both arrays need the same length and order.
     */
    public VideoViewPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
