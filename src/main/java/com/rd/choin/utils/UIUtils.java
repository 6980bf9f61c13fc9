/*
 * Resolves string resource ids through the context stored by Utils.init.
 */
package com.rd.choin.utils;

public class UIUtils {

    public static String getString(int resId) {
        return Utils.getContext().getString(resId);
    }
}
