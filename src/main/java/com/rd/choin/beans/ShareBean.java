package com.rd.choin.beans;

/**
 * A shared template: key, the sharing phone, the template JSON (value) and the app that made it.
 */
public class ShareBean {
    private String key;
    private String softwareType;
    private String telephone;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSoftwareType() {
        return softwareType;
    }

    public void setSoftWareType(String softwareType) {
        this.softwareType = softwareType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
