/*
 * Holds one IndexDeviceBean.ResultListBean, stored and returned as the same reference and null
 * until set; the class adds no other state.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import com.velrovel.commom.bean.IndexDeviceBean;

public class VoiceChildState {

    private IndexDeviceBean.ResultListBean resultListBean;

    public IndexDeviceBean.ResultListBean getResultListBean() {
        return resultListBean;
    }

    public void setResultListBean(IndexDeviceBean.ResultListBean resultListBean) {
        this.resultListBean = resultListBean;
    }
}
