/*
 * Reads and deletes device beans for one openid through the xUtils manager from
 * DeviceDatabaseManager, mapping rows straight to ResultListBean objects instead of blobs.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * desc: 数据库访问类
 */
public class DevicesDao {
    private final String TAG = DevicesDao.class.getSimpleName();

    /**
     * Obtained once in the constructor from the shared manager.
     */
    private DbManager dbManager;

    public DevicesDao() {
        dbManager = DeviceDatabaseManager.getInstance();
    }

    /**
     * Orders the result the same way as ComDatabaseHelper.selectDeviceList: beans with dtype code
     * 39 first, then the rest, each group in query order. On any exception the error is printed
     * and the list built so far is returned, which may be empty.
     */
    public List<IndexDeviceBean.ResultListBean> selectDeviceList(String openId) {
        List<IndexDeviceBean.ResultListBean> finds = new ArrayList<>();
        List<IndexDeviceBean.ResultListBean> deviceList = new ArrayList<>();
        List<IndexDeviceBean.ResultListBean> deviceList1 = new ArrayList<>();
        try {
            finds = dbManager.selector(IndexDeviceBean.ResultListBean.class)
                    .where("openid", "=", openId)
                    .findAll();
            for (IndexDeviceBean.ResultListBean resultListBean:finds) {
                if(resultListBean.getDtype_code()==39){
                    deviceList1.add(resultListBean);
                }else{
                    deviceList.add(resultListBean);
                }
            }
            deviceList1.addAll(deviceList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList1;
    }

    public void deleteAllByOpenId(String openId) {
        try {
            // Removes every row whose openid matches; a DbException is only printed, so callers
            // cannot tell whether the delete happened.
            dbManager.delete(IndexDeviceBean.ResultListBean.class, WhereBuilder.b("openid", "=", openId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
