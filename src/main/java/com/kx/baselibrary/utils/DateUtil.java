/*
 * Static helpers that turn numeric timestamps into Chinese-language display strings and back,
 * building a new SimpleDateFormat or Calendar with Locale.CHINA on each call. formatWhen,
 * formatDate and millisecondsToDate decide between seconds and milliseconds by counting digits.
 * Where parsing can fail, the exception is caught and an empty string or 0 is returned.
 */
package com.kx.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 获取时间的工具类
 */
public class DateUtil {
    public static final String PATTERN_1 = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_2 = "yyyy-MM-dd";
    public static final String PATTERN_3 = "HH:mm";
    public static final String PATTERN_4 = "yyyyMMdd";

    public static String formatWhen(String t) {
        String date = "";
        try {
            // Spaces are stripped before parsing; a null or non-numeric input is caught below and
            // yields an empty string.
            long ts = Long.parseLong(t.replaceAll(" ", ""));
            if (ts == 0) return "";

            // The length test uses t before spaces are removed. A 13-digit value is cut to
            // seconds, so ts and when hold seconds from here on, and each later multiplication by
            // 1000 restores milliseconds.
            ts = t.length() == 13 ? ts / 1000 : ts;
            Date nowTime = new Date(ts);

            long now = System.currentTimeMillis();
            long when = nowTime.getTime();

            long span = now - when * 1000;
            long minute = span / (60 * 1000);
            // Example: a span of 90 minutes gives minute 90 and hour 1, so the result is 1小时前;
            // spans of 24 to 47 hours show 昨天.
            if (minute < 1) {
                date = "刚刚";
            } else if (minute < 60) {
                date = minute + "分钟前";
            } else {
                long hour = span / (60 * 60 * 1000);
                if (hour < 24) {
                    date = hour + "小时前";
                } else if (hour >= 24 && hour < 48) {
                    date = "昨天";
                } else {
                    // 时间超过了48小时,显示天
                    long day = span / (24 * 60 * 60 * 1000);
                    if (day < 31) {
                        date = day + "天前";
                    } else {
                        // From 31 days the date itself is shown: without the year under 365 days,
                        // and with the year from then on.
                        if (day < 365) {
                            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                            date = formatter.format(nowTime.getTime() * 1000);
                        } else {
                            SimpleDateFormat formatter = new SimpleDateFormat(PATTERN_1, Locale.CHINA);
                            date = formatter.format(nowTime.getTime() * 1000);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }


    public static String formatDate(String t) {
        String date = "";
        try {
            long ts = Long.parseLong(t.replaceAll(" ", ""));
            if (ts == 0) return "";

            // Fewer than 13 characters means seconds, which are scaled to milliseconds.
            ts = t.length() < 13 ? ts * 1000 : ts;
            Date nowTime = new Date(ts);
            Calendar cal = Calendar.getInstance();
            cal.setTime(nowTime);
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                SimpleDateFormat formatter = new SimpleDateFormat("M月d日", Locale.CHINA);
                date = formatter.format(nowTime.getTime());
            } else {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
                date = formatter.format(nowTime.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * @return 获取当前是周几
     */
    public static int getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this returns 0 for Sunday
        // through 6 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * @param pattern        需要转换的格式，参考 PATTERN_1
     * @param milliseconds   毫秒值
     */
    public static String millisecondsToDate(String pattern, long milliseconds) {
        if (milliseconds == 0) return "";
        // A 10-digit value is treated as seconds; any other length is used as milliseconds.
        milliseconds = String.valueOf(milliseconds).length() == 10 ? milliseconds * 1000 : milliseconds;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(milliseconds));
    }

    /**
     * Returns 0 when dateStr is null or does not match the pattern, so 0 also means failure.
     */
    public static Long dateToMilliseconds(String pattern, String dateStr){
        long timeMillis = 0;
        try {
            if (dateStr != null){
                SimpleDateFormat sourceFormat = new SimpleDateFormat(pattern, Locale.CHINA);
                Date date = sourceFormat.parse(dateStr);
                if (date != null) {
                    timeMillis = date.getTime();
                }
            }
        }catch (Exception e){
        }
        return timeMillis;
    }

    /**
     * 将毫秒值转换 %02d:%02d:%03d
     */
    public static String millisecondsToPlayPosition(long milliseconds){
        if (milliseconds == 0) return "00:00:000";
        Formatter formatter = new Formatter(Locale.CHINA);
        // Example: 125678 ms gives ms 678, seconds 125, s 5 and min 2, so 02:05:678; minutes are
        // not wrapped at 60, so 3661000 ms gives 61:01:000.
        int ms = (int) (milliseconds % 1000);
        int seconds = (int) (milliseconds / 1000);
        int s = seconds % 60;
        int min = seconds / 60;
        String str = formatter.format("%02d:%02d:%03d", min, s, ms).toString();
        return str;
    }
}
