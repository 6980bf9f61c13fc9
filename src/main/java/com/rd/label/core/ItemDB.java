/*
 * Stores one label item as a row whose plain fields are columns, while each content part (text,
 * barcode, time, serial, shape, table, logo) is a separate entity linked through a foreign key
 * field. Each part getter compares that key with the key it last resolved. When they differ, it
 * loads the part from the attached DaoSession and caches it. Each part setter stores the object,
 * copies the object's id into the key and marks that key resolved. __setDaoSession must have been
 * called before a getter has to load anything, or the getter throws.
 */
package com.rd.label.core;

import com.rd.label.db.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Stored form of an Item (table ITEM_DB). Each part (text, barcode, time, serial, shape, table,
 * logo) is a row of its own table referenced by its *Id and loaded on first access. The public
 * fields are also the JSON form of a template's items, so the session fields are transient.
 */
public class ItemDB {
    /**
     * Null until __setDaoSession runs. While it is null, any part getter whose key is not yet
     * resolved throws DaoException.
     */
    private transient DaoSession daoSession;
    private Long id;
    public Long templetId;
    public int type;
    public float left;
    public float top;
    public float width;
    public float height;
    public int scale;
    public int rotate;
    public String content;
    public String pic;
    public String datas;
    public int index;
    public boolean needPrint;
    public String excelname;
    public String exceldatas;
    public int excelcloum;
    public int variable;
    public boolean lock;
    /**
     * Foreign keys of the parts, one per part. A getter treats a change to one of these as a
     * reason to reload that part on its next call.
     */
    public Long textId;
    public Long barcodeId;
    public Long timeId;
    public Long serialId;
    public Long shapeId;
    public Long tableId;
    public Long logoId;
    /**
     * Cached parts, public so that the JSON form carries them. Reading them directly skips the
     * lazy load, so after a key changes the field may still hold the old part until its getter
     * runs.
     */
    public Text text;
    public Barcode barcode;
    public ITime time;
    public Serial serial;
    public Shape shape;
    public TableDB table;
    public Logo logo;
    /**
     * Key that each cached part was loaded or set for. For example, if textId changes from 5 to 8
     * while text__resolvedKey is still 5, the next getText loads row 8.
     */
    private transient Long text__resolvedKey;
    private transient Long barcode__resolvedKey;
    private transient Long time__resolvedKey;
    private transient Long serial__resolvedKey;
    private transient Long shape__resolvedKey;
    private transient Long table__resolvedKey;
    private transient Long logo__resolvedKey;

    /**
     * Leaves every key, part and the session null. Any part getter therefore throws until a
     * session is attached, unless a setter has first marked a non-null key as resolved.
     */
    public ItemDB() {
    }

