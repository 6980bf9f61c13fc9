/*
 * Maps Text objects to rows of the TEXT SQLite table for the greenDAO base class: bindValues
 * writes 13 columns as statement parameters and readEntity rebuilds objects from a cursor at a
 * given offset. Property ordinal n corresponds to bind index n+1 and cursor column offset+n, so
 * the property list, table definition, binds and reads must change together. It keeps no session
 * field and does not override attachEntity.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Text;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEXT".
*/
public class TextDao extends AbstractDao<Text, Long> {

    /**
     * TEXT is also an SQL type name, so the generated SQL quotes the table name wherever it
     * appears.
     */
    public static final String TABLENAME = "TEXT";

    /**
     * Properties of entity Text.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and its column is _id; the one-letter properties
         * below use the same letter as field and column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Size = new Property(1, float.class, "size", false, "SIZE");
        public final static Property FontType = new Property(2, String.class, "fontType", false, "FONT_TYPE");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
        public final static Property Spacing = new Property(4, float.class, "spacing", false, "SPACING");
        public final static Property Sort = new Property(5, int.class, "sort", false, "SORT");
        public final static Property Hang = new Property(6, float.class, "hang", false, "HANG");
        /**
         * These five are booleans stored as INTEGER 0 or 1 and read back as true for any non-zero
         * value.
         */
        public final static Property B = new Property(7, boolean.class, "B", false, "B");
        public final static Property U = new Property(8, boolean.class, "U", false, "U");
        public final static Property I = new Property(9, boolean.class, "I", false, "I");
        public final static Property D = new Property(10, boolean.class, "D", false, "D");
        public final static Property T = new Property(11, boolean.class, "T", false, "T");
        public final static Property Location = new Property(12, int.class, "location", false, "LOCATION");
    }


    public TextDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO keeps no reference to it.
     */
    public TextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "TEXT", so repeated calls leave an
        // existing table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SIZE\" REAL NOT NULL ," + // 1: size
                "\"FONT_TYPE\" TEXT," + // 2: fontType
                "\"COLOR\" INTEGER NOT NULL ," + // 3: color
                "\"SPACING\" REAL NOT NULL ," + // 4: spacing
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"HANG\" REAL NOT NULL ," + // 6: hang
                "\"B\" INTEGER NOT NULL ," + // 7: B
                "\"U\" INTEGER NOT NULL ," + // 8: U
                "\"I\" INTEGER NOT NULL ," + // 9: I
                "\"D\" INTEGER NOT NULL ," + // 10: D
                "\"T\" INTEGER NOT NULL ," + // 11: T
                "\"LOCATION\" INTEGER NOT NULL );"); // 12: location
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT\"";
        db.execSQL(sql);
    }

    /**
     * Binds property n at parameter n+1; mirrors the SQLiteStatement overload below, and both must
     * change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Text entity) {
        // Clearing first means a skipped id or fontType parameter is NULL rather than left over
        // from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound writes NULL into _id, so SQLite assigns the row id that
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getSize());
 
        String fontType = entity.getFontType();
        if (fontType != null) {
            stmt.bindString(3, fontType);
        }
        stmt.bindLong(4, entity.getColor());
        stmt.bindDouble(5, entity.getSpacing());
        stmt.bindLong(6, entity.getSort());
        stmt.bindDouble(7, entity.getHang());
        // true binds 1 and false binds 0.
        stmt.bindLong(8, entity.getB() ? 1L: 0L);
        stmt.bindLong(9, entity.getU() ? 1L: 0L);
        stmt.bindLong(10, entity.getI() ? 1L: 0L);
        stmt.bindLong(11, entity.getD() ? 1L: 0L);
        stmt.bindLong(12, entity.getT() ? 1L: 0L);
        stmt.bindLong(13, entity.getLocation());
    }

    /**
     * Same bindings for a raw Android SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Text entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getSize());
 
        String fontType = entity.getFontType();
        if (fontType != null) {
            stmt.bindString(3, fontType);
        }
        stmt.bindLong(4, entity.getColor());
        stmt.bindDouble(5, entity.getSpacing());
        stmt.bindLong(6, entity.getSort());
        stmt.bindDouble(7, entity.getHang());
        stmt.bindLong(8, entity.getB() ? 1L: 0L);
        stmt.bindLong(9, entity.getU() ? 1L: 0L);
        stmt.bindLong(10, entity.getI() ? 1L: 0L);
        stmt.bindLong(11, entity.getD() ? 1L: 0L);
        stmt.bindLong(12, entity.getT() ? 1L: 0L);
        stmt.bindLong(13, entity.getLocation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Text readEntity(Cursor cursor, int offset) {
        // Constructor argument order must match the column order; only id and fontType can come
        // back null, as the other columns are NOT NULL.
        Text entity = new Text( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // size
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fontType
            cursor.getInt(offset + 3), // color
            cursor.getFloat(offset + 4), // spacing
            cursor.getInt(offset + 5), // sort
            cursor.getFloat(offset + 6), // hang
            cursor.getShort(offset + 7) != 0, // B
            cursor.getShort(offset + 8) != 0, // U
            cursor.getShort(offset + 9) != 0, // I
            cursor.getShort(offset + 10) != 0, // D
            cursor.getShort(offset + 11) != 0, // T
            cursor.getInt(offset + 12) // location
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Text entity, int offset) {
        // Refills an existing entity using the same offsets as the constructor path; both must
        // change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSize(cursor.getFloat(offset + 1));
        entity.setFontType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
        entity.setSpacing(cursor.getFloat(offset + 4));
        entity.setSort(cursor.getInt(offset + 5));
        entity.setHang(cursor.getFloat(offset + 6));
        entity.setB(cursor.getShort(offset + 7) != 0);
        entity.setU(cursor.getShort(offset + 8) != 0);
        entity.setI(cursor.getShort(offset + 9) != 0);
        entity.setD(cursor.getShort(offset + 10) != 0);
        entity.setT(cursor.getShort(offset + 11) != 0);
        entity.setLocation(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Text entity, long rowId) {
        // Example: inserting with a null id and receiving row id 12 sets the entity's id to 12 and
        // returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Text entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Text entity) {
        // Expects a non-null entity; true once an id is set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored Text rows may be updated in place.
        return true;
    }
    
}
