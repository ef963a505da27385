/*
 * Event carrying one SceneIndexBean.DataBean to subscribers on the default EventBus. post wraps
 * the given bean as is and publishes it; a null bean is passed through unchecked.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.example.DDlibs.smarthhomedemo.bean.SceneIndexBean;

import org.greenrobot.eventbus.EventBus;

public class AddSceneDeviceBus extends BaseEvent {
    private SceneIndexBean.DataBean dataBean;

    public SceneIndexBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(SceneIndexBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static void post(SceneIndexBean.DataBean dataBean) {
        AddSceneDeviceBus bus = new AddSceneDeviceBus();
        bus.setDataBean(dataBean);
        EventBus.getDefault().post(bus);

    }
}
