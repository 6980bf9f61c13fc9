package com.rd.choin.beans;

/**
 * A settings row: icon (-1 none), name, message and type (-1 none, 1 the cache size row).
 */
public class SettingBean {
    private int iconResId = -1;
    private int textResId;
    private String msg;
    private int type = -1;

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
