/*
 * Carries a list of IndexDeviceBean.ResultListBean items; the list is null until set and is
 * returned without copying.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import com.velrovel.commom.bean.IndexDeviceBean;

import java.util.List;

public class RefreshData {
    private List<IndexDeviceBean.ResultListBean> list;

    public List<IndexDeviceBean.ResultListBean> getList() {
        return list;
    }

    public void setList(List<IndexDeviceBean.ResultListBean> list) {
        this.list = list;
    }
}
