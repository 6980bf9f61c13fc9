/*
 * Holds the drawing settings of a shape element: which shape as an int, line width and type, a
 * fill flag, and four more settings named bx, zy, hd and jg with non-zero defaults. copy produces
 * a fresh instance for Item.copyOne, and the full constructor sets everything including the
 * private id.
 */
package com.rd.label.core;

public class Shape {
    private Long id;
    public int shape;
    public float lineWidth;
    public int lineType;
    public boolean fill;
    /**
     * A Shape built with the no-argument constructor starts with bx 3, zy true, hd 1 and jg 5,
     * while shape, lineWidth, lineType and fill start at zero or false.
     */
    public int bx = 3;
    public boolean zy = true;
    public int hd = 1;
    public int jg = 5;


    public Shape() {
    }

    public Shape(Long id, int shape, float lineWidth, int lineType, boolean fill, int bx, boolean zy, int hd, int jg) {
        this.id = id;
        this.shape = shape;
        this.lineWidth = lineWidth;
        this.lineType = lineType;
        this.fill = fill;
        this.bx = bx;
        this.zy = zy;
        this.hd = hd;
        this.jg = jg;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getShape() {
        return this.shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getLineType() {
        return this.lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public boolean getFill() {
        return this.fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    public int getBx() {
        return bx;
    }

    public void setBx(int bx) {
        this.bx = bx;
    }

    public boolean getZy() {
        return zy;
    }

    public void setZy(boolean zy) {
        this.zy = zy;
    }

    public int getHd() {
        return hd;
    }

    public void setHd(int hd) {
        this.hd = hd;
    }

    /**
     * Copies every setting but id, so the copy has a null id.
     */
    public Shape copy() {
        Shape shape = new Shape();
        shape.lineWidth = lineWidth;
        shape.zy = zy;
        shape.lineType = lineType;
        // The local variable is also named shape, so this.shape is needed to read the field; plain
        // shape here would be the new object.
        shape.shape = this.shape;
        shape.bx = bx;
        shape.fill = fill;
        shape.hd = hd;
        shape.jg = jg;

        return shape;
    }

    public int getJg() {
        return jg;
    }

    public void setJg(int jg) {
        this.jg = jg;
    }

    @Override
    public String toString() {
        return "Shape{" +
                "id=" + id +
                ", shape=" + shape +
                ", lineWidth=" + lineWidth +
                ", lineType=" + lineType +
                ", fill=" + fill +
                ", bx=" + bx +
                ", zy=" + zy +
                ", hd=" + hd +
                ", jg=" + jg +
                '}';
    }
}
