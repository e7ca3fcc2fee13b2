/*
 * Supplies the open helper that DBManager hands to DaoMaster. On a schema version change it calls
 * MigrationHelper for the DAO tables chosen from the old and new version numbers.
 */
package com.cydanex.cydanex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.dao.BrowseRecordsBeanDao;
import com.cydanex.cydanex.db.dao.DaoMaster;
import com.cydanex.cydanex.db.dao.SearchWordsDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Passes the context, database name and cursor factory straight to the greenDAO OpenHelper;
     * DBManager passes the name cydanex.db.
     */
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Migration depends on the old version: from 1 to 2 only search words, from 2 to 3 only browse
     * records, and any other path both tables.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        if (oldVersion == 1 && newVersion == 2) {
            MigrationHelper.getInstance().migrate(db, SearchWordsDao.class);
            LogUtil.e("db up1", "oldVersion =" + oldVersion + ",newVersion=" + newVersion);
        }else if(oldVersion == 2 && newVersion == 3){
            MigrationHelper.getInstance().migrate(db, BrowseRecordsBeanDao.class);
            LogUtil.e("db up2", "oldVersion =" + oldVersion + ",newVersion=" + newVersion);
        }else {
            // Fallback for every pair of versions except exactly 1→2 and 2→3. For example, 1→3 or
            // 2→4 lands here, so a jump across several versions migrates both tables in one call.
            MigrationHelper.getInstance().migrate(db, SearchWordsDao.class,BrowseRecordsBeanDao.class);
            LogUtil.e("db up2", "oldVersion =" + oldVersion + ",newVersion=" + newVersion);
        }
    }

}
