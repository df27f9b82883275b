/*
 * Checks DateUtil's relative time labels, its empty result for zero or non-numeric input, and that
 * ten-digit second values format like millisecond ones.
 */
package com.kx.baselibrary;

import static org.junit.Assert.assertEquals;

import com.kx.baselibrary.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Comment and diary lists label times relative to now; the server sends seconds or milliseconds.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    private static final long MINUTE = 60_000L;

    /**
     * Gives the time the given span before now, in milliseconds.
     */
    private static String ago(long millis) {
        return String.valueOf(System.currentTimeMillis() - millis);
    }

    /**
     * Gives the same time in whole seconds, a ten-digit value.
     */
    private static String agoInSeconds(long millis) {
        return String.valueOf((System.currentTimeMillis() - millis) / 1000);
    }

    @Test
    public void recentTimesAreRelative() {
        assertEquals("刚刚", DateUtil.formatWhen(ago(20_000)));
        assertEquals("5分钟前", DateUtil.formatWhen(ago(5 * MINUTE + 1000)));
        // Dividing by 1000 drops up to 999 ms, so exactly three hours could come out just under.
        // The extra minute makes it 181 minutes, which still reads as 3 hours.
        assertEquals("3小时前", DateUtil.formatWhen(agoInSeconds(3 * 60 * MINUTE + MINUTE)));
        assertEquals("昨天", DateUtil.formatWhen(ago(30 * 60 * MINUTE)));
        assertEquals("3天前", DateUtil.formatWhen(agoInSeconds(3 * 24 * 60 * MINUTE + MINUTE)));
    }

    @Test
    public void zeroOrGarbageGivesNothing() {
        // Zero and non-numeric text both give an empty string rather than a label.
        assertEquals("", DateUtil.formatWhen("0"));
        assertEquals("", DateUtil.formatWhen("abc"));
    }

    @Test
    public void tenDigitValuesAreSeconds() {
        long millis = DateUtil.dateToMilliseconds(DateUtil.PATTERN_1, "2020-05-06 07:08");
        assertEquals("2020-05-06 07:08", DateUtil.millisecondsToDate(DateUtil.PATTERN_1, millis));
        assertEquals("2020-05-06 07:08", DateUtil.millisecondsToDate(DateUtil.PATTERN_1, millis / 1000));
        // 125,450 ms is 2 minutes, 5 seconds and 450 ms.
        assertEquals("02:05:450", DateUtil.millisecondsToPlayPosition(125_450));
    }
}
