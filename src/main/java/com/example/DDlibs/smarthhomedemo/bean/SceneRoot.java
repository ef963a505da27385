/*
 * Wraps a list of SceneResultList records; the list is null until set and is returned without
 * copying.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.List;

public class SceneRoot {
    private List<SceneResultList> resultList;

    public List<SceneResultList> getResultList() {
        return resultList;
    }

    public void setResultList(List<SceneResultList> resultList) {
        this.resultList = resultList;
    }
}
