/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern, using two ready-made
 * patterns for month-day and full timestamps.
 */
package com.rd.label.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static final String MMDD_HHss = "MM/dd HH:mm";
    public static final String YYYYMMDD_HHss = "yyyy-MM-dd HH:mm:ss";

    public static String formatTime(String pattern) {
        // A new formatter is built on each call, so calls share no formatter state.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String s = format.format(new Date());
        return s;
    }
}
