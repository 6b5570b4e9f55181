package com.draviria.tracker;

/**
 * A face distortion mode chosen on the beauty panel.
 */
public enum KwFilterType {
}
