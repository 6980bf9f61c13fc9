/*
 * Label-wide settings: paper size, background colour or image, device and paper codes, rotation,
 * feed tail, descriptive metadata and a map of preview image URLs. The constructor fills the
 * numeric and flag defaults, and the field initializers supply the string and id defaults. A new
 * instance is fully populated except for backGroundColor, backgroundImageURL, labelName and
 * previewImagesURL, which stay null.
 */
package com.rd.label.ios;

import java.util.Map;

public class IOSPrintSet {
    public String backGroundColor;
    public String backgroundImageURL;
    public boolean cableLabel;
    public int deviceType;
    public boolean enableBackGroundColor;
    public float labelHeight;
    public String labelName;
    public float labelWidth;
    public int paperType;
    public int rotationAngle;
    public int sourceType;
    public int tailDirection;// 出纸头朝向
    public int tailLength;// 空出纸长度
    /**
     * Initializers run before the constructor body, and the constructor never assigns these
     * fields, so these values survive construction.
     */
    public String appType = "";
    public String category = "珠宝首饰";
    public String labelType = "通用";
    public String language = "cn";
    public String organization = "战三";//公司名称
    public long organizationId = 10000;// 公司id
    // 客户选择的预览效果图
    public Map<String, String> previewImagesURL;
    public String softwareType = "android";


    /**
     * Prints previewImagesURL under the key imagesURL and omits appType, category, labelType,
     * language, organization, organizationId and softwareType.
     */
    @Override
    public String toString() {
        return "IOSPrintSet{" +
                "backGroundColor='" + backGroundColor + '\'' +
                ", backgroundImageURL='" + backgroundImageURL + '\'' +
                ", cableLabel=" + cableLabel +
                ", deviceType=" + deviceType +
                ", enableBackGroundColor=" + enableBackGroundColor +
                ", labelHeight=" + labelHeight +
                ", labelName='" + labelName + '\'' +
                ", labelWidth=" + labelWidth +
                ", paperType=" + paperType +
                ", rotationAngle=" + rotationAngle +
                ", sourceType=" + sourceType +
                ", tailDirection=" + tailDirection +
                ", tailLength=" + tailLength +
                ", imagesURL=" + previewImagesURL +
                '}';
    }

    /**
     * Starting values: a 50 by 50 label, device code 13, paper code 2 and rotation 90, with every
     * flag false and every other number 0.
     */
    public IOSPrintSet(){
        this.backGroundColor = null;
        this.backgroundImageURL = null;
        this.cableLabel = false;
        this.deviceType = 13;
        this.enableBackGroundColor =false;
        this.labelHeight = 50;
        this.labelWidth = 50;
        this.paperType = 2;
        this.rotationAngle = 90;
        this.sourceType = 0;
        this.labelName= null;
        this.tailDirection = 0;
        this.tailLength = 0;
    }
}
