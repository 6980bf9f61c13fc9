package com.rd.label.db;

import android.content.Context;

/**
 * Holds the one open label database and the session handed to every RDTempletDB.
 */
public class DaoManager {
    private static final String DB_NAME = "templet.db";
    private static final DaoManager manager = new DaoManager();
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private Context context;

    public static DaoManager getInstance() {
        return manager;
    }

    /** The database belongs to the application it was opened for. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            daoMaster = null;
            daoSession = null;
        }
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb());
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * Every RDTempletDB keeps the session it took and uses it after RDTempletView's save calls
     * close(), so the database stays open here; only the session's cached entities are released.
     */
    public synchronized void closeConnection() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }
}
