/*
 * Event that can carry a TaskBean. post publishes a new instance with the bean left null, so
 * subscribers must handle a null from getTaskBean.
 */
package com.example.DDlibs.smarthhomedemo.event;

import com.example.DDlibs.smarthhomedemo.bean.TaskBean;

import org.greenrobot.eventbus.EventBus;

public class SocketAddTaskSuccessBus {
    private TaskBean taskBean;

    public TaskBean getTaskBean() {
        return taskBean;
    }

    public void setTaskBean(TaskBean taskBean) {
        this.taskBean = taskBean;
    }

    public static void post() {
        SocketAddTaskSuccessBus bus = new SocketAddTaskSuccessBus();
        EventBus.getDefault().post(bus);

    }
}
