/*
 * Maps TableItem objects to rows of the SQLite table TABLE_ITEM through greenDAO and back. The
 * Properties list, the CREATE TABLE column order, the bind indexes and the cursor offsets all use
 * one shared column order, so they must change together. Writes go through bindValues, then
 * updateKeyAfterInsert copies the new row id into the entity. Reads build or refill an entity from
 * a cursor. A cached query loads all items that carry a given TABLE_ITEM_ID value for the TableDB
 * relationship.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.TableItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "TABLE_ITEM".
*/
public class TableItemDao extends AbstractDao<TableItem, Long> {

    /**
     * Table name used by the static create and drop methods and by queries built against this DAO.
     */
    public static final String TABLENAME = "TABLE_ITEM";

    /**
     * Properties of entity TableItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, matching the cursor offset used in
         * readEntity (ordinal 5 is read at offset + 5). Only Id is marked as primary key, and it
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableItemId = new Property(1, Long.class, "tableItemId", false, "TABLE_ITEM_ID");
        public final static Property Top = new Property(2, float.class, "top", false, "TOP");
        public final static Property Left = new Property(3, float.class, "left", false, "LEFT");
        public final static Property Right = new Property(4, float.class, "right", false, "RIGHT");
        public final static Property Bottom = new Property(5, float.class, "bottom", false, "BOTTOM");
        public final static Property Width = new Property(6, float.class, "width", false, "WIDTH");
        public final static Property Height = new Property(7, float.class, "height", false, "HEIGHT");
        public final static Property Col = new Property(8, int.class, "col", false, "COL");
        public final static Property Row = new Property(9, int.class, "row", false, "ROW");
        public final static Property ColNum = new Property(10, int.class, "colNum", false, "COL_NUM");
        public final static Property RowNum = new Property(11, int.class, "rowNum", false, "ROW_NUM");
        public final static Property Content = new Property(12, String.class, "content", false, "CONTENT");
        public final static Property IsSelected = new Property(13, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property IsMerge = new Property(14, boolean.class, "isMerge", false, "IS_MERGE");
        public final static Property IsMulti = new Property(15, boolean.class, "isMulti", false, "IS_MULTI");
        public final static Property MergeId = new Property(16, int.class, "mergeId", false, "MERGE_ID");
    }

    /**
     * Built lazily on first use of _queryTableDB_TableItems, then reused with a new parameter on
     * each call.
     */
    private Query<TableItem> tableDB_TableItemsQuery;

