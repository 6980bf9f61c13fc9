package com.ralvivo.labelprinter.printer.element;

/**
 * Base of the elements placed on a printed label: position, size, rotation and text content.
 */
public abstract class LabelElement {
    public float left;
    public float top;
    public float width;
    public float height;
    public int rotate;
    public String content;
    public float size;
    public float spacing;

    public abstract LabelElement copyOne();
}
