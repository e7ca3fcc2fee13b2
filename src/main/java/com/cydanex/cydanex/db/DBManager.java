/*
 * Lazily creates one DBManager for the whole process and one greenDAO DaoMaster over the writable
 * database file. It then hands out DAOs for browse records and search words, each from a new
 * session. The DaoMaster is built with MyOpenHelper, so schema upgrades go through its migration
 * logic. getDaoIntance only forces that first open.
 */
package com.cydanex.cydanex.db;

import android.database.sqlite.SQLiteDatabase;

import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.db.dao.BrowseRecordsBeanDao;
import com.cydanex.cydanex.db.dao.DaoMaster;
import com.cydanex.cydanex.db.dao.SearchWordsDao;

public class DBManager {
    DaoMaster daoMaster = null;

    private static DBManager mInstance;
    private DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(MyAppLication.context, "cydanex.db", null);

    /**
     * Double-checked locking: the outer null check skips the lock after the first call, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The first successful call opens the writable database, which triggers table creation or
     * MyOpenHelper.onUpgrade. Later calls reuse the same DaoMaster.
     */
    private DaoMaster getDaoMaster() {
        if (daoMaster != null) {
            return daoMaster;
        }
        synchronized (DBManager.class) {
            if (daoMaster == null) {
                DaoMaster.OpenHelper helper = new MyOpenHelper(MyAppLication.context,"cydanex.db",null);
                daoMaster = new DaoMaster(helper.getWritableDatabase());
            }
        }
        return daoMaster;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(MyAppLication.context, "cydanex.db", null);
        }
        return openHelper.getWritableDatabase();
    }

    public BrowseRecordsBeanDao getBrowseRecordsDao() {
        // Each call starts a new DaoSession from the shared DaoMaster, so separate calls do not
        // share a session.
        return getDaoMaster().newSession().getBrowseRecordsBeanDao();
    }

    public SearchWordsDao getSearchWordDao() {
        return getDaoMaster().newSession().getSearchWordsDao();
    }

    public void getDaoIntance() {

        getDaoMaster();
    }
}
