/*
 * Container holding at most one element of each of eight types, with a slot for each type; a slot
 * that is never set stays null. Each getter and setter only reads or replaces its own field, and
 * toString joins the nested objects' own toString output.
 */
package com.rd.label.ios;

public class IOSLabel {
    /**
     * Each slot holds a single object, so a second element of the same type can only be stored by
     * replacing the first.
     */
    public IOSText text;
    public IOSBarcodeOne barCode;
    public IOSBarcodeTwo QRCode;
    public IOSImage image;
    public IOSShape shape;
    public IOSSerial textLiushui;
    public IOSTime textTime;
    public IOSTable girdView;

    public IOSText getText() {
        return text;
    }

    public void setText(IOSText text) {
        this.text = text;
    }

    public IOSBarcodeOne getBarCode() {
        return barCode;
    }

    public void setBarCode(IOSBarcodeOne barCode) {
        this.barCode = barCode;
    }

    public IOSBarcodeTwo getQRCode() {
        return QRCode;
    }

    public void setQRCode(IOSBarcodeTwo QRCode) {
        this.QRCode = QRCode;
    }

    public IOSImage getImage() {
        return image;
    }

    public void setImage(IOSImage image) {
        this.image = image;
    }

    public IOSShape getShape() {
        return shape;
    }

    public void setShape(IOSShape shape) {
        this.shape = shape;
    }

    public IOSSerial getTextLiushui() {
        return textLiushui;
    }

    public void setTextLiushui(IOSSerial liushui) {
        this.textLiushui = liushui;
    }

    public IOSTime getTextTime() {
        return textTime;
    }

    public void setTextTime(IOSTime textTime) {
        this.textTime = textTime;
    }

    public IOSTable getGirdView() {
        return girdView;
    }

    public void setGirdView(IOSTable girdView) {
        this.girdView = girdView;
    }

    /**
     * IOSTable defines no toString, so a set girdView prints as the default class name and hash,
     * while any null slot prints as null.
     */
    @Override
    public String toString() {
        return "IOSLabel{" +
                "text=" + text +
                ", barCode=" + barCode +
                ", QRCode=" + QRCode +
                ", image=" + image +
                ", shape=" + shape +
                ", textLiushui=" + textLiushui +
                ", textTime=" + textTime +
                ", girdView=" + girdView +
                '}';
    }
}
