/*
 * Stand-in for the video decoder library (com.microembed.sccodec; a native codec no registry serves).
 * It decodes the stand-in coded frames that the camera stand-ins send (standin.camera.Frames: a size
 * header, then an I420 picture) into I420 output, and learns the picture size from each frame as a
 * decoder does from the stream. Anything else is not decodable: decode returns -1.
 */
package com.microembed.sccodec;

import standin.camera.Frames;

public class VideoDecoder {

    private int width;
    private int height;
    private boolean ready;

    /** Readies the decoder for pictures of about width x height; codec and mode are taken as given. */
    public int init(int codec, int mode, int width, int height) {
        this.width = width;
        this.height = height;
        ready = true;
        return 0;
    }

    /** Puts the picture of one frame into out; returns its byte count, or -1. */
    public int decode(byte[] in, int inLen, byte[] out, int outLen) {
        if (!ready) {
            return -1;
        }
        int w = Frames.codedWidth(in, inLen);
        int h = Frames.codedHeight(in, inLen);
        int size = Frames.i420Size(w, h);
        if (w < 0 || out == null || outLen < size || out.length < size) {
            return -1;
        }
        System.arraycopy(in, Frames.HEADER, out, 0, size);
        width = w;
        height = h;
        return size;
    }

    public int frameWidth() {
        return width;
    }

    public int frameHeight() {
        return height;
    }

    public void destroy() {
        ready = false;
    }
}
