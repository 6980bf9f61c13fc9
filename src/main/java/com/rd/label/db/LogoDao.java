/*
 * Converts Logo objects to rows of the LOGO table and back for greenDAO, with one column order,
 * id, name, networkPath, fromNet, isblack, greyValue, kept by Properties, createTable, the bind
 * indexes and the cursor offsets. Statements are filled by bindValues, objects are built or
 * refreshed by the readEntity pair, and updateKeyAfterInsert copies SQLite's new row id onto an
 * inserted object.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Logo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGO". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class LogoDao extends AbstractDao<Logo, Long> {

    public static final String TABLENAME = "LOGO";

    /**
     * Properties of entity Logo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only property whose fourth argument marks it as the primary key; the other
         * five are plain columns whose ordinals are the read offsets and one less than the bind
         * indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NetworkPath = new Property(2, String.class, "networkPath", false, "NETWORK_PATH");
        public final static Property FromNet = new Property(3, boolean.class, "fromNet", false, "FROM_NET");
        public final static Property Isblack = new Property(4, boolean.class, "isblack", false, "ISBLACK");
        public final static Property GreyValue = new Property(5, int.class, "greyValue", false, "GREY_VALUE");
    }


    public LogoDao(DaoConfig config) {
        super(config);
    }
    
    public LogoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and NETWORK_PATH are the only non-key columns that accept NULL; the three NOT NULL
        // columns come from primitive getters, so they always get a value.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NETWORK_PATH\" TEXT," + // 2: networkPath
                "\"FROM_NET\" INTEGER NOT NULL ," + // 3: fromNet
                "\"ISBLACK\" INTEGER NOT NULL ," + // 4: isblack
                "\"GREY_VALUE\" INTEGER NOT NULL );"); // 5: greyValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Logo entity) {
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        // Null strings stay unbound, which the clearBindings call above turns into NULL rather
        // than a value left from an earlier entity.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String networkPath = entity.getNetworkPath();
        if (networkPath != null) {
            stmt.bindString(3, networkPath);
        }
        // Both flags are stored as 1 or 0 at parameters 4 and 5, one past their ordinals 3 and 4.
        stmt.bindLong(4, entity.getFromNet() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsblack() ? 1L: 0L);
        stmt.bindLong(6, entity.getGreyValue());
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Logo entity) {
        // greenDAO picks an overload by statement type, so any difference between the two would
        // make the stored row depend on which path ran.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String networkPath = entity.getNetworkPath();
        if (networkPath != null) {
            stmt.bindString(3, networkPath);
        }
        stmt.bindLong(4, entity.getFromNet() ? 1L: 0L);
        stmt.bindLong(5, entity.getIsblack() ? 1L: 0L);
        stmt.bindLong(6, entity.getGreyValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Logo readEntity(Cursor cursor, int offset) {
        // Reads column k at offset + k; a NULL name or networkPath becomes null, and fromNet or
        // isblack is true for any nonzero stored value.
        Logo entity = new Logo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // networkPath
            cursor.getShort(offset + 3) != 0, // fromNet
            cursor.getShort(offset + 4) != 0, // isblack
            cursor.getInt(offset + 5) // greyValue
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Logo entity, int offset) {
        // Refreshes an existing Logo in place, reading exactly the columns the constructor form
        // reads, so a refreshed object matches a newly built one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNetworkPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromNet(cursor.getShort(offset + 3) != 0);
        entity.setIsblack(cursor.getShort(offset + 4) != 0);
        entity.setGreyValue(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Logo entity, long rowId) {
        // Example: a Logo inserted with a null id and stored as row 5 ends with getId() equal to
        // 5, so hasKey returns true from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Logo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Logo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
