package com.rd.choin.beans;

/**
 * A row of the language list: flag icon, name and whether it is the chosen one.
 */
public class LanguageBean {
    private int iconResId;
    private int textResId;
    private boolean checked;

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public boolean isChecked() {
        return checked;
    }
}
