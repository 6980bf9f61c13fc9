package com.rd.choin.utils;

import android.content.Context;

/** Keeps the application context that SuperActivity hands over, for the UI helpers (UIUtils). */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
