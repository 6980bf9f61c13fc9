/*
 * Converts ITime objects to rows of the ITIME table and back for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads fill insert and update statements, and
 * the readEntity pair builds or refreshes an object from a cursor row. All of them rely on one
 * column order, id first and is12 last, shared by Properties, the CREATE TABLE text, the bind
 * indexes and the cursor offsets. After an insert, updateKeyAfterInsert stores the new row id on
 * the object.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.ITime;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ITIME". Column k is ordinal k in Properties, bound at k + 1 and read at offset + k.
*/
public class ITimeDao extends AbstractDao<ITime, Long> {

    public static final String TABLENAME = "ITIME";

    /**
     * Properties of entity ITime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the offsets added in the read methods and one less than the bind
         * indexes; renumbering one place alone shifts every later column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        public final static Property DateFormat = new Property(8, String.class, "dateFormat", false, "DATE_FORMAT");
        public final static Property TimeFormat = new Property(9, String.class, "timeFormat", false, "TIME_FORMAT");
        public final static Property Is12 = new Property(10, boolean.class, "is12", false, "IS12");
    }


    public ITimeDao(DaoConfig config) {
        super(config);
    }
    
    public ITimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column takes a key chosen by SQLite when a NULL is inserted; only DATE_FORMAT
        // and TIME_FORMAT allow NULL, matching the two fields bound conditionally below.
        db.execSQL("CREATE TABLE " + constraint + "\"ITIME\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"HOUR\" INTEGER NOT NULL ," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 7: second
                "\"DATE_FORMAT\" TEXT," + // 8: dateFormat
                "\"TIME_FORMAT\" TEXT," + // 9: timeFormat
                "\"IS12\" INTEGER NOT NULL );"); // 10: is12
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ITime entity) {
        // The statement is reused between entities, and a null field skips its bind, so without
        // this clear a null dateFormat would insert the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters count from 1, so each index is the Properties ordinal plus one: time, ordinal
        // 1, binds at 2, and second, ordinal 7, at 8.
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSecond());

        String dateFormat = entity.getDateFormat();
        if (dateFormat != null) {
            stmt.bindString(9, dateFormat);
        }

        String timeFormat = entity.getTimeFormat();
        if (timeFormat != null) {
            stmt.bindString(10, timeFormat);
        }
        // Stored as 1 or 0; the read methods turn any nonzero value back into true.
        stmt.bindLong(11, entity.isIs12() ? 1L: 0L);
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ITime entity) {
        // The framework calls whichever overload fits the statement it holds, so a column changed
        // in only one of them would store different rows depending on that path.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSecond());

        String dateFormat = entity.getDateFormat();
        if (dateFormat != null) {
            stmt.bindString(9, dateFormat);
        }

        String timeFormat = entity.getTimeFormat();
        if (timeFormat != null) {
            stmt.bindString(10, timeFormat);
        }
        stmt.bindLong(11, entity.isIs12() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ITime readEntity(Cursor cursor, int offset) {
        // Column k is read at offset + k, so a joined row can hold other columns first; with
        // offset 4, id comes from column 4 and is12 from column 14.
        ITime entity = new ITime( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.getInt(offset + 2), // year
            cursor.getInt(offset + 3), // month
            cursor.getInt(offset + 4), // day
            cursor.getInt(offset + 5), // hour
            cursor.getInt(offset + 6), // minute
            cursor.getInt(offset + 7), // second
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dateFormat
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // timeFormat
            cursor.getShort(offset + 10) != 0 // is12
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ITime entity, int offset) {
        // Overwrites every field of an existing object rather than creating one, so other holders
        // of that object see the current row; it must read the same columns as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        entity.setSecond(cursor.getInt(offset + 7));
        entity.setDateFormat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTimeFormat(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs12(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ITime entity, long rowId) {
        // rowId is SQLite's id for the new row; if an ITime inserted with a null id is stored as
        // row 12, getId() returns 12 afterwards and hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ITime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ITime entity) {
        // Only the id decides; a null entity throws here, unlike getKey, which returns null for
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
