/*
 * Maps Templet objects to rows of the TEMPLET SQLite table for the greenDAO base class, which
 * calls into this class to fill statements and rebuild objects. Writing goes through bindValues,
 * which fills 32 statement parameters in column order, and reading goes through readEntity, which
 * pulls the same 32 columns from a cursor starting at a given offset. The property ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets must all agree: ordinal n is
 * bind index n+1 and cursor column offset+n. When built with a session, the DAO hands that session
 * to each entity it attaches.
 */
package com.rd.label.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rd.label.core.Templet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEMPLET".
*/
public class TempletDao extends AbstractDao<Templet, Long> {

    /**
     * Table name matching the literal used in createTable and dropTable, so other code can refer
     * to the table without retyping it.
     */
    public static final String TABLENAME = "TEMPLET";

    /**
     * Properties of entity Templet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only one flagged as primary key, and its column is _id. The ordinal is the cursor
         * offset used in readEntity, so inserting or reordering a property means renumbering every
         * later entry and the matching binds and reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property LabelName = new Property(2, String.class, "labelName", false, "LABEL_NAME");
        /**
         * float properties map to REAL NOT NULL columns, int and boolean ones to INTEGER NOT NULL,
         * and String ones to nullable TEXT.
         */
        public final static Property LabelWidth = new Property(3, float.class, "labelWidth", false, "LABEL_WIDTH");
        public final static Property LabelHeight = new Property(4, float.class, "labelHeight", false, "LABEL_HEIGHT");
        public final static Property PaperType = new Property(5, int.class, "paperType", false, "PAPER_TYPE");
        public final static Property Direction = new Property(6, int.class, "direction", false, "DIRECTION");
        /**
         * Booleans are stored as INTEGER 1 or 0, written that way in bindValues and turned back
         * into boolean by testing for non-zero.
         */
        public final static Property LineLabel = new Property(7, boolean.class, "lineLabel", false, "LINE_LABEL");
        public final static Property TailDiretion = new Property(8, int.class, "tailDiretion", false, "TAIL_DIRETION");
        public final static Property TailLength = new Property(9, float.class, "tailLength", false, "TAIL_LENGTH");
        public final static Property OnBackgroud = new Property(10, boolean.class, "onBackgroud", false, "ON_BACKGROUD");
        public final static Property ColorValue = new Property(11, int.class, "colorValue", false, "COLOR_VALUE");
        public final static Property BackgroundPath = new Property(12, String.class, "backgroundPath", false, "BACKGROUND_PATH");
        public final static Property BackgroundUrl = new Property(13, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property TempletTime = new Property(14, String.class, "templetTime", false, "TEMPLET_TIME");
        public final static Property FromNet = new Property(15, boolean.class, "fromNet", false, "FROM_NET");
        public final static Property PicPath = new Property(16, String.class, "picPath", false, "PIC_PATH");
        public final static Property NetworkPicPath = new Property(17, String.class, "networkPicPath", false, "NETWORK_PIC_PATH");
        public final static Property SaveType = new Property(18, int.class, "saveType", false, "SAVE_TYPE");
        public final static Property IsPrinted = new Property(19, boolean.class, "isPrinted", false, "IS_PRINTED");
        public final static Property PrintNum = new Property(20, int.class, "printNum", false, "PRINT_NUM");
        public final static Property IsSharePic = new Property(21, boolean.class, "isSharePic", false, "IS_SHARE_PIC");
        public final static Property IsSerial = new Property(22, boolean.class, "isSerial", false, "IS_SERIAL");
        public final static Property FrameWidth = new Property(23, float.class, "frameWidth", false, "FRAME_WIDTH");
        public final static Property FrameHeight = new Property(24, float.class, "frameHeight", false, "FRAME_HEIGHT");
        public final static Property WidthPixels = new Property(25, float.class, "widthPixels", false, "WIDTH_PIXELS");
        public final static Property HeightPixels = new Property(26, float.class, "heightPixels", false, "HEIGHT_PIXELS");
        public final static Property Total = new Property(27, int.class, "total", false, "TOTAL");
        /**
         * Example of the ordinal rule: Index has ordinal 28, so bindValues binds it at parameter
         * 29 and readEntity reads it from cursor column offset + 28.
         */
        public final static Property Index = new Property(28, int.class, "index", false, "INDEX");
        public final static Property Scale = new Property(29, float.class, "scale", false, "SCALE");
        public final static Property Folder = new Property(30, String.class, "folder", false, "FOLDER");
        public final static Property NoValue = new Property(31, boolean.class, "noValue", false, "NO_VALUE");
    }

