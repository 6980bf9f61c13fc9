/*
 * Collects a label's category, device type, name, size, paper layout, rotation and picture, plus
 * one nested CableLabel object, behind getters and setters. It mirrors part of LabelItemBean, but
 * it is neither a Realm object nor Serializable, so instances exist only in memory unless other
 * code converts them.
 */
package com.rd.choin.beans;

public class UploadLabelBean {
    /**
     * A boxed Long, so it can be null when no category is set. Passing LabelItemBean's int
     * categoryId straight to the setter does not compile, because Java will not box an int into a
     * Long; cast it to long first.
     */
    private Long categoryId;//分类Id
    private String categoryName;//分类名
    private String deviceType;
    private String labelName;
    /**
     * Size and angle are primitives, so an unset value reads as 0 rather than null.
     */
    private int labelWidth;//标签材料全宽
    private int labelLength;//标签高
    private String paperType;//材料类型
    private String paperDirection;//标签排列方向
    private int rotationAngle;//旋转角度
    private String picture;
    /**
     * Holds a reference to the nested object rather than a copy; the setter stores whatever it is
     * given, including null.
     */
    private CableLabel cableLabel;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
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

    public CableLabel getCableLabel() {
        return cableLabel;
    }

    /**
     * Replaces the reference only; later changes to the passed object show through this bean.
     */
    public void setCableLabel(CableLabel cableLabel) {
        this.cableLabel = cableLabel;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
