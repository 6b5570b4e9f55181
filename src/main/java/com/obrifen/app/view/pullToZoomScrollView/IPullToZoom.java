package com.obrifen.app.view.pullToZoomScrollView;

import android.content.res.TypedArray;
import android.view.View;

/**
 * A Interface for adding the ability of PullToZoom<br/>
 * <br/>
 */
public interface IPullToZoom<T extends View> {

    /**
     * @return If Pull-To-Zoom is enabled
     */
    boolean isPullToZoomEnabled();

    /**
     * @return If the headerView is hide
     */
    boolean isHideHeader();

    /**
     * @return If the Zoomable View full display
     */
    boolean isParallax();

    /**
     * @return If Zoomable View is zooming
     */
    boolean isZooming();

    /**
     * Override this to return a reference of the inner content view.
     *
     * @return The Inner Content View
     */
    T getPullRootView();

    /**
     * @return The Header View
     */
    View getHeaderView();

    /**
     * @return The Zoomable View
     */
    View getZoomView();

    /**
     * Allow Initialize Custom attributes
     *
     * @param a The Attribute group
     */
    void handleStyledAttributes(TypedArray a);

}
