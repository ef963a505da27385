/*
 * Event carrying a MainIndexSceneBean to subscribers on the default EventBus. post stores the
 * given bean by reference, not as a copy, in a new instance, so later changes to the bean are
 * visible to subscribers.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;

import org.greenrobot.eventbus.EventBus;

public class SceneToIndexForScene {
    private MainIndexSceneBean dataBean;

    public MainIndexSceneBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(MainIndexSceneBean dataBean) {
        this.dataBean = dataBean;
    }

    public static void post(MainIndexSceneBean bean) {
        SceneToIndexForScene bus = new SceneToIndexForScene();
        bus.setDataBean(bean);
        EventBus.getDefault().post(bus);

    }
}
