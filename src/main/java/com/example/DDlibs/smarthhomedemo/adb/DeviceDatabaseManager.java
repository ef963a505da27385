/*
 * Builds one xUtils DbManager for the devices.db database, with write-ahead logging enabled when
 * it opens, and hands it out through getInstance; DevicesDao gets its handle this way.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import org.xutils.DbManager;
import org.xutils.x;

public class DeviceDatabaseManager {
    private final String TAG = DeviceDatabaseManager.class.getSimpleName();
    private final String DB_NAME = "devices.db";
    private final int DB_VERSION = 1;

    /**
     * Static, so the first constructor call publishes the manager and later getInstance calls
     * reuse it.
     */
    private static DbManager dbManager;
    private DbManager.DaoConfig daoConfig;

    private DeviceDatabaseManager() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setDbOpenListener(db -> {
                    //开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                })
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                    // 更新代码写在这里，每次数据库升级，自动走该方法
                })
                .setTableCreateListener((db, table) -> {
                });
        dbManager = x.getDb(daoConfig);
    }

    public static DbManager getInstance() {
        if (dbManager == null) {
             // The new object is dropped at once; only the constructor's side effect of setting
             // dbManager matters.
             new DeviceDatabaseManager();
        }
        return dbManager;
    }
}
