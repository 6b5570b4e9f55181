package com.evmerix.event;

/**
 * Asks the main screen to show a tab, and to hide its tab bar when tabLayout is true.
 */
public class GotoMainTabEvent {
    private final int tabPosition;
    private final boolean tabLayout;

    /**
     * Both values are fixed at construction, so each event carries exactly one request.
     */
    public GotoMainTabEvent(int tabPosition, boolean tabLayout) {
        this.tabPosition = tabPosition;
        this.tabLayout = tabLayout;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean getTabLayout() {
        return tabLayout;
    }
}
