package com.rd.choin.utils;

import com.rd.choin.MyApplication;

public class UIUtils {

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
