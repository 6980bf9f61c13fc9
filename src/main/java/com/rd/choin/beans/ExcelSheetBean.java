/*
 * Holds a sheet's cells as rows of ExcelBean lists; row and cloum are stored counts that nothing
 * here keeps in step with excelBeans.
 */
package com.rd.choin.beans;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//多个row的数据集合
public class ExcelSheetBean implements Serializable {
    //本页行数
    public int row;
    //本页列数
    public int cloum;
    public List<List<ExcelBean>> excelBeans = new CopyOnWriteArrayList<>();

    @Override
    public String toString() {
        return "ExcelSheetBean{" +
                "row=" + row +
                ", cloum=" + cloum +
                ", excelBeans=" + excelBeans +
                '}';
    }
}
