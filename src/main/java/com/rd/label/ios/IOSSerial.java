/*
 * Mutable holder for a text element that carries the int fields number_start and number_margin and
 * the strings str_prex and str_suffix. Alongside these it keeps ordinary text styling: font, size,
 * spacing, alignment, direction, style flags, box, position and rotation. The class only stores
 * these values; nothing here builds the printed text from them.
 */
package com.rd.label.ios;

public class IOSSerial {
    public float height;
    public float width;
    public float x;
    public float y;

    /**
     * Both int number fields default to 0 when unset.
     */
    public int number_start;
    public String str_suffix;
    public String lbText;
    public int lbTextDirection;
    public int angle;
    public String viewTag;

    public int number_margin;
    public int lbAlignment;
    public String viewID;
    /**
     * Size starts at 30, where IOSText starts at 0; zero spacing and viewType 5 are also preset.
     */
    public String fontName = "SimHei";
    public float lbRowSpace = 0;
    public float lbFontSize = 30;
    public String str_prex;
    public int viewType = 5;
    public float lbColumSpace = 0;
    public boolean lbIsQinxie;
    public boolean lbIsHeigWeight;
    public boolean lbIsLine;
    public String lbFontType;
    public String fontURL;

    /**
     * Prints every field except lbFontType and fontURL.
     */
    @Override
    public String toString() {
        return "IOSSerial{" +
                "angle=" + angle +
                ", fontName='" + fontName + '\'' +
                ", lbRowSpace=" + lbRowSpace +
                ", lbAlignment=" + lbAlignment +
                ", lbColumSpace=" + lbColumSpace +
                ", lbFontSize=" + lbFontSize +
                ", lbIsHeigWeight=" + lbIsHeigWeight +
                ", lbIsLine=" + lbIsLine +
                ", lbIsQinxie=" + lbIsQinxie +
                ", number_margin=" + number_margin +
                ", number_start=" + number_start +
                ", str_prex='" + str_prex + '\'' +
                ", str_suffix='" + str_suffix + '\'' +
                ", lbText='" + lbText + '\'' +
                ", lbTextDirection=" + lbTextDirection +
                ", viewID='" + viewID + '\'' +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
