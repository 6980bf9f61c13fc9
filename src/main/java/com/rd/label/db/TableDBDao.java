/*
 * Converts TableDB objects to rows of the TABLE_DB table and back for greenDAO, keeping the column
 * order id, row, cloum, strokeWidth, single across Properties, createTable, both bindValues
 * overloads and the readEntity pair. It also keeps the owning session and hands it to every
 * TableDB it attaches, so entities loaded or inserted through it carry a session reference.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.TableDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_DB". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class TableDBDao extends AbstractDao<TableDB, Long> {

    public static final String TABLENAME = "TABLE_DB";

    /**
     * Properties of entity TableDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Row = new Property(1, int.class, "row", false, "ROW");
        public final static Property Cloum = new Property(2, int.class, "cloum", false, "CLOUM");
        public final static Property StrokeWidth = new Property(3, float.class, "strokeWidth", false, "STROKE_WIDTH");
        public final static Property Single = new Property(4, boolean.class, "single", false, "SINGLE");
    }

    /**
     * Set only by the two-argument constructor; a DAO built with the config alone leaves it null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    public TableDBDao(DaoConfig config) {
        super(config);
    }
    
    public TableDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STROKE_WIDTH is REAL and SINGLE holds 1 or 0; all columns but the key are NOT NULL and
        // are bound from primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ROW\" INTEGER NOT NULL ," + // 1: row
                "\"CLOUM\" INTEGER NOT NULL ," + // 2: cloum
                "\"STROKE_WIDTH\" REAL NOT NULL ," + // 3: strokeWidth
                "\"SINGLE\" INTEGER NOT NULL );"); // 4: single
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableDB entity) {
        // Clearing leaves parameter 1 NULL for a new TableDB, so SQLite chooses the row id instead
        // of reusing the previous entity's key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRow());
        stmt.bindLong(3, entity.getCloum());
        // strokeWidth is widened to double for the REAL column and read back with getFloat, which
        // returns the same float.
        stmt.bindDouble(4, entity.getStrokeWidth());
        stmt.bindLong(5, entity.getSingle() ? 1L: 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableDB entity) {
        // Kept identical to the overload above, since greenDAO uses whichever matches its
        // statement type.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRow());
        stmt.bindLong(3, entity.getCloum());
        stmt.bindDouble(4, entity.getStrokeWidth());
        stmt.bindLong(5, entity.getSingle() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(TableDB entity) {
        super.attachEntity(entity);
        // greenDAO calls this hook when it attaches a loaded or inserted entity, so every TableDB
        // it returns has received this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableDB readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k; with offset 2, row comes from column 3 and single from
        // column 6, true for any nonzero value.
        TableDB entity = new TableDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // row
            cursor.getInt(offset + 2), // cloum
            cursor.getFloat(offset + 3), // strokeWidth
            cursor.getShort(offset + 4) != 0 // single
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRow(cursor.getInt(offset + 1));
        entity.setCloum(cursor.getInt(offset + 2));
        entity.setStrokeWidth(cursor.getFloat(offset + 3));
        entity.setSingle(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableDB entity, long rowId) {
        // Example: a TableDB inserted with a null id and stored as row 4 ends with getId() at 4,
        // so a later save updates row 4.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TableDB entity) {
        // Throws for a null entity, while getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
