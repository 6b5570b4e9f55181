package cn.evmerix.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class BaseUtilsTest {
    @Test
    public void mobileNumbersAreElevenDigitsFromThirteenToNineteen() {
        assertTrue(RegexUtils.checkMobile("13812345678"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        assertFalse(RegexUtils.checkMobile("12812345678"));
        assertFalse(RegexUtils.checkMobile("1381234567"));
        assertFalse(RegexUtils.checkMobile("1381234567a"));
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void md5IsLowercaseHexAndNestsAsTheWithdrawalPasswordDoes() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
        assertEquals(32, MD5Util.md5(MD5Util.md5("a") + MD5Util.md5("b")).length());
    }

    @Test
    public void dateFormats() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2017-06-01 08:00", DateUtils.formatDataTime(1496275200000L));
            assertEquals("2017-06-01", DateUtils.formatDateCustom(new Date(1496275200000L), "yyyy-MM-dd"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void snsTimesByAge() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateSnsFormatUtils.getTimestampString(new Date(now - 20 * 1000L)));
        assertEquals("5分钟前", DateSnsFormatUtils.getTimestampString(new Date(now - 5 * 60 * 1000L - 1000)));
        Date old = new Date(now - 3L * 365 * 24 * 3600 * 1000);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(old), DateSnsFormatUtils.getTimestampString(old));
        Date twoDaysBack = new Date(now - 2L * 24 * 3600 * 1000);
        assertTrue(DateSnsFormatUtils.getTimestampString(new Date(now - 24L * 3600 * 1000)).startsWith("昨天 "));
        assertTrue(DateSnsFormatUtils.getTimestampString(twoDaysBack).matches("(\\d\\d-\\d\\d \\d\\d:\\d\\d)|(\\d{4}-\\d\\d-\\d\\d)"));
    }
}
