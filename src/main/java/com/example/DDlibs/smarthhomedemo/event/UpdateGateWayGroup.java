/*
 * Same shape as UpdateExtensionEvent: one ResultListBean field, null until set, and no posting
 * helper.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.velrovel.commom.bean.IndexDeviceBean;

public class UpdateGateWayGroup {
    private IndexDeviceBean.ResultListBean bean;

    public IndexDeviceBean.ResultListBean getBean() {
        return bean;
    }

    public void setBean(IndexDeviceBean.ResultListBean bean) {
        this.bean = bean;
    }
}
