/*
 * Keeps a local cache of device and scene beans in one SQLite database, each row holding a bean
 * serialized by SerializableBean as a blob, keyed by openid plus a device uid or scene id. One
 * shared helper is handed out by getInstance. Every public operation first calls open() to get the
 * writable database lazily and keep it in the db field, then passes the work to SQLiteDatabase.
 * Reads turn the blobs back into beans, and a schema version change drops both tables, recreates
 * them and resets a stored list version to 0.
 */
package com.example.DDlibs.smarthhomedemo.adb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.utils.SerializableBean;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ComDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = ComDatabaseHelper.class.getSimpleName();
    private static final String DB_NAME = "smarthome_db";     //数据库名称
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing databases, which here
     * discards every cached row instead of migrating it.
     */
    private static final int DB_VERSION = 14;                 //数据库版本
    /**
     * Handle filled by open() and shared by all query and write methods; it is fetched again when
     * null or closed.
     */
    private SQLiteDatabase db;
    private static ComDatabaseHelper instance;//单例
    /**
     * Kept so onUpgrade can reach the user shared preferences.
     */
    private Context context;

    public ComDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * The helper is created on the first call with the context given then, and later calls ignore
     * their context argument. The inner null check stops two threads that both passed the outer
     * check from each building a helper.
     */
    public static ComDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ComDatabaseHelper.class) {
                if (instance == null) {
                    instance = new ComDatabaseHelper(context, DB_NAME, null, DB_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * 该函数是在第一次创建的时候执行，
     * 实际上是第一次得到SQLiteDatabase对象的时候才会调用这个方法
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建DEVICE数据表
        createIndexData(db);
        // Both tables are built here so that onUpgrade can reuse this method after dropping them.
        createSceneData(db);
    }

    /**
     * The composite primary key (openid, device_uid) allows one row per device per openid; since
     * insert() uses replace, saving the same pair again overwrites the blob instead of failing.
     */
    private void createIndexData(SQLiteDatabase db) {
        String sql = "CREATE TABLE [" + DDSmartConstants.INDEXDEVICE + "] (";
        sql += "[openid] "
                + "VARCHAR" + "(" + "100" + ") NOT NULL,"
                + "[device_uid] "
                + "VARCHAR" + "(" + "100" + ") NOT NULL,"
                + "[devicebean] blob,"
                + "primary key(openid,device_uid))";
        db.execSQL(sql);
    }

    /**
     * Same layout for scenes, keyed by openid and an integer id.
     */
    private void createSceneData(SQLiteDatabase db) {
        String sql = "CREATE TABLE [" + DDSmartConstants.INDEXSCENE + "] (";
        sql += "[openid] "
                + "VARCHAR" + "(" + "100" + ") NOT NULL,"
                + "[id] "
                + "INTEGER" + " NOT NULL,"
                + "[scenebean] blob,"
                + "primary key(openid,id))";
        db.execSQL(sql);
    }

    /**
     * Returns the beans for one openid with every bean whose dtype code is 39 placed before all
     * others, each group in cursor order; rows with a null blob are skipped. Any exception is
     * printed and not rethrown. If it happens mid-loop, deviceList2 is returned holding only the
     * code-39 beans read so far, because the merge below is never reached.
     */
    public List<IndexDeviceBean.ResultListBean> selectDeviceList(String openid) {
        open();
        Cursor cursor = db.query(DDSmartConstants.INDEXDEVICE, new String[]{
                        "devicebean"},
                "openid = ?", new String[]{openid}, null, null, null);
        List<IndexDeviceBean.ResultListBean> deviceList1 = new ArrayList<>();
        List<IndexDeviceBean.ResultListBean> deviceList2 = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                //按行遍历
                if (cursor.getBlob(cursor.getColumnIndex("devicebean")) != null) {
                    IndexDeviceBean.ResultListBean resultListBean = (IndexDeviceBean.ResultListBean) SerializableBean.getObject(cursor.getBlob(cursor.getColumnIndex("devicebean")));
                    if(resultListBean.getDtype_code()==39){
                        deviceList2.add(resultListBean);
                    }else{
                        deviceList1.add(resultListBean);
                    }
                }
            }
            // Appending the rest after the code-39 group gives the final order, e.g. rows with
            // codes 5, 39, 7 come out as 39, 5, 7.
            deviceList2.addAll(deviceList1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released whether the loop ends normally or
            // throws.
            cursor.close();
        }
        return deviceList2;
    }

    /**
     * Returns scenes in cursor order, skipping null blobs; an openid with no rows gives an empty
     * list.
     */
    public List<MainIndexSceneBean> selectSceneList(String openid) {
        open();
        Cursor cursor = db.query(DDSmartConstants.INDEXSCENE, new String[]{
                        "scenebean"},
                "openid = ?", new String[]{openid}, null, null, null);
        List<MainIndexSceneBean> deviceList = new ArrayList<>();
        // This loop has no catch, so a deserialization failure reaches the caller.
        try {
            while (cursor.moveToNext()) {
                //按行遍历
                if (cursor.getBlob(cursor.getColumnIndex("scenebean")) != null) {
                    MainIndexSceneBean resultListBean = (MainIndexSceneBean) SerializableBean.getObject(cursor.getBlob(cursor.getColumnIndex("scenebean")));
                    deviceList.add(resultListBean);
                }
            }
        } finally {
            cursor.close();
        }
        return deviceList;
    }


    /**
     * getWritableDatabase runs onCreate or onUpgrade when it first opens the file, so schema work
     * happens inside the first call to any public method.
     */
    protected void open() {
        if (db == null || !db.isOpen()) {
            db = this.getWritableDatabase();
        }
        if (db == null) {
            throw new NullPointerException("db is null");
        }
    }

    /**
     * 插入或替换
     *
     * @param tableName
     * @param values
     * @return
     */
    public long insert(String tableName, ContentValues values) {
        open();
        // replace inserts, or on a primary-key clash deletes the old row and writes the new one;
        // it returns the new row id, or -1 on error.
        return db.replace(tableName, null, values);
    }

    /**
     * 修改
     *
     * @param tableName
     * @param values
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public long update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        open();
        // Returns the number of rows changed; zero means no row matched and nothing was written.
        return db.update(tableName, values, whereClause, whereArgs);
    }

    /**
     * 根据条件，替换数据
     *
     * @param tableName
     * @param whereClause
     * @param values
     * @return
     */
    public long replaceByCondition(String tableName, String whereClause, ContentValues values) {
        open();
        return db.replace(tableName, whereClause, values);
    }

    /**
     * 删除表所有数据
     *
     * @param tableName
     * @return
     */
    public int delTable(String tableName) {
        open();
        // A null where clause deletes every row of the table; the count removed is returned.
        return db.delete(tableName, null, null);
    }

    /**
     * 根据指定条件,删除表指定数据
     *
     * @param tableName
     * @param whereClause
     * @param whereArgs
     * @return
     */
    public int delDataByCondition(String tableName, String whereClause, String[] whereArgs) {
        open();
        // Each whereArgs entry binds to the next ? in whereClause, in order.
        return db.delete(tableName, whereClause, whereArgs);
    }

    /**
     * @param db
     * @description： 删除所有数据表
     */
    private void dropTableAll(SQLiteDatabase db) {
        String[] tableName = {DDSmartConstants.INDEXDEVICE, DDSmartConstants.INDEXSCENE};
        for (String table : tableName) {
            try {
                // Each drop is tried on its own, so a missing table is only logged and the other
                // table is still dropped.
                db.execSQL("DROP TABLE " + table + ";");
            } catch (SQLException e) {
                LogUtil.i(TAG, "表删除失败");
            }
        }
    }


    /**
     * 数据库更新
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This runs for any version change, whatever the old version, so every cached device and
        // scene row is lost.
        dropTableAll(db);
        onCreate(db);
        // Written after the tables are recreated, so the stored list version is 0 whenever the
        // cache has just been emptied.
        SmartSharedPreferences.getSharedPreferencesUser(context).edit().putInt("MainIndexListVersion", 0).apply();
    }

}
