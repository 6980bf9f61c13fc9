/*
 * Holds a TableItem grid with its row and column counts, stroke width and single flag, and copies
 * it cell by cell.
 */
package com.rd.label.core;

public class Table {
    public int row;
    public int cloum;
    public float strokeWidth;
    public boolean single = true;

    public TableItem[][] tableItems = null;

    public Table() {
    }

    public Table copy() {
        Table table = new Table();
        table.row = row;
        table.cloum = cloum;
        table.strokeWidth = strokeWidth;
        table.single = single;
        if (tableItems != null) {
            // The new grid is sized from row and cloum, so tableItems must hold at least that many
            // non-null cells or the loop throws.
            TableItem[][] tableItem = new TableItem[table.row][table.cloum];
            for (int i = 0; i < table.row; i++) {
                for (int j = 0; j < table.cloum; j++) {
                    tableItem[i][j] = tableItems[i][j].copy();
                }
            }


            table.tableItems = tableItem;
        }
        return table;
    }
}
