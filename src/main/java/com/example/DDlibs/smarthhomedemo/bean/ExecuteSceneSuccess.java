/*
 * Wraps one MainIndexSceneBean reference, which stays null until setBean is called.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ExecuteSceneSuccess {
    private MainIndexSceneBean bean;

    public MainIndexSceneBean getBean() {
        return bean;
    }

    public void setBean(MainIndexSceneBean bean) {
        this.bean = bean;
    }
}
