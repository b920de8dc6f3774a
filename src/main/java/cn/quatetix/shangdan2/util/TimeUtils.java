/*
 * Formats times with either shared or per-call SimpleDateFormat instances, and gives the current
 * time as a timestamp in seconds.
 */
package cn.quatetix.shangdan2.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DAY_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * 毫秒时间按给定格式输出
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        // SimpleDateFormat is not thread-safe, so each shared format is locked while it formats.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeInMillis));
        }
    }

    /**
     * 当前时间, 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeInString() {
        return getTime(System.currentTimeMillis(), DEFAULT_DATE_FORMAT);
    }

    public static String getCurrentTimeInString(String pattern) {
        // A new formatter per call needs no lock; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前 Unix 时间戳 (秒)
     */
    public static String getTimestamp() {
        // Integer division drops the milliseconds, e.g. 1500 ms gives "1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
