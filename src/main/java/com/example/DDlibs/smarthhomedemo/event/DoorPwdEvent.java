/*
 * Carries an int message type given at construction, which the setter can replace; REFRESH is the
 * one predefined value.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class DoorPwdEvent {
    public final static int REFRESH = 0x00010;
    private int msgType;

    public DoorPwdEvent(int type) {
        this.msgType = type;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
