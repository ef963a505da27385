/*
 * Static entry points that turn device and scene beans into ContentValues rows and pass them to
 * the ComDatabaseHelper singleton, and that read or delete those rows by openid. Each bean is
 * serialized whole into the blob column, and openid and the device uid or scene id are copied into
 * the key columns. Reads return the deserialized beans.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import android.content.ContentValues;
import android.content.Context;

import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.utils.SerializableBean;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;

import java.util.List;

/**
 * desc: 数据库访问类 IndexDao
 */
public class IndexDao {

    /**
     * Overwrites only an existing row matched by openid and device uid. If no row matches, nothing
     * is written, whereas insertData adds or replaces.
     */
    public static void updateData(Context context,String openid, IndexDeviceBean.ResultListBean indexDeviceList) {
        ContentValues values = new ContentValues();
        values.put("openid", openid);
        values.put("device_uid", indexDeviceList.getDevice_uid());
        values.put("devicebean", SerializableBean.toByteArray(indexDeviceList));
        ComDatabaseHelper.getInstance(context).update(DDSmartConstants.INDEXDEVICE, values, "openid = ? and device_uid = ?", new String[]{openid, indexDeviceList.getDevice_uid()});
    }

    /**
     * Goes through insert, which is replace, so a scene with a new id is added and one with an
     * existing id is overwritten.
     */
    public static void updateSceneData(Context context,String openid, MainIndexSceneBean indexDeviceList) {
        ContentValues values = new ContentValues();
        values.put("openid", openid);
        values.put("id", indexDeviceList.getId());
        values.put("scenebean", SerializableBean.toByteArray(indexDeviceList));
        ComDatabaseHelper.getInstance(context).insert(DDSmartConstants.INDEXSCENE, values);
    }

    /**
     * A null or empty list returns at once. Each bean is written with its own replace call, so if
     * the list holds the same device uid twice, only the last bean stays.
     */
    public static void insertData(Context context,String openid, List<IndexDeviceBean.ResultListBean> deviceList) {
        if(deviceList==null||deviceList.size()<=0){
            return;
        }
        for (IndexDeviceBean.ResultListBean indexDeviceList : deviceList) {
            ContentValues values = new ContentValues();
            values.put("openid", openid);
            values.put("device_uid", indexDeviceList.getDevice_uid());
            values.put("devicebean", SerializableBean.toByteArray(indexDeviceList));
            ComDatabaseHelper.getInstance(context).insert(DDSmartConstants.INDEXDEVICE, values);
        }
    }

    /**
     * Same per-item replace as insertData, keyed by openid and scene id; a null or empty list
     * writes nothing.
     */
    public static void insertSceneData(Context context,String openid, List<MainIndexSceneBean> deviceList) {
        if(deviceList==null||deviceList.size()<=0){
            return;
        }
        for (MainIndexSceneBean indexDeviceList : deviceList) {
            ContentValues values = new ContentValues();
            values.put("openid", openid);
            values.put("id", indexDeviceList.getId());
            values.put("scenebean", SerializableBean.toByteArray(indexDeviceList));
            ComDatabaseHelper.getInstance(context).insert(DDSmartConstants.INDEXSCENE, values);
        }
    }

    /**
     * Beans with dtype code 39 come first in the returned list, as built by selectDeviceList.
     */
    public static List<IndexDeviceBean.ResultListBean> queryAll(Context context,String openid) {
        return ComDatabaseHelper.getInstance(context).selectDeviceList(openid);
    }

    public static List<MainIndexSceneBean> querySceneAll(Context context,String openid) {
        return ComDatabaseHelper.getInstance(context).selectSceneList(openid);
    }

    /**
     * Clears the device table for every openid and leaves scenes untouched; deleteAllByOne limits
     * this to one openid.
     */
    public static void deleteAll(Context context) {
        ComDatabaseHelper.getInstance(context).delTable(DDSmartConstants.INDEXDEVICE);
    }

    public static void deleteOneScene(Context context,String uid, MainIndexSceneBean indexDeviceList) {
        // The uid argument is matched against openid, and the scene id is bound as text, e.g. id
        // 12 becomes "12".
        ComDatabaseHelper.getInstance(context).delDataByCondition(DDSmartConstants.INDEXSCENE, "openid = ? and id = ?", new String[]{uid, indexDeviceList.getId()+""});
    }

    public static void deleteOne(Context context,String uid, IndexDeviceBean.ResultListBean indexDeviceList) {
        // Deletes at most one row, because openid and device_uid together form the primary key.
        ComDatabaseHelper.getInstance(context).delDataByCondition(DDSmartConstants.INDEXDEVICE, "openid = ? and device_uid = ?", new String[]{uid, indexDeviceList.getDevice_uid()});
    }

    public static void deleteAllByOne(Context context,String uid) {
        ComDatabaseHelper.getInstance(context).delDataByCondition(DDSmartConstants.INDEXDEVICE, "openid = ?", new String[]{uid});
    }

    /**
     * Removes all scenes for one openid, leaving its devices in place.
     */
    public static void deleteAllSceneByOne(Context context,String uid) {
        ComDatabaseHelper.getInstance(context).delDataByCondition(DDSmartConstants.INDEXSCENE, "openid = ?", new String[]{uid});
    }
}
