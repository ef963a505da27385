/*
 * Holds two boolean flags, backgroud and cancel, both false until set and returned as stored.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class StopDown {

    private boolean backgroud;
    private boolean cancel;

    public boolean isBackgroud() {
        return backgroud;
    }

    public void setBackgroud(boolean backgroud) {
        this.backgroud = backgroud;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
