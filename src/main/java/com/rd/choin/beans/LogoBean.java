/*
 * Stores a logo record in Realm: an id, a name, a picture string, creation and modification times,
 * and the category it belongs to. Unlike LabelItemBean it is not Serializable, and each accessor
 * only copies a value in or out.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;

public class LogoBean extends RealmObject {
    private int id;
    private String picture;
    private String name;
    private String createTime;
    private String modifiedTime;
    private String categoryName;
    private int categoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
