/*
 * Converts lengths between millimetres and pixels using the horizontal dpi from the display
 * metrics of the given Context.
 */
package com.rd.choin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class UnitUtils {

    /**
     *把毫米转换为像素
     * @param context
     * @param mm
     */
    public static float convertMMToPX(Context context, float mm){
        // applyDimension also scales millimetres by xdpi, so the two methods are inverses of each
        // other.
        return TypedValue.applyDimension(  TypedValue.COMPLEX_UNIT_MM
                ,mm
                , context.getResources().getDisplayMetrics());
    }

    /**
     * 把像素转换为毫米
     * @param context
     * @param px
     */
    public static float convertPXToMM(Context context, float px){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float xdpi = metrics.xdpi;
        // xdpi is pixels per inch and an inch is 25.4 mm, so at 254 xdpi there are 10 px per mm
        // and 10 px converts to 1 mm.
        float mm = px / (xdpi * (1f / 25.4f));
        return mm;

    }
}
