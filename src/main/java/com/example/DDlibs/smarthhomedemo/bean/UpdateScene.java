/*
 * Holds a single MainIndexSceneBean reference, null until set and returned as the same object,
 * with no other state.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class UpdateScene {

    public MainIndexSceneBean getMainIndexSceneBean() {
        return mainIndexSceneBean;
    }

    public void setMainIndexSceneBean(MainIndexSceneBean mainIndexSceneBean) {
        this.mainIndexSceneBean = mainIndexSceneBean;
    }

    private MainIndexSceneBean mainIndexSceneBean;
}
