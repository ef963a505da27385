/*
 * Wraps a list of SecurityDevice records in resultList, returned as the same reference and null
 * until set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.List;

public class SecurityRoot {

    private List<SecurityDevice> resultList;

    public List<SecurityDevice> getResultList() {
        return resultList;
    }

    public void setResultList(List<SecurityDevice> resultList) {
        this.resultList = resultList;
    }


}
