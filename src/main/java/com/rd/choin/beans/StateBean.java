/*
 * A mutable holder for a state code together with label details such as en13, size, angle,
 * material and color, all of them public fields.
 */
package com.rd.choin.beans;

public class StateBean {
    /**
     * Starts at HAVE (2), so a new instance counts as valid until state is changed; the four
     * constants give the codes 0 to 3.
     */
    public int state = 2;
    public static final int NONE = 0;
    public static final int INVALID = 1;//无效
    public static final int HAVE = 2;//有效
    public static final int HAVENO = 3;

    public String en13;
    public int width;//标签宽
    public int height;//标签高
    public int leghth;
    public int angle;
    public int material;//材料
    public int color;//纸颜色
    public int type;

    @Override
    public String toString() {
        return "StateBean{" +
                "state=" + state +
                ", en13='" + en13 + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", leghth=" + leghth +
                ", angle=" + angle +
                ", material=" + material +
                ", color=" + color +
                ", type=" + type +
                '}';
    }
}
