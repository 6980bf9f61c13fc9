/*
 * Persists one record of text fields in Realm: a barcode, a name and seven further Strings. Both
 * barcode and name carry @Required, so Realm rejects null for them, while the other fields may be
 * null. Values enter through the full constructor or through the setters, and none of them is
 * validated or parsed here.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class SPKBean extends RealmObject {
    @Required
    private String barcode;
    @Required
    private String name;
    private String guige;
    private String origin;
    private String danwei;
    private String dengji;
    /**
     * The remaining three values are Strings too, so any numeric meaning must be parsed by
     * callers.
     */
    private String lingshoujia;
    private String cuxiaojia;
    private String wujiayuan;

    /**
     * Realm needs a public no-argument constructor to create instances itself, so this one must
     * stay.
     */
    public SPKBean() {
    }

    /**
     * The parameter order differs from the field order, because origin and danwei come before
     * guige. A call that passes values in field order would therefore put them in the wrong
     * fields.
     */
    public SPKBean(String barcode, String name, String origin, String danwei, String guige, String dengji, String lingshoujia, String cuxiaojia, String wujiayuan) {
        this.barcode = barcode;
        this.name = name;
        this.origin = origin;
        this.danwei = danwei;
        this.guige = guige;
        this.dengji = dengji;
        this.lingshoujia = lingshoujia;
        this.cuxiaojia = cuxiaojia;
        this.wujiayuan = wujiayuan;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getDengji() {
        return dengji;
    }

    public void setDengji(String dengji) {
        this.dengji = dengji;
    }

    public String getLingshoujia() {
        return lingshoujia;
    }

    public void setLingshoujia(String lingshoujia) {
        this.lingshoujia = lingshoujia;
    }

    public String getCuxiaojia() {
        return cuxiaojia;
    }

    public void setCuxiaojia(String cuxiaojia) {
        this.cuxiaojia = cuxiaojia;
    }

    public String getWujiayuan() {
        return wujiayuan;
    }

    public void setWujiayuan(String wujiayuan) {
        this.wujiayuan = wujiayuan;
    }
}
