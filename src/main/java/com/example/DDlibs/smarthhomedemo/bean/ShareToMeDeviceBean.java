/*
 * Wraps a list of ShareToMeDevice entries in resultList, which is null until set and returned as
 * the same reference.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.List;

public class ShareToMeDeviceBean {
    public List<ShareToMeDevice> getResultList() {
        return resultList;
    }

    public void setResultList(List<ShareToMeDevice> resultList) {
        this.resultList = resultList;
    }

    private List<ShareToMeDevice> resultList;

}
