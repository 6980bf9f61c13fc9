/*
 * A plain holder for one printer entry, filled through whichever constructor matches the data at
 * hand. All fields are public, and any field the chosen constructor does not set keeps its Java
 * default of null, false or 0.
 */
package com.rd.choin.beans;

import android.bluetooth.BluetoothDevice;

public class PrinterBean {
    public String name;
    public boolean conn;//是否当前连接
    public boolean def;//default
    public int tubiao;
    //序列号
    //状态
    public String xulie;
    public String zhikuang;
    public boolean bound;
    public String mac;
    public String left;
    public String right;
    /**
     * Only the last two constructors set the device, so instances built any other way hold null
     * here.
     */
    public BluetoothDevice device;
    public PrinterBean() {
    }
    /**
     * Sets only xulie, name, zhikuang and tubiao; mac, device and the side strings stay null, and
     * bound stays false.
     */
    public PrinterBean(String xulie, String name, String zhikuang, int tubiao) {
        this.xulie = xulie;
        this.name = name;
        this.zhikuang = zhikuang;
        this.tubiao = tubiao;
    }
    public PrinterBean(String name, int tubiao, String mac, boolean bound, String left, String right) {
        this.name = name;
        this.tubiao = tubiao;
        this.mac = mac;
        this.bound = bound;
        this.left = left;
        this.right = right;
    }
    public PrinterBean(String name, int tubiao, String mac, boolean bound,BluetoothDevice device) {
        this.name = name;
        this.tubiao = tubiao;
        this.mac = mac;
        this.bound = bound;
        this.device = device;
    }
    public PrinterBean(String name, int tubiao, String mac, boolean bound,BluetoothDevice device, String left, String right) {
        this.name = name;
        this.tubiao = tubiao;
        this.mac = mac;
        this.bound = bound;
        this.device = device;
        this.left = left;
        this.right = right;
    }

}
