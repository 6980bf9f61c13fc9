package com.rd.choin.beans;

import android.content.Intent;

/**
 * A settings-style list row: icon, name, the Intent to start on a tap, a message shown at the
 * right and its type (-1 none, 1 the cache size row).
 */
public class AdapterBean {
    private int iconResId;
    private int textResId;
    private Intent intent;
    private String msg;
    private int type = -1;

    public AdapterBean(int iconResId, int textResId, Intent intent) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.intent = intent;
    }

    public AdapterBean(int iconResId, int textResId, int type) {
        this(iconResId, textResId, null);
        this.type = type;
    }

    public AdapterBean(int iconResId, int textResId, Intent intent, String msg, int type) {
        this(iconResId, textResId, intent);
        this.msg = msg;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }
}
