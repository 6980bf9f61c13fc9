/*
 * Mutable holder for one table item: text styling, crossColum, crossRow, curCol and curRow counts,
 * item and origin sizes, and merge flags, with no toString.
 */
package com.rd.label.ios;

public class IOSTableItem {
    public String fontName = "SimHei";
    public String lbFontType;
    public float lbRowSpace = 0;
    public float lbFontSize;
    public float lbColumSpace = 0;
    /**
     * viewTag starts as an empty string rather than null, while lbFontSize starts at 0.
     */
    public String viewTag = "";

    public int lbTextalignment;
    public int lbTextDirection;
    public String lbText;
    public int crossColum;
    public int crossRow;
    public int curCol;
    public int curRow;


    public float itemWidth;
    public float itemHeight;
    public float originWidth;
    public float originHeight;

    public boolean isMerger;
    public int mergeId;
    public boolean lbIsBold;
    public boolean lbIsItalic;
    public boolean lbIsUnderline;
}
