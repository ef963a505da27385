/*
 * Wraps a list of InterruptChild items behind a plain getter and setter; the list stays null until
 * setResultList is called.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.List;

public class InterruptBase {

    private List<InterruptChild> resultList;

    public List<InterruptChild> getResultList() {
        return resultList;
    }

    public void setResultList(List<InterruptChild> resultList) {
        this.resultList = resultList;
    }

}
