/*
 * Event pairing a lock's name with its uid, published on the default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class LinkAgeLockBus {
    private String lockName;

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getLockUid() {
        return lockUid;
    }

    public void setLockUid(String lockUid) {
        this.lockUid = lockUid;
    }

    private String lockUid;

    /**
     * Sets both values on a new instance and posts it; nothing is checked, so null or empty
     * strings pass through.
     */
    public static void post(String lockName,String lockUid) {
        LinkAgeLockBus bus = new LinkAgeLockBus();
        bus.setLockName(lockName);
        bus.setLockUid(lockUid);
        EventBus.getDefault().post(bus);

    }
}
