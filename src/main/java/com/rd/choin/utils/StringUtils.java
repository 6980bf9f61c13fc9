package com.rd.choin.utils;

/**
 * Number formatting for the label editor's millimetre fields (a point as decimal mark, so the
 * dialogs can parse the shown text back), and a plain empty check.
 */
public class StringUtils {
    /** One decimal place, e.g. 12.345 gives "12.3". */
    public static String floatTox(float f) {
        return String.valueOf(Math.round(f * 10) / 10f);
    }

    /** Two decimal places, e.g. 0.125 gives "0.13". */
    public static String floatToxx(float f) {
        return String.valueOf(Math.round(f * 100) / 100f);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
