/*
 * Holds one page of door-lock entries as a list. The list is stored and returned by reference and
 * stays null until set.
 */
package com.example.DDlibs.smarthhomedemo.mvp.model;

import com.example.DDlibs.smarthhomedemo.bean.DoorLockBean;

import java.util.List;

/**
 * 门锁指纹、卡、密码列表的一页（DoorLockPresenterImp.getDoorLock 的应答 data）。
 */
public class DoorLockModel {
    private List<DoorLockBean> resultList;

    public List<DoorLockBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<DoorLockBean> resultList) {
        this.resultList = resultList;
    }
}