    /**
     * Takes only column values. The parts and resolved keys stay null, so the first call to each
     * part getter always goes to the session.
     */
    public ItemDB(Long id, Long templetId, int type, float left, float top, float width, float height, int scale, int rotate, String content, String pic, String datas, int index, boolean needPrint, String excelname, String exceldatas, int excelcloum, int variable, boolean lock, Long textId, Long barcodeId, Long timeId, Long serialId, Long shapeId, Long tableId, Long logoId) {
        this.id = id;
        this.templetId = templetId;
        this.type = type;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.rotate = rotate;
        this.content = content;
        this.pic = pic;
        this.datas = datas;
        this.index = index;
        this.needPrint = needPrint;
        this.excelname = excelname;
        this.exceldatas = exceldatas;
        this.excelcloum = excelcloum;
        this.variable = variable;
        this.lock = lock;
        this.textId = textId;
        this.barcodeId = barcodeId;
        this.timeId = timeId;
        this.serialId = serialId;
        this.shapeId = shapeId;
        this.tableId = tableId;
        this.logoId = logoId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTempletId() {
        return this.templetId;
    }

    public void setTempletId(Long templetId) {
        this.templetId = templetId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getLeft() {
        return this.left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return this.top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getScale() {
        return this.scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getRotate() {
        return this.rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDatas() {
        return this.datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getNeedPrint() {
        return this.needPrint;
    }

    public void setNeedPrint(boolean needPrint) {
        this.needPrint = needPrint;
    }

    public String getExcelname() {
        return this.excelname;
    }

    public void setExcelname(String excelname) {
        this.excelname = excelname;
    }

    public String getExceldatas() {
        return this.exceldatas;
    }

    public void setExceldatas(String exceldatas) {
        this.exceldatas = exceldatas;
    }

    public int getExcelcloum() {
        return this.excelcloum;
    }

    public void setExcelcloum(int excelcloum) {
        this.excelcloum = excelcloum;
    }

    public int getVariable() {
        return this.variable;
    }

    public void setVariable(int variable) {
        this.variable = variable;
    }

    public boolean getLock() {
        return this.lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public Long getTextId() {
        return this.textId;
    }

    public void setTextId(Long textId) {
        this.textId = textId;
    }

    public Long getBarcodeId() {
        return this.barcodeId;
    }

    public void setBarcodeId(Long barcodeId) {
        this.barcodeId = barcodeId;
    }

    public Long getTimeId() {
        return this.timeId;
    }

    public void setTimeId(Long timeId) {
        this.timeId = timeId;
    }

    public Long getSerialId() {
        return this.serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public Long getShapeId() {
        return this.shapeId;
    }

    public void setShapeId(Long shapeId) {
        this.shapeId = shapeId;
    }

    public Long getTableId() {
        return this.tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public Long getLogoId() {
        return this.logoId;
    }

    public void setLogoId(Long logoId) {
        this.logoId = logoId;
    }

    /** To-one relationship, resolved on first access. */
    public Text getText() {
        // The key is read once, so the load and the resolved key recorded afterwards use the same
        // value.
        Long __key = this.textId;
        // This branch runs when nothing is resolved yet or the key has changed. A null textId with
        // a null resolved key takes this branch on every call, so the cache never settles for an
        // item without text.
        if (text__resolvedKey == null || !text__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An object that is not attached fails here instead of returning a part that may
                // be stale or missing.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the paired write of the part and its resolved
            // key is synchronized, so the two are always updated together.
            Text textNew = daoSession.getTextDao().load(__key);
            synchronized (this) {
                text = textNew;
                text__resolvedKey = __key;
            }
        }
        return text;
    }

    /**
     * textId becomes the given part's id, so pass a part that is already saved. For example, a
     * part with a null id sets textId and text__resolvedKey to null. getText then ignores this
     * object and goes to the session again, throwing if none is attached.
     */
    public void setText(Text text) {
        synchronized (this) {
            this.text = text;
            textId = text == null ? null : text.getId();
            text__resolvedKey = textId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Barcode getBarcode() {
        Long __key = this.barcodeId;
        if (barcode__resolvedKey == null || !barcode__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same resolve-on-key-change steps as getText, loading from the BARCODE table's DAO.
            Barcode barcodeNew = daoSession.getBarcodeDao().load(__key);
            synchronized (this) {
                barcode = barcodeNew;
                barcode__resolvedKey = __key;
            }
        }
        return barcode;
    }

    /**
     * Same pairing as setText: barcodeId follows the part's id, including null.
     */
    public void setBarcode(Barcode barcode) {
        synchronized (this) {
            this.barcode = barcode;
            barcodeId = barcode == null ? null : barcode.getId();
            barcode__resolvedKey = barcodeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ITime getTime() {
        Long __key = this.timeId;
        if (time__resolvedKey == null || !time__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the date/time DAO. time here is this item's ITime part, not ITime's
            // own millisecond field.
            ITime timeNew = daoSession.getITimeDao().load(__key);
            synchronized (this) {
                time = timeNew;
                time__resolvedKey = __key;
            }
        }
        return time;
    }

    public void setTime(ITime time) {
        synchronized (this) {
            this.time = time;
            timeId = time == null ? null : time.getId();
            time__resolvedKey = timeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Serial getSerial() {
        Long __key = this.serialId;
        if (serial__resolvedKey == null || !serial__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the serial DAO with the same key check.
            Serial serialNew = daoSession.getSerialDao().load(__key);
            synchronized (this) {
                serial = serialNew;
                serial__resolvedKey = __key;
            }
        }
        return serial;
    }

    public void setSerial(Serial serial) {
        synchronized (this) {
            this.serial = serial;
            serialId = serial == null ? null : serial.getId();
            serial__resolvedKey = serialId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Shape getShape() {
        Long __key = this.shapeId;
        if (shape__resolvedKey == null || !shape__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the shape DAO with the same key check.
            Shape shapeNew = daoSession.getShapeDao().load(__key);
            synchronized (this) {
                shape = shapeNew;
                shape__resolvedKey = __key;
            }
        }
        return shape;
    }

    public void setShape(Shape shape) {
        synchronized (this) {
            this.shape = shape;
            shapeId = shape == null ? null : shape.getId();
            shape__resolvedKey = shapeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TableDB getTable() {
        Long __key = this.tableId;
        if (table__resolvedKey == null || !table__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads only the table row. Its cells are fetched later, on the first call to the
            // loaded TableDB's own getTableItems.
            TableDB tableNew = daoSession.getTableDBDao().load(__key);
            synchronized (this) {
                table = tableNew;
                table__resolvedKey = __key;
            }
        }
        return table;
    }

    public void setTable(TableDB table) {
        synchronized (this) {
            this.table = table;
            // A table built in memory with no id leaves tableId null, so getTable goes back to the
            // session instead of returning this table.
            tableId = table == null ? null : table.getId();
            table__resolvedKey = tableId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Logo getLogo() {
        Long __key = this.logoId;
        if (logo__resolvedKey == null || !logo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loaded through the logo DAO with the same key check.
            Logo logoNew = daoSession.getLogoDao().load(__key);
            synchronized (this) {
                logo = logoNew;
                logo__resolvedKey = __key;
            }
        }
        return logo;
    }

    public void setLogo(Logo logo) {
        synchronized (this) {
            this.logo = logo;
            // Same pairing as the other setters: logoId follows logo.getId().
            logoId = logo == null ? null : logo.getId();
            logo__resolvedKey = logoId;
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Replaces the session without clearing cached parts or resolved keys. Parts already
        // resolved keep coming from the earlier session's objects until their key changes.
        this.daoSession = daoSession;
    }
}
