/*
 * Groups ExcelSheetBean entries under one sheet index; the CopyOnWriteArrayList lets readers
 * iterate while another thread adds, each add copying the array.
 */
package com.rd.choin.beans;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExcelParentBean {
    // 当前sheet页
    public int sheet;
    // 每个sheet页都有对应的多个row的bean
    public List<ExcelSheetBean> sheetBeans = new CopyOnWriteArrayList<>();

    @Override
    public String toString() {
        return "ExcelParentBean{" +
                "sheet=" + sheet +
                ", sheetBeans=" + sheetBeans +
                '}';
    }
}
