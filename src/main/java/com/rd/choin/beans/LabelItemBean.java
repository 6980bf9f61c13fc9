/*
 * Holds one label template as a Realm-persisted record: its size, paper layout, rotation, tail,
 * picture, timestamps, category and several text fields. Because it extends RealmObject, Realm
 * stores each field as a column. Because it implements Serializable, an instance can also be
 * handed on as a serialized value. Values move in and out only through the paired getters and
 * setters, which copy them without any checks, and toString joins every field into one line for
 * logging.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;

import java.io.Serializable;

public class LabelItemBean extends RealmObject implements Serializable{
    private int id;
    private String labelName;
    private String deviceType;
    /**
     * Width and length are plain ints with no range check, so zero or negative values are stored
     * exactly as given.
     */
    private int labelWidth;//标签材料全宽
    private int labelLength;//标签高
    private String paperType;
    private String paperDirection;//标签排列方向
    /**
     * Nothing here limits the angle to a fixed set of values; whatever the setter receives is
     * kept.
     */
    private int rotationAngle;//旋转角度
    private String tailDirection;//尾部方向
    /**
     * Read together with tailDirection above; an unset length reads as 0.
     */
    private int tailLength;
    /**
     * Kept as a String rather than bytes, so the image reaches this record only in text form.
     */
    private String picture;
    /**
     * Both timestamps are Strings, so their format is whatever the caller writes; they are never
     * parsed or compared here.
     */
    private String createTime;//创建时间
    private String modifiedTime;//修改时间
    /**
     * The category name and id are separate fields with no link kept between them, so setting one
     * never updates the other.
     */
    private String categoryName;//分类名
    private int categoryId;//分类Id
    private String value;
    private String telephone;//联系电话
    private String softwareType;//软件类型
    private String edit;//编辑信息
    /**
     * Stored as text; StateBean also carries a field with this same name.
     */
    private String en13;

    /**
     * On a managed Realm object, reads and writes go through these accessors, so callers should
     * use them rather than the fields.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public int getLabelLength() {
        return labelLength;
    }

    public void setLabelLength(int labelLength) {
        this.labelLength = labelLength;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperDirection() {
        return paperDirection;
    }

    public void setPaperDirection(String paperDirection) {
        this.paperDirection = paperDirection;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public String getTailDirection() {
        return tailDirection;
    }

    public void setTailDirection(String tailDirection) {
        this.tailDirection = tailDirection;
    }

    public int getTailLength() {
        return tailLength;
    }

    public void setTailLength(int tailLength) {
        this.tailLength = tailLength;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }

    public String getEn13() {
        return en13;
    }

    public void setEn13(String en13) {
        this.en13 = en13;
    }

    /**
     * Builds a one-line dump of every field, with String values in quotes; a null String prints as
     * the word null, for example labelName='null'.
     */
    @Override
    public String toString() {
        return "LabelItemBean{" +
                "id=" + id +
                ", labelName='" + labelName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", labelWidth=" + labelWidth +
                ", labelLength=" + labelLength +
                ", paperType='" + paperType + '\'' +
                ", paperDirection='" + paperDirection + '\'' +
                ", rotationAngle=" + rotationAngle +
                ", tailDirection='" + tailDirection + '\'' +
                ", tailLength=" + tailLength +
                ", picture='" + picture + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifiedTime='" + modifiedTime + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", value='" + value + '\'' +
                ", telephone='" + telephone + '\'' +
                ", softwareType='" + softwareType + '\'' +
                ", edit='" + edit + '\'' +
                ", en13='" + en13 + '\'' +
                '}';
    }
}
