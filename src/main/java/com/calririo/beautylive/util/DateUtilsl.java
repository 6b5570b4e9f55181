package com.calririo.beautylive.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtilsl {

    /**
     * Parses date with pattern (local time) into Unix seconds, e.g. ("19950307", "yyyyMMdd");
     * "" when the date does not match the pattern.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing. Locale.US fixes parsing whatever the device locale, and dividing by 1000
            // drops the milliseconds.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.US).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
