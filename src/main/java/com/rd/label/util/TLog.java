package com.rd.label.util;

import android.util.Log;

/**
 * Error-level log output of the label module.
 */
public class TLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
