/*
 * Supplies a ViewPager with exactly one page: getCount returns 1, so getItem is only asked for
 * position 0 and ignores it, building a fresh GroupGoodsFragment through newInstance.
 */
package com.obrifen.app.buy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrifen.app.buy.GroupGoodsFragment;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {

   public CategoryViewPagerAdapter(FragmentManager fm) {
      super(fm);
   }

   @Override
   public Fragment getItem(int position) {
      GroupGoodsFragment fragment = GroupGoodsFragment.newInstance();
      return fragment;
   }

   @Override
   public int getCount() {
      return 1;
   }
}
