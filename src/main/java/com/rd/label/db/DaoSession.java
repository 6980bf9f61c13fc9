/*
 * Builds one DAO per entity class over a single Database and registers each under its entity
 * class, so the session's generic insert, load, query and delete calls find the right DAO for an
 * object. Every DAO receives its own copy of the shared DaoConfig, with an identity scope of the
 * requested type. The getters return those same instances for the life of the session.
 */
package com.rd.label.db;

import com.rd.label.core.Barcode;
import com.rd.label.core.ITime;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Logo;
import com.rd.label.core.Serial;
import com.rd.label.core.Shape;
import com.rd.label.core.TableDB;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.core.Text;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * One DAO per entity, each registered so that insert/update/delete/loadAll/queryBuilder of this
 * session accept every entity class.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each is assigned once in the constructor, so repeated getter calls share one DAO and one
     * entity cache.
     */
    private final TempletDao templetDao;
    private final ItemDBDao itemDBDao;
    private final TextDao textDao;
    private final BarcodeDao barcodeDao;
    private final ITimeDao iTimeDao;
    private final SerialDao serialDao;
    private final ShapeDao shapeDao;
    private final TableDBDao tableDBDao;
    private final TableItemDao tableItemDao;
    private final LogoDao logoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Registering right after construction ties Templet.class to templetDao; an entity class
        // left unregistered would leave the session's generic calls with no DAO to route that
        // class to.
        templetDao = new TempletDao(config(daoConfigMap, TempletDao.class, type), this);
        registerDao(Templet.class, templetDao);
        itemDBDao = new ItemDBDao(config(daoConfigMap, ItemDBDao.class, type), this);
        registerDao(ItemDB.class, itemDBDao);
        textDao = new TextDao(config(daoConfigMap, TextDao.class, type), this);
        registerDao(Text.class, textDao);
        barcodeDao = new BarcodeDao(config(daoConfigMap, BarcodeDao.class, type), this);
        registerDao(Barcode.class, barcodeDao);
        iTimeDao = new ITimeDao(config(daoConfigMap, ITimeDao.class, type), this);
        registerDao(ITime.class, iTimeDao);
        serialDao = new SerialDao(config(daoConfigMap, SerialDao.class, type), this);
        registerDao(Serial.class, serialDao);
        shapeDao = new ShapeDao(config(daoConfigMap, ShapeDao.class, type), this);
        registerDao(Shape.class, shapeDao);
        tableDBDao = new TableDBDao(config(daoConfigMap, TableDBDao.class, type), this);
        registerDao(TableDB.class, tableDBDao);
        tableItemDao = new TableItemDao(config(daoConfigMap, TableItemDao.class, type), this);
        registerDao(TableItem.class, tableItemDao);
        logoDao = new LogoDao(config(daoConfigMap, LogoDao.class, type), this);
        registerDao(Logo.class, logoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning keeps the map's config untouched, so two sessions built from one map never share
        // a cache; a map lacking daoClass makes get return null and the clone call throw
        // NullPointerException.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        // IdentityScopeType.None creates no cache, while Session caches entities by key so two
        // loads of one row give the same object.
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    /** Forgets the cached entities of every DAO; rows and the database are untouched. */
    public void clear() {
        // getAllDaos covers all ten DAOs registered in the constructor, so a DAO added there is
        // cleared here too.
        for (AbstractDao<?, ?> dao : getAllDaos()) {
            dao.detachAll();
        }
    }

    public TempletDao getTempletDao() {
        return templetDao;
    }

    public ItemDBDao getItemDBDao() {
        return itemDBDao;
    }

    public TextDao getTextDao() {
        return textDao;
    }

    public BarcodeDao getBarcodeDao() {
        return barcodeDao;
    }

    public ITimeDao getITimeDao() {
        return iTimeDao;
    }

    public SerialDao getSerialDao() {
        return serialDao;
    }

    public ShapeDao getShapeDao() {
        return shapeDao;
    }

    public TableDBDao getTableDBDao() {
        return tableDBDao;
    }

    public TableItemDao getTableItemDao() {
        return tableItemDao;
    }

    public LogoDao getLogoDao() {
        return logoDao;
    }
}
