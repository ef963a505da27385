/*
 * Holds one media frame: a type code, a byte buffer with a separate length field, and a time
 * value, each with a plain getter and setter.
 */
package com.welroLix.bean;

public class MediaFrameBean {

    private int type;
    private byte[] pBuf;
    private int nBuflen;
    private int time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getpBuf() {
        return pBuf;
    }

    public void setpBuf(byte[] pBuf) {
        this.pBuf = pBuf;
    }

    public int getnBuflen() {
        return nBuflen;
    }

    public void setnBuflen(int nBuflen) {
        this.nBuflen = nBuflen;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
