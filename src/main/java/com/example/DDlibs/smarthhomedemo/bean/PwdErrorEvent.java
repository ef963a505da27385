/*
 * Carries one IndexDeviceBean.ResultListBean reference, which is null until setBean is called.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import com.velrovel.commom.bean.IndexDeviceBean;

public class PwdErrorEvent {
    private IndexDeviceBean.ResultListBean bean;

    public IndexDeviceBean.ResultListBean getBean() {
        return bean;
    }

    public void setBean(IndexDeviceBean.ResultListBean bean) {
        this.bean = bean;
    }
}
