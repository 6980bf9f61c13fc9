/*
 * Converts between millimetres and pixels by linear proportion, for example 25 mm of 50 mm over
 * 400 px gives 200 px.
 */
package com.rd.label.util;

public class DimenUtils {
    //毫米到像素
    public static float caculateMmToPx(float realDimen,float MaxPx,float MaxMm){
        return realDimen/MaxMm*MaxPx;
    }

    //像素到毫米
    public static float caculatePxTomm(float MaxPx,float px,float MaxMm){
        return  MaxMm/MaxPx*px;
    }

}
