package com.rd.label.core;

import com.rd.label.db.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Stored form of a Table: its cells are TableItem rows whose tableItemId is this row's id, in
 * row-major order. The session field is transient because the object is also the JSON form of
 * a template's table.
 */
public class TableDB {
    private transient DaoSession daoSession;
    private Long id;
    public int row;
    public int cloum;
    public float strokeWidth;
    public boolean single;
    public List<TableItem> tableItems;

    public TableDB() {
    }

    public TableDB(Long id, int row, int cloum, float strokeWidth, boolean single) {
        this.id = id;
        this.row = row;
        this.cloum = cloum;
        this.strokeWidth = strokeWidth;
        this.single = single;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<TableItem> getTableItems() {
        if (tableItems == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<TableItem> tableItemsNew = daoSession.getTableItemDao()._queryTableDB_TableItems(id);
            synchronized (this) {
                if (tableItems == null) {
                    tableItems = tableItemsNew;
                }
            }
        }
        return tableItems;
    }

    public void setTableItems(List<TableItem> tableItems) {
        this.tableItems = tableItems;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getRow() {
        return this.row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCloum() {
        return this.cloum;
    }

    public void setCloum(int cloum) {
        this.cloum = cloum;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public boolean getSingle() {
        return this.single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }
}