    /**
     * Session handed to each attached entity; it stays null when the one-argument constructor is
     * used, so entities attached then receive null.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO without a session; the base class gets only the config.
     */
    public TempletDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps its own reference to the session because attachEntity needs it.
     */
    public TempletDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TEMPLET", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets INDEX, an SQL keyword, serve as a column
        // name; a NULL written to the INTEGER PRIMARY KEY _id makes SQLite pick a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPLET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"LABEL_NAME\" TEXT," + // 2: labelName
                "\"LABEL_WIDTH\" REAL NOT NULL ," + // 3: labelWidth
                "\"LABEL_HEIGHT\" REAL NOT NULL ," + // 4: labelHeight
                "\"PAPER_TYPE\" INTEGER NOT NULL ," + // 5: paperType
                "\"DIRECTION\" INTEGER NOT NULL ," + // 6: direction
                "\"LINE_LABEL\" INTEGER NOT NULL ," + // 7: lineLabel
                "\"TAIL_DIRETION\" INTEGER NOT NULL ," + // 8: tailDiretion
                "\"TAIL_LENGTH\" REAL NOT NULL ," + // 9: tailLength
                "\"ON_BACKGROUD\" INTEGER NOT NULL ," + // 10: onBackgroud
                "\"COLOR_VALUE\" INTEGER NOT NULL ," + // 11: colorValue
                "\"BACKGROUND_PATH\" TEXT," + // 12: backgroundPath
                "\"BACKGROUND_URL\" TEXT," + // 13: backgroundUrl
                "\"TEMPLET_TIME\" TEXT," + // 14: templetTime
                "\"FROM_NET\" INTEGER NOT NULL ," + // 15: fromNet
                "\"PIC_PATH\" TEXT," + // 16: picPath
                "\"NETWORK_PIC_PATH\" TEXT," + // 17: networkPicPath
                "\"SAVE_TYPE\" INTEGER NOT NULL ," + // 18: saveType
                "\"IS_PRINTED\" INTEGER NOT NULL ," + // 19: isPrinted
                "\"PRINT_NUM\" INTEGER NOT NULL ," + // 20: printNum
                "\"IS_SHARE_PIC\" INTEGER NOT NULL ," + // 21: isSharePic
                "\"IS_SERIAL\" INTEGER NOT NULL ," + // 22: isSerial
                "\"FRAME_WIDTH\" REAL NOT NULL ," + // 23: frameWidth
                "\"FRAME_HEIGHT\" REAL NOT NULL ," + // 24: frameHeight
                "\"WIDTH_PIXELS\" REAL NOT NULL ," + // 25: widthPixels
                "\"HEIGHT_PIXELS\" REAL NOT NULL ," + // 26: heightPixels
                "\"TOTAL\" INTEGER NOT NULL ," + // 27: total
                "\"INDEX\" INTEGER NOT NULL ," + // 28: index
                "\"SCALE\" REAL NOT NULL ," + // 29: scale
                "\"FOLDER\" TEXT," + // 30: folder
                "\"NO_VALUE\" INTEGER NOT NULL );"); // 31: noValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPLET\"";
        db.execSQL(sql);
    }

    /**
     * Copies the entity into a prepared statement whose parameters follow the column order,
     * binding parameter n+1 from property n. This overload serves greenDAO's Database abstraction;
     * the SQLiteStatement overload below must stay identical to it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Templet entity) {
        // Statements are reused across entities, so earlier bindings are cleared first; a
        // parameter skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound so the insert writes NULL into _id and SQLite assigns a new
        // row id, which updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Nullable strings are bound only when present; a null leaves the parameter NULL, which
        // the TEXT column accepts.
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
        // Floats widen to double for binding; readEntity narrows them back with getFloat.
        stmt.bindDouble(4, entity.getLabelWidth());
        stmt.bindDouble(5, entity.getLabelHeight());
        stmt.bindLong(6, entity.getPaperType());
        stmt.bindLong(7, entity.getDirection());
        // true binds 1 and false binds 0; readEntity treats any non-zero value as true.
        stmt.bindLong(8, entity.getLineLabel() ? 1L: 0L);
        stmt.bindLong(9, entity.getTailDiretion());
        stmt.bindDouble(10, entity.getTailLength());
        stmt.bindLong(11, entity.getOnBackgroud() ? 1L: 0L);
        stmt.bindLong(12, entity.getColorValue());
 
        String backgroundPath = entity.getBackgroundPath();
        if (backgroundPath != null) {
            stmt.bindString(13, backgroundPath);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(14, backgroundUrl);
        }
 
        String templetTime = entity.getTempletTime();
        if (templetTime != null) {
            stmt.bindString(15, templetTime);
        }
        stmt.bindLong(16, entity.getFromNet() ? 1L: 0L);
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(17, picPath);
        }
 
        String networkPicPath = entity.getNetworkPicPath();
        if (networkPicPath != null) {
            stmt.bindString(18, networkPicPath);
        }
        stmt.bindLong(19, entity.getSaveType());
        stmt.bindLong(20, entity.getIsPrinted() ? 1L: 0L);
        stmt.bindLong(21, entity.getPrintNum());
        stmt.bindLong(22, entity.getIsSharePic() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSerial() ? 1L: 0L);
        stmt.bindDouble(24, entity.getFrameWidth());
        stmt.bindDouble(25, entity.getFrameHeight());
        stmt.bindDouble(26, entity.getWidthPixels());
        stmt.bindDouble(27, entity.getHeightPixels());
        stmt.bindLong(28, entity.getTotal());
        stmt.bindLong(29, entity.getIndex());
        stmt.bindDouble(30, entity.getScale());
 
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(31, folder);
        }
        // The last parameter, 32, matches the 32nd column NO_VALUE; the highest index must equal
        // the number of columns in createTable.
        stmt.bindLong(32, entity.getNoValue() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
     * change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Templet entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
        stmt.bindDouble(4, entity.getLabelWidth());
        stmt.bindDouble(5, entity.getLabelHeight());
        stmt.bindLong(6, entity.getPaperType());
        stmt.bindLong(7, entity.getDirection());
        stmt.bindLong(8, entity.getLineLabel() ? 1L: 0L);
        stmt.bindLong(9, entity.getTailDiretion());
        stmt.bindDouble(10, entity.getTailLength());
        stmt.bindLong(11, entity.getOnBackgroud() ? 1L: 0L);
        stmt.bindLong(12, entity.getColorValue());
 
        String backgroundPath = entity.getBackgroundPath();
        if (backgroundPath != null) {
            stmt.bindString(13, backgroundPath);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(14, backgroundUrl);
        }
 
        String templetTime = entity.getTempletTime();
        if (templetTime != null) {
            stmt.bindString(15, templetTime);
        }
        stmt.bindLong(16, entity.getFromNet() ? 1L: 0L);
 
        String picPath = entity.getPicPath();
        if (picPath != null) {
            stmt.bindString(17, picPath);
        }
 
        String networkPicPath = entity.getNetworkPicPath();
        if (networkPicPath != null) {
            stmt.bindString(18, networkPicPath);
        }
        stmt.bindLong(19, entity.getSaveType());
        stmt.bindLong(20, entity.getIsPrinted() ? 1L: 0L);
        stmt.bindLong(21, entity.getPrintNum());
        stmt.bindLong(22, entity.getIsSharePic() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsSerial() ? 1L: 0L);
        stmt.bindDouble(24, entity.getFrameWidth());
        stmt.bindDouble(25, entity.getFrameHeight());
        stmt.bindDouble(26, entity.getWidthPixels());
        stmt.bindDouble(27, entity.getHeightPixels());
        stmt.bindLong(28, entity.getTotal());
        stmt.bindLong(29, entity.getIndex());
        stmt.bindDouble(30, entity.getScale());
 
        String folder = entity.getFolder();
        if (folder != null) {
            stmt.bindString(31, folder);
        }
        stmt.bindLong(32, entity.getNoValue() ? 1L: 0L);
    }

    /**
     * Runs when the base class attaches an entity; the base registration happens first, then the
     * entity receives this DAO's session.
     */
    @Override
    protected final void attachEntity(Templet entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from the cursor column at offset, returning null when that column
     * is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Templet readEntity(Cursor cursor, int offset) {
        // Builds a new Templet through its all-fields constructor, whose argument order must match
        // the column order; offset lets the row start partway along the cursor, for example when
        // other columns come first. Nullable TEXT columns give null when NULL, while primitive
        // columns are read directly since createTable declares them NOT NULL.
        Templet entity = new Templet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // labelName
            cursor.getFloat(offset + 3), // labelWidth
            cursor.getFloat(offset + 4), // labelHeight
            cursor.getInt(offset + 5), // paperType
            cursor.getInt(offset + 6), // direction
            cursor.getShort(offset + 7) != 0, // lineLabel
            cursor.getInt(offset + 8), // tailDiretion
            cursor.getFloat(offset + 9), // tailLength
            cursor.getShort(offset + 10) != 0, // onBackgroud
            cursor.getInt(offset + 11), // colorValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // backgroundPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // backgroundUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // templetTime
            cursor.getShort(offset + 15) != 0, // fromNet
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // picPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // networkPicPath
            cursor.getInt(offset + 18), // saveType
            cursor.getShort(offset + 19) != 0, // isPrinted
            cursor.getInt(offset + 20), // printNum
            cursor.getShort(offset + 21) != 0, // isSharePic
            cursor.getShort(offset + 22) != 0, // isSerial
            cursor.getFloat(offset + 23), // frameWidth
            cursor.getFloat(offset + 24), // frameHeight
            cursor.getFloat(offset + 25), // widthPixels
            cursor.getFloat(offset + 26), // heightPixels
            cursor.getInt(offset + 27), // total
            cursor.getInt(offset + 28), // index
            cursor.getFloat(offset + 29), // scale
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // folder
            cursor.getShort(offset + 31) != 0 // noValue
        );
        // The returned object is not yet tied to a session here; attaching is left to the base
        // class.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Templet entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // offsets as the constructor-based readEntity; a column added there must be added here
        // too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelWidth(cursor.getFloat(offset + 3));
        entity.setLabelHeight(cursor.getFloat(offset + 4));
        entity.setPaperType(cursor.getInt(offset + 5));
        entity.setDirection(cursor.getInt(offset + 6));
        entity.setLineLabel(cursor.getShort(offset + 7) != 0);
        entity.setTailDiretion(cursor.getInt(offset + 8));
        entity.setTailLength(cursor.getFloat(offset + 9));
        entity.setOnBackgroud(cursor.getShort(offset + 10) != 0);
        entity.setColorValue(cursor.getInt(offset + 11));
        entity.setBackgroundPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBackgroundUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTempletTime(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFromNet(cursor.getShort(offset + 15) != 0);
        entity.setPicPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNetworkPicPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSaveType(cursor.getInt(offset + 18));
        entity.setIsPrinted(cursor.getShort(offset + 19) != 0);
        entity.setPrintNum(cursor.getInt(offset + 20));
        entity.setIsSharePic(cursor.getShort(offset + 21) != 0);
        entity.setIsSerial(cursor.getShort(offset + 22) != 0);
        entity.setFrameWidth(cursor.getFloat(offset + 23));
        entity.setFrameHeight(cursor.getFloat(offset + 24));
        entity.setWidthPixels(cursor.getFloat(offset + 25));
        entity.setHeightPixels(cursor.getFloat(offset + 26));
        entity.setTotal(cursor.getInt(offset + 27));
        entity.setIndex(cursor.getInt(offset + 28));
        entity.setScale(cursor.getFloat(offset + 29));
        entity.setFolder(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNoValue(cursor.getShort(offset + 31) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Templet entity, long rowId) {
        // Writes the row id SQLite chose on insert back into the entity and returns it as the key;
        // an entity inserted with a null id and given row id 7 ends up with getId() of 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Templet entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Templet entity) {
        // Expects a non-null entity; true once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored Templet rows may be updated in place.
        return true;
    }
    
}
