/*
 * Stand-in for the camera library's OnlineService (x1.Studio.Core; a native library no registry
 * serves): the YUV to RGB conversion the app uses to save a decoded picture as a bitmap.
 */
package x1.Studio.Core;

import standin.camera.Frames;

public class OnlineService {

    /** I420 picture of width x height into RGB_565 bytes. */
    public void saveBitmapYuv2Rgb(byte[] yuv, byte[] rgb, int width, int height) {
        Frames.i420ToRgb565(yuv, rgb, width, height);
    }
}
