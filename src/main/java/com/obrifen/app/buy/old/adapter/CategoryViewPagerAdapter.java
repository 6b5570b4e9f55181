/*
 * Supplies a single-page fragment pager: the count is fixed at one, so getItem only builds a new
 * ExplosiveGoodsFragment for position zero.
 */
package com.obrifen.app.buy.old.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrifen.app.buy.ExplosiveGoodsFragment;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {

    public CategoryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ExplosiveGoodsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
