/*
 * Holds text styling for an element: size, font type, int color, spacing, sort, hang, five
 * single-letter flags B, U, I, D and T, and location, plus a private id. copy duplicates every
 * public setting and is what Item.copyOne calls for this part, while the long constructor sets all
 * fields including id.
 */
package com.rd.label.core;

public class Text {
    private Long id;
    public float size;
    public String fontType;
    /**
     * color is a plain int with no default, so new text starts at 0.
     */
    public int color;
    public float spacing;
    public int sort;
    public float hang;
    public boolean B;
    public boolean U;
    public boolean I;
    public boolean D;
    public boolean T;
    public int location;


    /**
     * The no-argument constructor leaves every field at its Java default: zero size and color,
     * null fontType and all flags false.
     */
    public Text() {
    }

    /**
     * Parameters follow field declaration order, so B, U, I, D and T must be passed in that
     * sequence; swapping two booleans compiles without error.
     */
    public Text(Long id, float size, String fontType, int color, float spacing, int sort, float hang, boolean B, boolean U, boolean I, boolean D, boolean T, int location) {
        this.id = id;
        this.size = size;
        this.fontType = fontType;
        this.color = color;
        this.spacing = spacing;
        this.sort = sort;
        this.hang = hang;
        this.B = B;
        this.U = U;
        this.I = I;
        this.D = D;
        this.T = T;
        this.location = location;
    }


    /**
     * Copies all twelve public fields, in a different order from their declaration, and leaves id
     * null.
     */
    public Text copy() {
        Text text = new Text();
        text.size = size;
        text.color = color;
        text.B = B;
        text.fontType = fontType;
        text.I = I;
        text.U = U;
        text.D = D;
        text.T = T;
        text.sort = sort;
        text.location = location;
        text.spacing = spacing;
        text.hang = hang;
        return text;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getSize() {
        return this.size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getFontType() {
        return this.fontType;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public float getHang() {
        return this.hang;
    }

    public void setHang(float hang) {
        this.hang = hang;
    }

    /**
     * Each single-letter flag has a getter and setter named after the letter, such as getB and
     * setB.
     */
    public boolean getB() {
        return this.B;
    }

    public void setB(boolean B) {
        this.B = B;
    }

    public boolean getU() {
        return this.U;
    }

    public void setU(boolean U) {
        this.U = U;
    }

    public boolean getI() {
        return this.I;
    }

    public void setI(boolean I) {
        this.I = I;
    }

    public boolean getD() {
        return this.D;
    }

    public void setD(boolean D) {
        this.D = D;
    }

    public boolean getT() {
        return this.T;
    }

    public void setT(boolean T) {
        this.T = T;
    }

    public int getLocation() {
        return this.location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Prints id and all twelve settings, with fontType quoted.
     */
    @Override
    public String toString() {
        return "Text{" +
                "id=" + id +
                ", size=" + size +
                ", fontType='" + fontType + '\'' +
                ", color=" + color +
                ", spacing=" + spacing +
                ", sort=" + sort +
                ", hang=" + hang +
                ", B=" + B +
                ", U=" + U +
                ", I=" + I +
                ", D=" + D +
                ", T=" + T +
                ", location=" + location +
                '}';
    }
}
