/*
 * Stand-in for the video library's queued frame (com.microembed.sccodec; served by no registry): a
 * copy of one coded frame with its time.
 */
package com.microembed.sccodec;

public class VideoDataBuf {

    private final byte[] buf;
    private final int time;

    public VideoDataBuf(byte[] src, int time, int size) {
        buf = new byte[Math.max(0, Math.min(size, src == null ? 0 : src.length))];
        if (buf.length > 0) {
            System.arraycopy(src, 0, buf, 0, buf.length);
        }
        this.time = time;
    }

    public byte[] getBuf() {
        return buf;
    }

    public int getSize() {
        return buf.length;
    }

    public int getTime() {
        return time;
    }
}
