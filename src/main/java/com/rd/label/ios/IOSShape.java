/*
 * Mutable holder for a shape element with box, position, rotation, drawStyle, lineType, lineWidth
 * and identifiers.
 */
package com.rd.label.ios;

public class IOSShape {
    public float height;
    public float width;
    public float x;
    public float y;
    public int angle;
    public String viewTag;
    public int viewType ;

    public int drawStyle;
    public int lineType;
    public float lineWidth;

    public String viewID;
    public String importID;

    /**
     * Leaves out viewID and importID.
     */
    @Override
    public String toString() {
        return "IOSShape{" +
                "angle=" + angle +
                ", height=" + height +
                ", width=" + width +
                ", x=" + x +
                ", y=" + y +
                ", viewTag='" + viewTag + '\'' +
                ", viewType=" + viewType +
                ", drawStyle=" + drawStyle +
                ", lineType=" + lineType +
                ", lineWidth=" + lineWidth +
                '}';
    }

    /**
     * Sets viewType to 9, the only value this class assigns to it.
     */
    public IOSShape() {
        this.viewType = 9;
    }
}
