/*
 * Builds one xUtils DbManager for security.db, with write-ahead logging enabled each time it
 * opens, and returns it from getInstance for SecurityDao. Any version change drops the whole
 * database instead of migrating it.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SecurityDatabaseManager {
    private final String TAG = SecurityDatabaseManager.class.getSimpleName();
    private final String DB_NAME = "security.db";
    private final int DB_VERSION = 1;

    /**
     * Static, so the manager set by the constructor outlives the throwaway instance and is reused
     * by later getInstance calls.
     */
    private static DbManager dbManager;
    private DbManager.DaoConfig daoConfig;

    private SecurityDatabaseManager() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setDbOpenListener(db -> {
                    //开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                })
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                    // 数据库升级时直接删除整个数据库
                    try {
                        // Wipes all stored security devices; a failure is only printed.
                        db.dropDb();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                })
                .setTableCreateListener((db, table) -> {
                });
        dbManager = x.getDb(daoConfig);
    }

    public static DbManager getInstance() {
        if (dbManager == null) {
            // The object itself is discarded; the constructor's assignment to dbManager is the
            // needed effect.
            new SecurityDatabaseManager();
        }
        return dbManager;
    }
}
