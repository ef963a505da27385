/*
 * Stores, updates, lists and deletes SecurityDevice objects by openid in the database held by
 * SecurityDatabaseManager, using xUtils. Every operation catches and prints its exception, so
 * failures never reach callers.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import com.example.DDlibs.smarthhomedemo.bean.SecurityDevice;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class SecurityDao {
    private final String TAG = SecurityDao.class.getSimpleName();

    private DbManager dbManager;

    public SecurityDao() {
        dbManager = SecurityDatabaseManager.getInstance();
    }

    /**
     * Returns an empty list when the query throws.
     */
    public List<SecurityDevice> getAllData(String openid) {
        List<SecurityDevice> finds = new ArrayList<>();
        try {
            finds = dbManager.selector(SecurityDevice.class)
                    .where("openid", "=", openid)
                    .findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finds;
    }

    public void deleteAllByOpenId(String openid) {
        try {
            dbManager.delete(SecurityDevice.class, WhereBuilder.b("openid", "=", openid));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves devices one at a time; a failed save is printed and the loop goes on with the rest.
     */
    public void insertList(String openid, List<SecurityDevice> deviceList) {
        for (SecurityDevice securityDevice : deviceList) {
            insert(securityDevice);
        }
    }

    public void insert(SecurityDevice device) {
        try {
            // save performs an insert, whereas update() uses saveOrUpdate to also cover devices
            // already stored.
            dbManager.save(device);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void update(SecurityDevice device) {
        try {
            dbManager.saveOrUpdate(device);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
