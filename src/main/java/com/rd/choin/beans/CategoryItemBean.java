/*
 * Holds one category node stored by Realm and keyed by id. childrenList links child categories of
 * the same type, so nodes can form a tree; level and parentId are also kept as plain fields
 * alongside it. Only selected lives in memory and is skipped by persistence. Times and haveSub are
 * kept as strings.
 */
package com.rd.choin.beans;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class CategoryItemBean extends RealmObject {
    /**
     * Realm needs a public no-argument constructor to create managed instances of the class.
     */
    public CategoryItemBean() {
    }

    /**
     * Realm keeps id unique among stored CategoryItemBean rows; an id never set stays 0, so two
     * new objects left at 0 would collide.
     */
    @PrimaryKey
    private int id;
    private String createTime;
    private String fullPath;
    private String haveSub;
    private int level;
    private String modifiedTime;
    private String name;
    private int parentId;
    private String picture;
    /**
     * Self-referencing list: each child is itself a CategoryItemBean row, so children share the
     * same table and primary-key space as their parents.
     */
    private RealmList<CategoryItemBean> childrenList;
    /**
     * Ignored by Realm, so selected is never saved and starts false on an object read back from
     * the database.
     */
    @Ignore
    private boolean selected;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getHaveSub() {
        return haveSub;
    }

    public void setHaveSub(String haveSub) {
        this.haveSub = haveSub;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public RealmList<CategoryItemBean> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(RealmList<CategoryItemBean> childrenList) {
        this.childrenList = childrenList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // childrenList prints through its own toString, which prints each child in turn, so the
        // string grows with every descendant in the tree.
        return "CategoryItemBean{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", fullPath='" + fullPath + '\'' +
                ", haveSub='" + haveSub + '\'' +
                ", level=" + level +
                ", modifiedTime='" + modifiedTime + '\'' +
                ", name='" + name + '\'' +
                ", parentId=" + parentId +
                ", picture='" + picture + '\'' +
                ", childrenList=" + childrenList +
                ", selected=" + selected +
                '}';
    }
}
