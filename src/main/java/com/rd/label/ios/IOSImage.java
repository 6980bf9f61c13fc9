/*
 * Mutable holder for an image element: source URL, box size, position, rotation, identifiers and a
 * gray level.
 */
package com.rd.label.ios;

public class IOSImage {
    public float height;
    public float width;
    public float x;
    public float y;
    public String viewTag;
    public int angle;
    public int viewType = 6;
    public String imageURL;
    /**
     * Boolean wrapper, so it stays null until set, whereas the primitive isBatch in IOSBarcodeOne
     * defaults to false.
     */
    public Boolean isBatch;
    public String importID;
    public String viewID;
    public int grayLevel;//灰阶

    @Override
    public String toString() {
        return "IOSImage{" +
                "angle=" + angle +
                ", height=" + height +
                ", width=" + width +
                ", x=" + x +
                ", y=" + y +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }
}
