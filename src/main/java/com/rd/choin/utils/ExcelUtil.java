package com.rd.choin.utils;

import com.rd.choin.beans.ExcelBean;
import com.rd.choin.beans.ExcelParentBean;
import com.rd.choin.beans.ExcelSheetBean;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads .xls and .xlsx files with Apache POI. The format is told from the content, not the name, so
 * an .xls saved under an .xlsx name still opens. A cell's content is the text the sheet shows
 * (formulas evaluated), "" for a blank cell; whole numbers in General format stay whole, so a
 * 13-digit code is not turned into 6.9E+12. A file that cannot be read gives null.
 */
public class ExcelUtil {

    public static ExcelParentBean parseExcelFile(String path) {
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            DataFormatter formatter = new DataFormatter();
            formatter.addFormat("General", new DecimalFormat("0.##########"));
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            ExcelParentBean parentBean = new ExcelParentBean();
            parentBean.sheet = workbook.getNumberOfSheets();
            for (int s = 0; s < parentBean.sheet; s++) {
                Sheet sheet = workbook.getSheetAt(s);
                ExcelSheetBean sheetBean = new ExcelSheetBean();
                // Every row up to the last one gets a list, an empty one for a missing row, so list
                // index and row number agree.
                for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    List<ExcelBean> cells = new ArrayList<>();
                    for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
                        cells.add(new ExcelBean(s, r, c, formatter.formatCellValue(row.getCell(c), evaluator), false, false, false));
                    }
                    sheetBean.excelBeans.add(cells);
                    sheetBean.cloum = Math.max(sheetBean.cloum, cells.size());
                }
                sheetBean.row = sheetBean.excelBeans.size();
                parentBean.sheetBeans.add(sheetBean);
            }
            return parentBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * All sheets as one list: a sheet entry ("sheet1", ...), then for each row with content a row
     * entry (its number from 1) followed by the row's non-blank cells.
     */
    public static List<ExcelBean> readExcelFile(String path) {
        ExcelParentBean parentBean = parseExcelFile(path);
        if (parentBean == null) {
            return null;
        }
        List<ExcelBean> list = new ArrayList<>();
        for (int s = 0; s < parentBean.sheetBeans.size(); s++) {
            list.add(new ExcelBean(s, -1, -1, "sheet" + (s + 1), true, false, false));
            List<List<ExcelBean>> rows = parentBean.sheetBeans.get(s).excelBeans;
            for (int r = 0; r < rows.size(); r++) {
                List<ExcelBean> filled = new ArrayList<>();
                for (ExcelBean cell : rows.get(r)) {
                    if (cell.getContent().length() > 0) {
                        filled.add(cell);
                    }
                }
                if (filled.size() > 0) {
                    list.add(new ExcelBean(s, r, -1, String.valueOf(r + 1), false, true, false));
                    list.addAll(filled);
                }
            }
        }
        return list;
    }
}
