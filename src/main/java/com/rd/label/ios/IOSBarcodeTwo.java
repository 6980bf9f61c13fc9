/*
 * Mutable holder for the element kept in IOSLabel's QRCode slot: content, caption, box size,
 * position, rotation and identifiers in public fields, without IOSBarcodeOne's style, font size or
 * batch flag.
 */
package com.rd.label.ios;

public class IOSBarcodeTwo {
    public float height;
    public float width;
    public float x;
    public float y;
    public int angle;
    public String datas;
    public String importID;
    public String lbText;
    public String viewID;
    public String viewTag;
    public int viewType;
    public int encodingType = 0;

    /**
     * Prints every field except datas; importID is included here, unlike in IOSBarcodeOne.
     */
    @Override
    public String toString() {
        return "IOSBarcodeTwo{" +
                "angle=" + angle +
                ", encodingType=" + encodingType +
                ", importID='" + importID + '\'' +
                ", lbText='" + lbText + '\'' +
                ", viewID='" + viewID + '\'' +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", height=" + height +
                ", width=" + width +
                ", x=" + x +
                ", y=" + y +
                '}';
    }
}
