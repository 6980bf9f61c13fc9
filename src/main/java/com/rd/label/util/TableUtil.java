/*
 * Builds a new TableDB holding a Table's cloum, row, single and strokeWidth values; no other
 * values are copied.
 */
package com.rd.label.util;

import com.rd.label.core.Table;
import com.rd.label.core.TableDB;

public class TableUtil {
    public static TableDB covertToTableDB(Table table){
        TableDB tableDB=new TableDB();
        tableDB.cloum=table.cloum;
        tableDB.row=table.row;
        tableDB.single=table.single;
        tableDB.strokeWidth=table.strokeWidth;
        return tableDB;
    }
}
