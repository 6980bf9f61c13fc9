package com.ralvivo.labelprinter.sdk;

/**
 * Options of label text elements.
 */
public class Label {
    public enum Align {
        CENTER
    }

    public enum FontType {
        DEFAULT
    }
}
