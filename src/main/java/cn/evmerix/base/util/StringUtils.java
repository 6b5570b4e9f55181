package cn.evmerix.base.util;

import java.util.Locale;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String formatNumberFloat(float f) {
        return String.format(Locale.US, "%.2f", f);
    }
}
