/*
 * Holds the settings of a logo image element: a name, a network path with a flag for whether it
 * came from the network, a black flag and a grey value, plus a private id reached only through its
 * accessors.
 */
package com.rd.label.core;

public class Logo {
    private Long id;
    public String name;
    public String networkPath;
    public boolean fromNet;
    public boolean isblack;
    /**
     * New logos start with a grey value of 4, and copy carries the current value over.
     */
    public int greyValue = 4;

    public Logo() {
    }

    public Logo(Long id, String name, String networkPath, boolean fromNet, boolean isblack, int greyValue) {
        this.id = id;
        this.name = name;
        this.networkPath = networkPath;
        this.fromNet = fromNet;
        this.isblack = isblack;
        this.greyValue = greyValue;
    }


    /**
     * Copies every field except id, so the duplicate has a null id.
     */
    public Logo copy() {
        Logo logo = new Logo();
        logo.name = name;
        logo.networkPath = networkPath;
        logo.fromNet = fromNet;
        logo.isblack = isblack;
        logo.greyValue = greyValue;
        return logo;
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNetworkPath() {
        return this.networkPath;
    }

    public void setNetworkPath(String networkPath) {
        this.networkPath = networkPath;
    }

    /**
     * Boolean getters use the get prefix rather than is, as getIsblack does as well.
     */
    public boolean getFromNet() {
        return this.fromNet;
    }

    public void setFromNet(boolean fromNet) {
        this.fromNet = fromNet;
    }

    /**
     * Lists id, name, networkPath and fromNet only; isblack and greyValue do not appear.
     */
    @Override
    public String toString() {
        return "Logo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", networkPath='" + networkPath + '\'' +
                ", fromNet=" + fromNet +
                '}';
    }

    public boolean getIsblack() {
        return isblack;
    }

    public void setIsblack(boolean isblack) {
        this.isblack = isblack;
    }

    public int getGreyValue() {
        return greyValue;
    }

    public void setGreyValue(int greyValue) {
        this.greyValue = greyValue;
    }
}
