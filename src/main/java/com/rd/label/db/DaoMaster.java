/*
 * Registers one DAO class per entity table, ten in all, and opens sessions over a single Database.
 * DaoManager builds it from an OpenHelper's writable database. The helper's onCreate builds every
 * table when the file is new. DaoManager then asks for a session with Session identity scope, so
 * within one session a row loaded twice yields the same object.
 */
package com.rd.label.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the label database (schema version 1): creates the ten tables and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to OpenHelper as the version of the database file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TempletDao.createTable(db, ifNotExists);
        ItemDBDao.createTable(db, ifNotExists);
        TextDao.createTable(db, ifNotExists);
        BarcodeDao.createTable(db, ifNotExists);
        ITimeDao.createTable(db, ifNotExists);
        SerialDao.createTable(db, ifNotExists);
        ShapeDao.createTable(db, ifNotExists);
        TableDBDao.createTable(db, ifNotExists);
        TableItemDao.createTable(db, ifNotExists);
        LogoDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(TempletDao.class);
        registerDaoClass(ItemDBDao.class);
        registerDaoClass(TextDao.class);
        registerDaoClass(BarcodeDao.class);
        registerDaoClass(ITimeDao.class);
        registerDaoClass(SerialDao.class);
        registerDaoClass(ShapeDao.class);
        registerDaoClass(TableDBDao.class);
        registerDaoClass(TableItemDao.class);
        registerDaoClass(LogoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope caches entities per session, and DaoManager.closeConnection clears
        // that cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database file is first made. */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because a brand-new file has no tables yet, so the plain CREATE
            // statements are expected to succeed.
            createAllTables(db, false);
        }
    }
}
