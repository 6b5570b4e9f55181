package com.obrifen.app.adapter;

import android.support.v4.view.ViewPager;

/**
 * A page change listener whose methods do nothing until overridden.
 */
public class MainPageChangeAdapter extends ViewPager.SimpleOnPageChangeListener {
}
