/*
 * Mutable holder for a text element that has the fields dataFormat, dataStr, timeStr and
 * TimeFormat. Alongside these it keeps text styling, box, position, rotation and an autoSwap flag.
 * Unlike IOSText and IOSSerial, it has no viewID.
 */
package com.rd.label.ios;

public class IOSTime {
    public int angle;
    public boolean autoSwap;
    public String fontName = "SimHei";
    public float height;
    public int lbAlignment;
    public float lbColumSpace;
    public float lbRowSpace;
    public float lbFontSize;
    public boolean lbIsHeigWeight;
    public boolean lbIsLine;
    public boolean lbIsQinxie;
    public String lbText;
    public int lbTextDirection;
    public String viewTag;
    /**
     * The initializer and the constructor both set viewType to 7, so removing only one of them
     * leaves the value unchanged.
     */
    public int viewType = 7;
    public float width;
    public float x;
    public float y;
    public int dataFormat;
    public String dataStr;
    public String timeStr;
    public int TimeFormat;

    /**
     * Prints every field, but wraps the int fields dataFormat and TimeFormat in quotes, so a
     * dataFormat of 2 prints as dataFormat='2'.
     */
    @Override
    public String toString() {
        return "IOSTime{" +
                "angle=" + angle +
                ", autoSwap=" + autoSwap +
                ", fontName='" + fontName + '\'' +
                ", height=" + height +
                ", lbAlignment=" + lbAlignment +
                ", lbColumSpace=" + lbColumSpace +
                ", lbRowSpace=" + lbRowSpace +
                ", lbFontSize=" + lbFontSize +
                ", lbIsHeigWeight=" + lbIsHeigWeight +
                ", lbIsLine=" + lbIsLine +
                ", lbIsQinxie=" + lbIsQinxie +
                ", lbText='" + lbText + '\'' +
                ", lbTextDirection=" + lbTextDirection +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", width=" + width +
                ", x=" + x +
                ", y=" + y +

                ", dataFormat='" + dataFormat + '\'' +
                ", dataStr='" + dataStr + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", TimeFormat='" + TimeFormat + '\'' +
                '}';
    }


    public IOSTime() {
        this.viewType = 7;
    }
}
