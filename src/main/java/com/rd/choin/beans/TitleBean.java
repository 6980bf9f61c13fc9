/*
 * A mutable holder for one titled, selectable entry, with default and new flags, an id and an
 * optional icon id. Each constructor sets a larger subset of the fields, and any field not passed
 * keeps its default.
 */
package com.rd.choin.beans;

public class TitleBean {
    public boolean isDefault;//当前是否是默认
    public boolean isNew;//是否是新加的
    public String title;
    public boolean selected;
    public int id;//标识
    /**
     * -1 means no icon was given. Only the four-argument and six-argument constructors replace it,
     * so instances built any other way keep -1.
     */
    public int iconId = -1;

    public TitleBean() {
    }

    /**
     * Here id stays 0, which cannot be told apart from a real id of 0.
     */
    public TitleBean(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TitleBean(String title, boolean selected, int id) {
        this.title = title;
        this.selected = selected;
        this.id = id;
    }
    public TitleBean(String title, boolean selected, int id, int iconId) {
        this.title = title;
        this.selected = selected;
        this.id = id;
        this.iconId = iconId;
    }

    public TitleBean(boolean isDefault, boolean isNew, String title, boolean selected, int id, int iconId) {
        this.isDefault = isDefault;
        this.isNew = isNew;
        this.title = title;
        this.selected = selected;
        this.id = id;
        this.iconId = iconId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Lists every field. For example, new TitleBean("A", true) prints TitleBean{isDefault=false,
     * isNew=false, title='A', selected=true, id=0, iconId=-1}.
     */
    @Override
    public String toString() {
        return "TitleBean{" +
                "isDefault=" + isDefault +
                ", isNew=" + isNew +
                ", title='" + title + '\'' +
                ", selected=" + selected +
                ", id=" + id +
                ", iconId=" + iconId +
                '}';
    }
}