    public TableItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class work with the session that owns this DAO.
     */
    public TableItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "TABLE_ITEM", so
        // running it on an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLE_ITEM_ID\" INTEGER," + // 1: tableItemId
                "\"TOP\" REAL NOT NULL ," + // 2: top
                "\"LEFT\" REAL NOT NULL ," + // 3: left
                "\"RIGHT\" REAL NOT NULL ," + // 4: right
                "\"BOTTOM\" REAL NOT NULL ," + // 5: bottom
                "\"WIDTH\" REAL NOT NULL ," + // 6: width
                "\"HEIGHT\" REAL NOT NULL ," + // 7: height
                "\"COL\" INTEGER NOT NULL ," + // 8: col
                "\"ROW\" INTEGER NOT NULL ," + // 9: row
                "\"COL_NUM\" INTEGER NOT NULL ," + // 10: colNum
                "\"ROW_NUM\" INTEGER NOT NULL ," + // 11: rowNum
                "\"CONTENT\" TEXT," + // 12: content
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 13: isSelected
                "\"IS_MERGE\" INTEGER NOT NULL ," + // 14: isMerge
                "\"IS_MULTI\" INTEGER NOT NULL ," + // 15: isMulti
                "\"MERGE_ID\" INTEGER NOT NULL );"); // 16: mergeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableItem entity) {
        // The statement is reused between entities, so without clearing, a null id, tableItemId or
        // content would keep the previous entity's bound value instead of binding NULL.
        stmt.clearBindings();
 
        // A null id stays unbound and is therefore NULL, so SQLite assigns the next AUTOINCREMENT
        // value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tableItemId = entity.getTableItemId();
        if (tableItemId != null) {
            stmt.bindLong(2, tableItemId);
        }
        // Statement parameters are 1-based, so each value binds at its column ordinal plus one:
        // top, ordinal 2, binds at 3.
        stmt.bindDouble(3, entity.getTop());
        stmt.bindDouble(4, entity.getLeft());
        stmt.bindDouble(5, entity.getRight());
        stmt.bindDouble(6, entity.getBottom());
        stmt.bindDouble(7, entity.getWidth());
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindLong(9, entity.getCol());
        stmt.bindLong(10, entity.getRow());
        stmt.bindLong(11, entity.getColNum());
        stmt.bindLong(12, entity.getRowNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
        // Booleans are stored as 1 or 0 in INTEGER NOT NULL columns and decoded by readEntity as
        // nonzero means true.
        stmt.bindLong(14, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsMerge() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsMulti() ? 1L: 0L);
        stmt.bindLong(17, entity.getMergeId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableItem entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement. Both must
        // stay in step with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tableItemId = entity.getTableItemId();
        if (tableItemId != null) {
            stmt.bindLong(2, tableItemId);
        }
        stmt.bindDouble(3, entity.getTop());
        stmt.bindDouble(4, entity.getLeft());
        stmt.bindDouble(5, entity.getRight());
        stmt.bindDouble(6, entity.getBottom());
        stmt.bindDouble(7, entity.getWidth());
        stmt.bindDouble(8, entity.getHeight());
        stmt.bindLong(9, entity.getCol());
        stmt.bindLong(10, entity.getRow());
        stmt.bindLong(11, entity.getColNum());
        stmt.bindLong(12, entity.getRowNum());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(13, content);
        }
        stmt.bindLong(14, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(15, entity.getIsMerge() ? 1L: 0L);
        stmt.bindLong(16, entity.getIsMulti() ? 1L: 0L);
        stmt.bindLong(17, entity.getMergeId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableItem readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a cursor whose columns for this table start
        // after other columns. Nullable columns (id, tableItemId, content) are checked with
        // isNull, while NOT NULL columns are read directly.
        TableItem entity = new TableItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tableItemId
            cursor.getFloat(offset + 2), // top
            cursor.getFloat(offset + 3), // left
            cursor.getFloat(offset + 4), // right
            cursor.getFloat(offset + 5), // bottom
            cursor.getFloat(offset + 6), // width
            cursor.getFloat(offset + 7), // height
            cursor.getInt(offset + 8), // col
            cursor.getInt(offset + 9), // row
            cursor.getInt(offset + 10), // colNum
            cursor.getInt(offset + 11), // rowNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // content
            cursor.getShort(offset + 13) != 0, // isSelected
            cursor.getShort(offset + 14) != 0, // isMerge
            cursor.getShort(offset + 15) != 0, // isMulti
            cursor.getInt(offset + 16) // mergeId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableItem entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTop(cursor.getFloat(offset + 2));
        entity.setLeft(cursor.getFloat(offset + 3));
        entity.setRight(cursor.getFloat(offset + 4));
        entity.setBottom(cursor.getFloat(offset + 5));
        entity.setWidth(cursor.getFloat(offset + 6));
        entity.setHeight(cursor.getFloat(offset + 7));
        entity.setCol(cursor.getInt(offset + 8));
        entity.setRow(cursor.getInt(offset + 9));
        entity.setColNum(cursor.getInt(offset + 10));
        entity.setRowNum(cursor.getInt(offset + 11));
        entity.setContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A stored 1 becomes true and 0 becomes false. Any other nonzero value would also read as
        // true.
        entity.setIsSelected(cursor.getShort(offset + 13) != 0);
        entity.setIsMerge(cursor.getShort(offset + 14) != 0);
        entity.setIsMulti(cursor.getShort(offset + 15) != 0);
        entity.setMergeId(cursor.getInt(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableItem entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. For an INTEGER PRIMARY KEY it equals _id,
        // so the entity now has its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableItem entity) {
        // True once an id is present, whether set by updateKeyAfterInsert, by reading a row, or by
        // the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to refresh and update existing entities.
        return true;
    }
    
    /** Internal query to resolve the "tableDB_TableItems" to-many relationship of TableDB. */
    public List<TableItem> _queryTableDB_TableItems(Long tableItemId) {
        // The lock only guards building the shared query, so two threads cannot both create it.
        // Running the query happens outside the lock.
        synchronized (this) {
            if (tableDB_TableItemsQuery == null) {
                QueryBuilder<TableItem> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which is replaced by
                // setParameter on every call.
                queryBuilder.where(Properties.TableItemId.eq(null));
                tableDB_TableItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives an instance tied to the calling thread. Setting the parameter on
        // it therefore does not disturb the same query used by other threads.
        Query<TableItem> query = tableDB_TableItemsQuery.forCurrentThread();
        // A null tableItemId is bound as the parameter value; it is not turned into an IS NULL
        // test.
        query.setParameter(0, tableItemId);
        return query.list();
    }

}
