package com.calririo.beautylive.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class DateUtilslTest {
    @Test
    public void birthdayBecomesUnixSecondsOfLocalMidnight() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1995, Calendar.MARCH, 7);
        assertEquals(String.valueOf(c.getTimeInMillis() / 1000), DateUtilsl.date2TimeStamp("19950307", "yyyyMMdd"));
        assertEquals("", DateUtilsl.date2TimeStamp("birthday", "yyyyMMdd"));
    }
}
