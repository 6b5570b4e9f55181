/*
 * Wrappers over android.util.Log that format the message with String.format under Locale.US, but
 * only when arguments are given.
 */
package com.calririo.beautylive.util;

import android.util.Log;

import java.util.Locale;

/**
 * Log with String.format-style arguments: L.i(TAG, "Pay result:%s", result).
 */
public class L {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * A single Throwable argument selects this overload over the varargs one, so its stack trace
     * is logged.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    private static String format(String msg, Object... args) {
        // With no arguments msg is logged as it is, so a literal % in it does not throw.
        return args == null || args.length == 0 ? msg : String.format(Locale.US, msg, args);
    }
}
