/*
 * Describes one table cell: its edge and size values, grid indices and counts, text, and selection
 * and merge flags. It is stored as a row that belongs to one TableDB. TableDB.getTableItems finds
 * a table's cells by matching tableItemId to that table's id, so a cell whose tableItemId is null
 * or points at another table is not returned for it. copy() yields a cell that belongs to no table
 * and has no row id, so both must be set before it is stored and found again.
 */
package com.rd.label.core;

/**
 * One cell of a table. tableItemId is the id of the TableDB row the cell belongs to. A new cell
 * is not merged: mergeId -1; merged cells share one mergeId.
 */
public class TableItem {
    private Long id;
    public Long tableItemId;
    public float top;
    public float left;
    public float right;
    public float bottom;
    public float width;
    public float height;
    public int col;
    public int row;
    public int colNum;
    public int rowNum;
    public String content;
    public boolean isSelected;
    public boolean isMerge;
    public boolean isMulti;
    /**
     * This initializer only takes effect through the no-arg constructor. The full constructor
     * overwrites it with whatever is passed, so a stored 0 stays 0 rather than reverting to -1.
     */
    public int mergeId = -1;

    /**
     * Leaves mergeId at -1 and every other field at its default: numbers 0, content null and flags
     * false.
     */
    public TableItem() {
    }

    /**
     * Argument order matters and is easy to break. Four edge floats, two size floats and four ints
     * sit next to each other, so swapped arguments still compile.
     */
    public TableItem(Long id, Long tableItemId, float top, float left, float right, float bottom, float width, float height, int col, int row, int colNum, int rowNum, String content, boolean isSelected, boolean isMerge, boolean isMulti, int mergeId) {
        this.id = id;
        this.tableItemId = tableItemId;
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
        this.col = col;
        this.row = row;
        this.colNum = colNum;
        this.rowNum = rowNum;
        this.content = content;
        this.isSelected = isSelected;
        this.isMerge = isMerge;
        this.isMulti = isMulti;
        this.mergeId = mergeId;
    }

    /**
     * id and tableItemId are not copied, so the copy goes in as a new row.
     */
    public TableItem copy() {
        // Keeps mergeId and isSelected as they are, so a copy of a merged cell carries the same
        // group number as its source.
        return new TableItem(null, null, top, left, right, bottom, width, height, col, row, colNum, rowNum, content, isSelected, isMerge, isMulti, mergeId);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTableItemId() {
        return this.tableItemId;
    }

    /**
     * Must be set to the owning table's id before the cell is saved, or the table's cell query
     * will not return it.
     */
    public void setTableItemId(Long tableItemId) {
        this.tableItemId = tableItemId;
    }

    public float getTop() {
        return this.top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getLeft() {
        return this.left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return this.right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return this.bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getCol() {
        return this.col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRow() {
        return this.row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColNum() {
        return this.colNum;
    }

    public void setColNum(int colNum) {
        this.colNum = colNum;
    }

    public int getRowNum() {
        return this.rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsMerge() {
        return this.isMerge;
    }

    public void setIsMerge(boolean isMerge) {
        this.isMerge = isMerge;
    }

    public boolean getIsMulti() {
        return this.isMulti;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
    }

    public int getMergeId() {
        return this.mergeId;
    }

    /**
     * Use -1 for a cell that is not merged, matching the no-arg default. Cells with the same value
     * here count as one merged group.
     */
    public void setMergeId(int mergeId) {
        this.mergeId = mergeId;
    }
}
