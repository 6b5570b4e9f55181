package com.calririo.beautylive.util;

/**
 * Counts for display: 12345 shows as "1.2万".
 */
public class DownLoadUtil {
    public static String conversionNumber(int number) {
        if (number < 10000) return String.valueOf(number);
        // Locale.ROOT keeps a dot decimal. Rounding can give "10.0万" for 99999.
        return String.format(java.util.Locale.ROOT, "%.1f万", number / 10000f);
    }
}
