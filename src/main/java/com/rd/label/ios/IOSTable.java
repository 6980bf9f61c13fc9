/*
 * Mutable grid holder: row and column counts, line width, item sizes and grid info kept as
 * strings, plus box, position, rotation and flags.
 */
package com.rd.label.ios;

public class IOSTable {
    public int angle;
    public int rows;
    public int columns;
    public float lineWidth;
    public String arrayItemsSize;
    public String arrayGirdInfo;

    public float y;
    public float x;
    public float height;
    public float width;
    public String viewTag;
    public boolean coveredGird;
    public boolean sigleSelect;
    public int viewType ;
    public String viewID;
}
