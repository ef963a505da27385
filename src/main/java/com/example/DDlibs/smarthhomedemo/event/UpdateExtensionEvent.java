/*
 * Holds one IndexDeviceBean.ResultListBean for subscribers; there is no posting helper, and the
 * bean is null until set.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.velrovel.commom.bean.IndexDeviceBean;

public class UpdateExtensionEvent {

    private IndexDeviceBean.ResultListBean bean;

    public IndexDeviceBean.ResultListBean getBean() {
        return bean;
    }

    public void setBean(IndexDeviceBean.ResultListBean bean) {
        this.bean = bean;
    }
}
