/*
 * Shows a list of photos as full pages in a vertical pager and can step through them on a timer. A
 * setPhotoData call copies the list, records its size and installs a fragment adapter that builds
 * one PhotoFragment per string. A scroll listener keeps currentPosition on the page in view.
 * startTurning begins a chain of delayed posts on the pager, each advancing one page and wrapping
 * to the first. stopTurning ends the chain by clearing a flag.
 */
package com.calririo.beautylive.presentation.ui.room.player;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.calririo.beautylive.R;

import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

/**
 * 直播结束显示图片
 *
 */
public class OfflineBannerView extends RelativeLayout {

    /**
     * The view keeps its own copy of the photos and the adapters read from it, so later changes to
     * the caller's list do not reach the pager.
     */
    private List<String> mPhotoList = new ArrayList<>();
    /**
     * 当前展示的图片位置
     */
    private int currentPosition = 0;
    /**
     * This count is what the timer wraps on; it is set together with mPhotoList in setPhotoData.
     */
    private int size = 0;
    /**
     * 是否滚动
     */
    private boolean isTurning = true;

    private Context mContext;
    private VerticalViewPager mViewPager;


    public OfflineBannerView(Context context) {
        this(context,null);
    }

    public OfflineBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this view's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_offline_banner, this, false);
        addView(view);
        mViewPager = (VerticalViewPager) view.findViewById(R.id.viewPager);
        // This turns off the overscroll effect at the first and last page.
        mViewPager.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Takes the host FragmentManager for the pager's pages. The list is copied before the adapter
     * is set, so getCount already sees the new size.
     */
    public void setPhotoData(FragmentManager fragmentManager, List<String> photoList){
        size = photoList.size();
        mPhotoList.clear();
        mPhotoList.addAll(photoList);
        initViewPager(fragmentManager);
    }

    /**
     * Same as the FragmentManager form, but it uses the fragment's child manager, for a banner
     * placed inside a fragment.
     */
    public void setPhotoData(Fragment fragment, List<String> photoList){
        size = photoList.size();
        mPhotoList.clear();
        mPhotoList.addAll(photoList);
        initViewPager(fragment);
    }

    private void initViewPager(FragmentManager fragmentManager){
        mViewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(mPhotoList.get(position));
            }

            @Override
            public int getCount() {
                return mPhotoList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the first page currently shown, so the timer continues
                // from the page a drag left it on.
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initViewPager(Fragment fragment){
        mViewPager.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.newInstance(mPhotoList.get(position));
            }

            @Override
            public int getCount() {
                return mPhotoList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void startTurning(){
        // The flag is set before turning() because turning only posts while the flag is true.
        isTurning = true;
        turning();
    }

    public void stopTurning(){
        // A step that is already posted still runs and moves one page. Its call to turning() then
        // sees the flag cleared and posts no more.
        isTurning = false;
    }

    private void turning(){
        if(mContext != null && isTurning){
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With size 3 and the pager on page 2, currentPosition becomes 3, which is
                    // reset to 0, so the banner wraps to the first photo. With size 0 it stays at
                    // 0.
                    currentPosition++;
                    if(currentPosition >= size){
                        currentPosition = 0;
                    }
                    if(mContext != null && mViewPager != null){
                        mViewPager.setCurrentItem(currentPosition);
                    }
                    // Posting again from inside the step gives a fixed 5000 ms gap between pages
                    // until stopTurning is called.
                    turning();
                }
            },5000);
        }
    }
}
