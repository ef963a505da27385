/*
 * Stand-in for the video library's frame callback (com.microembed.sccodec; served by no registry): gets
 * each decoded picture with its size and time.
 */
package com.microembed.sccodec;

import java.nio.ByteBuffer;

public interface IVideoDataCallBack {

    void OnCallbackFunForDataServer(String key, ByteBuffer picture, int width, int height, int size, int time);
}
