package cn.evmerix.base.util;

/**
 * Debounces repeated taps or triggers.
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when called again within a second of the last accepted call; such calls are ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
