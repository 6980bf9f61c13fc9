/*
 * Maps Barcode objects to the BARCODE table for greenDAO. createTable and dropTable run the DDL,
 * and the bindValues overloads write an entity into insert and update statements. readEntity and
 * readKey rebuild objects or keys from a cursor. The Properties ordinals, the CREATE TABLE text,
 * the bind indexes and the cursor offsets all follow the order id, codeType, textLocation, so a
 * new column must be added to every one of them.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Barcode;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BARCODE". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class BarcodeDao extends AbstractDao<Barcode, Long> {

    public static final String TABLENAME = "BARCODE";

    /**
     * Properties of entity Barcode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CodeType = new Property(1, int.class, "codeType", false, "CODE_TYPE");
        public final static Property TextLocation = new Property(2, int.class, "textLocation", false, "TEXT_LOCATION");
    }


    public BarcodeDao(DaoConfig config) {
        super(config);
    }
    
    public BarcodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone. DaoMaster.OpenHelper passes
        // false, so there a table that already exists makes the statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BARCODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE_TYPE\" INTEGER NOT NULL ," + // 1: codeType
                "\"TEXT_LOCATION\" INTEGER NOT NULL );"); // 2: textLocation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BARCODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Barcode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound after clearBindings, which binds NULL. The
        // AUTOINCREMENT key column then assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int codes are bound as longs. They are primitives and the columns are NOT NULL, so
        // both are bound on every call.
        stmt.bindLong(2, entity.getCodeType());
        stmt.bindLong(3, entity.getTextLocation());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Barcode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCodeType());
        stmt.bindLong(3, entity.getTextLocation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work when this entity's columns do not start at column 0 of
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Barcode readEntity(Cursor cursor, int offset) {
        Barcode entity = new Barcode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // codeType
            cursor.getInt(offset + 2) // textLocation
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Barcode entity, int offset) {
        // Overwrites all three fields of an existing object instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodeType(cursor.getInt(offset + 1));
        entity.setTextLocation(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Barcode entity, long rowId) {
        // The SQLite row id becomes the entity's key because _id is the INTEGER PRIMARY KEY and so
        // equals the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Barcode entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Barcode entity) {
        // Unlike getKey, this does not accept a null entity and throws NullPointerException on
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this entity be updated as well as inserted.
        return true;
    }
    
}
