// Stand-in for the Qiniu RTC SDK's core.CoreConfig: process-wide RTC switches.
package com.qiniu.pili.droid.rtcstreaming.core;

public final class CoreConfig {
    private static final CoreConfig instance = new CoreConfig();
    private boolean autoUnsubscribe;

    public static CoreConfig getInstance() {
        return instance;
    }

    public boolean isAutoUnsubscribeEnabled() {
        return autoUnsubscribe;
    }
}
