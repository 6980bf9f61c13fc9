/*
 * Mutable holder for one barcode element: content, caption text and font size, box size, position,
 * rotation and identifiers, all kept in unchecked public fields.
 */
package com.rd.label.ios;

public class IOSBarcodeOne {
    public String datas;
    public float lbFontSize;
    public String lbText;
    public float width;
    public float height;
    public String viewID;
    public float x;
    public float y;
    public int angle;
    public String viewTag;
    public String importID;
    public int viewType ;
    /**
     * encodingType, style and viewType (which has no initializer) all start at 0.
     */
    public int encodingType = 0;
    public int style = 0;
    public boolean isBatch;

    /**
     * Leaves out datas and importID, so objects that differ only there print alike.
     */
    @Override
    public String toString() {
        return "IOSBarcodeOne{" +
                "angle=" + angle +
                ", encodingType=" + encodingType +
                ", lbText='" + lbText + '\'' +
                ", lbFontSize=" + lbFontSize +
                ", style=" + style +
                ", viewID='" + viewID + '\'' +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                ", isBatch=" + isBatch +
                '}';
    }
}
