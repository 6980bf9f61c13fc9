package com.rd.choin.utils;

import android.content.Context;

/** Keeps the application context for the helpers that take none. */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }
}
