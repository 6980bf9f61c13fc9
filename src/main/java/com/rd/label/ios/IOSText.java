/*
 * Mutable holder for a text element: content, font name, type and URL, size, row and column
 * spacing, direction, alignment, style flags, box, position, rotation and identifiers, plus a
 * datas string.
 */
package com.rd.label.ios;

public class IOSText {
    public int angle;
    public float lbRowSpace;
    public float lbColumSpace;
    public float lbFontSize;
    public boolean lbIsHeigWeight = false; //是否加粗
    public boolean lbIsQinxie;
    public String lbText;
    public int lbTextDirection;
    public String viewID;
    public String viewTag;
    /**
     * With no initializer, viewType stays 0 until set, unlike the preset codes in IOSImage,
     * IOSSerial, IOSShape and IOSTime.
     */
    public int viewType;
    public float width;
    public float height;
    public float x;
    public float y;
    public String fontName = "SimHei";
    public int lbAlignment;//文本的对齐方式
    public boolean lbIsLine;//是否有下划线
    public String datas;
    public String fontURL;
    public String importID;
    public String lbFontType;

    /**
     * Omits datas, fontURL, importID and lbFontType, so differences in those fields do not show in
     * its output.
     */
    @Override
    public String toString() {
        return "IOSText{" +
                "angle=" + angle +
                ", lbRowSpace=" + lbRowSpace +
                ", lbColumSpace=" + lbColumSpace +
                ", lbFontSize=" + lbFontSize +
                ", lbIsHeigWeight=" + lbIsHeigWeight +
                ", lbText='" + lbText + '\'' +
                ", lbTextDirection=" + lbTextDirection +
                ", viewID='" + viewID + '\'' +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                ", fontName='" + fontName + '\'' +
                ", lbAlignment=" + lbAlignment +
                ", lbIsLine=" + lbIsLine +
                ", lbIsQinxie=" + lbIsQinxie +
                '}';
    }
}
