/*
 * Describes one list item: an icon and a text resource id, an Intent to launch, an optional
 * message, and an optional expandable sub-row with its own icon, text and tool ids.
 * subLayoutVisiable records whether that sub-row is currently shown and starts false.
 */
package com.rd.choin.beans;

import android.content.Intent;

public class ContactBean {

    private int iconResId;
    private int textResId;
    private Intent intent;
    private String msg;
    //需要展开子布局的item
    private boolean expandAble;    //是否需要展开子选项
    /**
     * -1 marks that no sub-item resource is set; the three-argument constructor leaves all three
     * at -1, while the seven-argument one overwrites them with the caller's values.
     */
    private int subIcon = -1;
    private int subText = -1;
    private int subTool = -1;
    //子布局是gone还是可见
    private boolean subLayoutVisiable;


    public ContactBean() {
    }

    /**
     * Builds a plain item: expandAble stays false and the sub ids stay -1.
     */
    public ContactBean(int iconResId, int textResId, Intent intent) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.intent = intent;
    }

    /**
     * Stores the sub ids even when expandAble is false, so callers should check isExpandAble
     * before using them.
     */
    public ContactBean(int iconResId,
                       int textResId,
                       Intent intent,
                       int subIcon,
                       int subText,
                       int subTool,
                       boolean expandAble) {
        this.iconResId = iconResId;
        this.textResId = textResId;
        this.intent = intent;
        this.subIcon = subIcon;
        this.subText = subText;
        this.subTool = subTool;
        this.expandAble = expandAble;
    }


    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isExpandAble() {
        return expandAble;
    }

    public void setExpandAble(boolean expandAble) {
        this.expandAble = expandAble;
    }

    public int getSubIcon() {
        return subIcon;
    }

    public void setSubIcon(int subIcon) {
        this.subIcon = subIcon;
    }

    public int getSubText() {
        return subText;
    }

    public void setSubText(int subText) {
        this.subText = subText;
    }

    public int getSubTool() {
        return subTool;
    }

    public void setSubTool(int subTool) {
        this.subTool = subTool;
    }

    public boolean isSubLayoutVisiable() {
        return subLayoutVisiable;
    }

    public void setSubLayoutVisiable(boolean subLayoutVisiable) {
        this.subLayoutVisiable = subLayoutVisiable;
    }
}
