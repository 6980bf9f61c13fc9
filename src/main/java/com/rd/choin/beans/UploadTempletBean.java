/*
 * Plain data holder describing one label template: label name, device, size, paper, rotation,
 * picture, category, a nested CableLabel, the creating user and several free-form strings. Fields
 * are only read and written through matching getter and setter pairs with no checks, and toString
 * renders most of them into a single line of text.
 */
package com.rd.choin.beans;

public class UploadTempletBean {
    private String labelName;         //标签名称
    private String deviceType;        //设备型号
    /**
     * Width and length are plain ints; this class sets no unit or range, and an instance that
     * never had them set reads 0.
     */
    private int labelWidth;
    private int labelLength;
    private String paperType;         //纸张类型
    /**
     * Kept exactly as given: any int, including negatives or values past a full turn, is stored
     * without being reduced to a range.
     */
    private int rotationAngle;        //打印角度
    /**
     * Null until set; the class does not look at or check the string's contents.
     */
    private String picture;

    /**
     * Held separately from categoryName, and nothing here keeps the two in step; an unset id reads
     * 0, which is not the same as null.
     */
    private int categoryId;          //类型id
    private String categoryName;
    /**
     * The setter stores the reference it is handed, so later changes made to that CableLabel
     * object through another reference show up here too.
     */
    private CableLabel cableLabel;
    /**
     * Boxed Long, unlike the int fields, so an unset creator id is null rather than 0; unboxing it
     * into a long while null throws.
     */
    private Long userId;             //创建者的id
    private String userName;         //创建者的用户名

    private String paperDirection;          //纸张方向
    private String tailDirection;
    private String en13;
    private int tailLength;
    private String labelEnglish;

    private String value;
    private String softwareType;

    private String telephone;
    private String edit;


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

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public CableLabel getCableLabel() {
        return cableLabel;
    }

    public void setCableLabel(CableLabel cableLabel) {
        this.cableLabel = cableLabel;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPaperDirection() {
        return paperDirection;
    }

    public void setPaperDirection(String paperDirection) {
        this.paperDirection = paperDirection;
    }

    public String getTailDirection() {
        return tailDirection;
    }

    public void setTailDirection(String tailDirection) {
        this.tailDirection = tailDirection;
    }

    public String getEn13() {
        return en13;
    }

    public void setEn13(String en13) {
        this.en13 = en13;
    }

    public int getTailLength() {
        return tailLength;
    }

    public void setTailLength(int tailLength) {
        this.tailLength = tailLength;
    }

    public String getLabelEnglish() {
        return labelEnglish;
    }

    public void setLabelEnglish(String labelEnglish) {
        this.labelEnglish = labelEnglish;
    }

    @Override
    public String toString() {
        // Hand-written, so a new field has to be added to this string by hand; labelEnglish is not
        // part of it. Null strings print as 'null' inside the quotes, and cableLabel uses its own
        // toString.
        return "UploadTempletBean{" +
                "labelName='" + labelName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", labelWidth=" + labelWidth +
                ", labelLength=" + labelLength +
                ", paperType='" + paperType + '\'' +
                ", rotationAngle=" + rotationAngle +
                ", picture='" + picture + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", cableLabel=" + cableLabel +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", paperDirection='" + paperDirection + '\'' +
                ", tailDirection='" + tailDirection + '\'' +
                ", en13='" + en13 + '\'' +
                ", tailLength=" + tailLength +
                ", value='" + value + '\'' +
                ", softwareType='" + softwareType + '\'' +
                ", telephone='" + telephone + '\'' +
                ", edit='" + edit + '\'' +
                '}';
    }
}
