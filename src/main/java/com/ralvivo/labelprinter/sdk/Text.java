package com.ralvivo.labelprinter.sdk;

import com.ralvivo.labelprinter.printer.element.LabelElement;

public class Text extends LabelElement {
    public boolean B;
    public boolean U;
    public boolean I;
    public Text(float left, float top, String content) {
        this.left = left;
        this.top = top;
        this.content = content;
    }

    public Text(float left, float top, float width, float height, String content) {
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.content = content;
    }

    public Text() {

    }

    /**
     * These initializers run under every constructor, so a Text built without explicit settings is
     * centered with the default font type.
     */
    public Label.Align align = Label.Align.CENTER;
    public Label.FontType fontType = Label.FontType.DEFAULT;

    @Override
    public Text copyOne() {
        Text t = new Text();
        t.left = this.left;
        t.top = this.top;
        t.width = this.width;
        t.height = this.height;
        t.rotate = this.rotate;
        t.content = this.content;
        t.size = this.size;
        t.fontType = this.fontType;
        t.spacing = this.spacing;
        t.align = this.align;
        t.B = this.B;
        t.U = this.U;
        t.I = this.I;
        return t;
    }
}
