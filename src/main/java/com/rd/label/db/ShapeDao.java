/*
 * Converts Shape objects to rows of the SHAPE table and back for greenDAO. Nine columns keep one
 * order, from id to jg, across Properties, createTable, both bindValues overloads and the
 * readEntity pair; every column except the key is NOT NULL and is filled from a primitive.
 * updateKeyAfterInsert writes SQLite's new row id back onto an inserted Shape.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Shape;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHAPE". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class ShapeDao extends AbstractDao<Shape, Long> {

    public static final String TABLENAME = "SHAPE";

    /**
     * Properties of entity Shape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 are the read offsets and one less than the bind indexes; Id alone is
         * marked as the primary key by its fourth argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Shape = new Property(1, int.class, "shape", false, "SHAPE");
        public final static Property LineWidth = new Property(2, float.class, "lineWidth", false, "LINE_WIDTH");
        public final static Property LineType = new Property(3, int.class, "lineType", false, "LINE_TYPE");
        public final static Property Fill = new Property(4, boolean.class, "fill", false, "FILL");
        public final static Property Bx = new Property(5, int.class, "bx", false, "BX");
        public final static Property Zy = new Property(6, boolean.class, "zy", false, "ZY");
        public final static Property Hd = new Property(7, int.class, "hd", false, "HD");
        public final static Property Jg = new Property(8, int.class, "jg", false, "JG");
    }


    public ShapeDao(DaoConfig config) {
        super(config);
    }
    
    public ShapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LINE_WIDTH is the one REAL column; FILL and ZY are INTEGER columns holding 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"SHAPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHAPE\" INTEGER NOT NULL ," + // 1: shape
                "\"LINE_WIDTH\" REAL NOT NULL ," + // 2: lineWidth
                "\"LINE_TYPE\" INTEGER NOT NULL ," + // 3: lineType
                "\"FILL\" INTEGER NOT NULL ," + // 4: fill
                "\"BX\" INTEGER NOT NULL ," + // 5: bx
                "\"ZY\" INTEGER NOT NULL ," + // 6: zy
                "\"HD\" INTEGER NOT NULL ," + // 7: hd
                "\"JG\" INTEGER NOT NULL );"); // 8: jg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHAPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Shape entity) {
        // Only the id can be left unbound here, so the clear matters for parameter 1: it makes a
        // new Shape's key NULL instead of the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getShape());
        // The float lineWidth is widened to double for the REAL column; readEntity narrows it back
        // with getFloat, and a float survives that round trip unchanged, so 1.5f is read back as
        // 1.5f.
        stmt.bindDouble(3, entity.getLineWidth());
        stmt.bindLong(4, entity.getLineType());
        // fill and zy are stored as 1 or 0 at parameters 5 and 7, one past their ordinals 4 and 6.
        stmt.bindLong(5, entity.getFill() ? 1L: 0L);
        stmt.bindLong(6, entity.getBx());
        stmt.bindLong(7, entity.getZy() ? 1L: 0L);
        stmt.bindLong(8, entity.getHd());
        stmt.bindLong(9, entity.getJg());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Shape entity) {
        // greenDAO picks an overload by statement type, so a column index changed in one only
        // would shift values between columns on that path.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getShape());
        stmt.bindDouble(3, entity.getLineWidth());
        stmt.bindLong(4, entity.getLineType());
        stmt.bindLong(5, entity.getFill() ? 1L: 0L);
        stmt.bindLong(6, entity.getBx());
        stmt.bindLong(7, entity.getZy() ? 1L: 0L);
        stmt.bindLong(8, entity.getHd());
        stmt.bindLong(9, entity.getJg());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Shape readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k, so with offset 0 lineWidth comes from column 2 and jg
        // from column 8; fill and zy are true for any nonzero value.
        Shape entity = new Shape( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // shape
            cursor.getFloat(offset + 2), // lineWidth
            cursor.getInt(offset + 3), // lineType
            cursor.getShort(offset + 4) != 0, // fill
            cursor.getInt(offset + 5), // bx
            cursor.getShort(offset + 6) != 0, // zy
            cursor.getInt(offset + 7), // hd
            cursor.getInt(offset + 8) // jg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Shape entity, int offset) {
        // Overwrites each field of an existing Shape from the row, in the constructor form's
        // column order, so other holders of the object see current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShape(cursor.getInt(offset + 1));
        entity.setLineWidth(cursor.getFloat(offset + 2));
        entity.setLineType(cursor.getInt(offset + 3));
        entity.setFill(cursor.getShort(offset + 4) != 0);
        entity.setBx(cursor.getInt(offset + 5));
        entity.setZy(cursor.getShort(offset + 6) != 0);
        entity.setHd(cursor.getInt(offset + 7));
        entity.setJg(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Shape entity, long rowId) {
        // Example: a Shape inserted with a null id and stored as row 9 ends with getId() at 9.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Shape entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Shape entity) {
        // A null id marks the Shape as not yet stored; a null entity throws here, while getKey
        // returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
