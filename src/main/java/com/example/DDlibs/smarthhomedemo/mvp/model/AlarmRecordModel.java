/*
 * Holds a count and a list of BaseRecordBean in the field db, with plain accessors. db stays null
 * until setDb is called.
 */
package com.example.DDlibs.smarthhomedemo.mvp.model;

import com.example.DDlibs.smarthhomedemo.bean.BaseRecordBean;

import java.util.List;

public class AlarmRecordModel {
    private int count;
    private List<BaseRecordBean> db;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BaseRecordBean> getDb() {
        return db;
    }

    public void setDb(List<BaseRecordBean> db) {
        this.db = db;
    }
}
