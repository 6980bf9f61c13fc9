/*
 * Converts Serial objects to rows of the SERIAL table and back for greenDAO. Six columns, id,
 * ivId, prefix, profix, start and increase, keep one order across Properties, createTable, the two
 * bindValues overloads and the readEntity pair, and updateKeyAfterInsert writes SQLite's new row
 * id onto each inserted object.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Serial;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SERIAL". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class SerialDao extends AbstractDao<Serial, Long> {

    public static final String TABLENAME = "SERIAL";

    /**
     * Properties of entity Serial.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IvId is a nullable Long but not a key column: only Id passes true as the fourth
         * argument.
         */
        public final static Property IvId = new Property(1, Long.class, "ivId", false, "IV_ID");
        public final static Property Prefix = new Property(2, String.class, "prefix", false, "PREFIX");
        public final static Property Profix = new Property(3, String.class, "profix", false, "PROFIX");
        public final static Property Start = new Property(4, String.class, "start", false, "START");
        public final static Property Increase = new Property(5, int.class, "increase", false, "INCREASE");
    }


    public SerialDao(DaoConfig config) {
        super(config);
    }
    
    public SerialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from _id, every column but INCREASE accepts NULL, since those fields are objects
        // that may be null; INCREASE comes from an int and is always set.
        db.execSQL("CREATE TABLE " + constraint + "\"SERIAL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IV_ID\" INTEGER," + // 1: ivId
                "\"PREFIX\" TEXT," + // 2: prefix
                "\"PROFIX\" TEXT," + // 3: profix
                "\"START\" TEXT," + // 4: start
                "\"INCREASE\" INTEGER NOT NULL );"); // 5: increase
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERIAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Serial entity) {
        // Needed because each null field below skips its bind; after this clear a skipped
        // parameter is NULL, not the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // ivId is bound as an integer only when present, so a null ivId is stored as NULL rather
        // than 0.
        Long ivId = entity.getIvId();
        if (ivId != null) {
            stmt.bindLong(2, ivId);
        }

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(3, prefix);
        }

        String profix = entity.getProfix();
        if (profix != null) {
            stmt.bindString(4, profix);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(5, start);
        }
        // increase is the last parameter, 6, one past its ordinal 5.
        stmt.bindLong(6, entity.getIncrease());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Serial entity) {
        // greenDAO chooses an overload by statement type, so a difference between the two would
        // store different rows for the same Serial.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ivId = entity.getIvId();
        if (ivId != null) {
            stmt.bindLong(2, ivId);
        }

        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(3, prefix);
        }

        String profix = entity.getProfix();
        if (profix != null) {
            stmt.bindString(4, profix);
        }

        String start = entity.getStart();
        if (start != null) {
            stmt.bindString(5, start);
        }
        stmt.bindLong(6, entity.getIncrease());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; with offset 0 that is column 0, and a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Serial readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k; with offset 0, ivId comes from column 1 and increase
        // from column 5, and NULL text or ivId columns give null fields.
        Serial entity = new Serial( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ivId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prefix
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // profix
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // start
            cursor.getInt(offset + 5) // increase
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Serial entity, int offset) {
        // Refreshes an existing object field by field, in the same column order as the constructor
        // form, so holders of this object see the row's current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIvId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPrefix(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProfix(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIncrease(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Serial entity, long rowId) {
        // Example: inserting a Serial with a null id that SQLite stores as row 3 leaves getId() at
        // 3, so hasKey is true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Serial entity) {
        // A null entity gives a null key here, whereas hasKey dereferences its argument and throws
        // for null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Serial entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
