/*
 * Formats timestamps, durations and relative times, and checks whether a date falls inside a
 * text-given range. Each call builds its own SimpleDateFormat with Locale.CHINA and the default
 * time zone, so no formatter is shared between calls.
 */
package com.jaydenxiao.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * des:时间格式化
 */
public class TimeUtil {
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

    /** 秒级时间戳按格式输出 */
    public static String formatData(String dataFormat, long timeStamp) {
        // The timestamp is in seconds and is multiplied by 1000 to get milliseconds.
        return getStringByFormat(timeStamp * 1000, dataFormat);
    }

    /** 毫秒时间戳按格式输出 */
    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(milliseconds));
    }

    /** 秒数输出为时:分:秒，不足一小时为分:秒 */
    public static String getTimeHH_MM_SS_String(long seconds) {
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 125 gives
        // "02:05". Hours are not capped, so 100 hours prints "100:00:00".
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** 友好时间：刚刚、N分钟前、N小时前、N天前，更早为日期 */
    public static String getfriendlyTime(long milliseconds) {
        // diff is in seconds. A time in the future gives a negative diff and falls into the first
        // branch.
        long diff = (System.currentTimeMillis() - milliseconds) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            // The limits are under 60 s, under 1 hour and under 1 day. For example, 7300 s gives
            // "2" hours.
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            // This branch covers under 30 days, and larger diffs fall through to a plain date. For
            // example, 90000 s gives "1" day.
            return diff / 86400 + "天前";
        }
        return getStringByFormat(milliseconds, "yyyy-MM-dd");
    }

    /** 时间是否在开始和结束时间(yyyy-MM-dd HH:mm:ss)之间，时间读不出时为false */
    public static boolean compareDateBetweenStartAndEnd(Date date, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormatYMDHMS, Locale.CHINA);
        try {
            // Both bounds are inclusive and parsed on every call. date must not be null, since
            // only ParseException is caught.
            return !date.before(format.parse(start)) && !date.after(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
