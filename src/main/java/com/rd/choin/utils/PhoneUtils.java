package com.rd.choin.utils;

import java.util.regex.Pattern;

/**
 * Format checks of phone numbers without the country code.
 */
public class PhoneUtils {

    /**
     * Mainland China mobile: 11 digits starting with 13-19.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Hong Kong: 8 digits starting with 5, 6 or 9.
     */
    public static boolean isHKPhoneLegal(String phone) {
        return phone != null && Pattern.matches("^[569]\\d{7}$", phone);
    }
}
