/*
 * Pictures of the stand-in cameras (the camera SDK and the device cloud's media sessions can't be had
 * here), shared by the stand-ins of the camera SDK (vstc2.nativecaller), of the video decoder and
 * display (com.microembed) and of the RGB converter (x1.Studio.Core):
 * - a camera's picture: I420 (YUV 4:2:0 planar: width*height luma bytes, then the quarter-size U and V
 *   planes), a test pattern computed from the camera's id and the frame number;
 * - a stand-in coded frame, what the decoder stand-in takes in place of H.264: width and height as two
 *   16-bit big-endian numbers, then the I420 picture;
 * - I420 to RGB_565 pixels, as Bitmap.copyPixelsFromBuffer reads them (little-endian 16-bit), or to
 *   ARGB pixels for Bitmap.setPixels.
 */
package standin.camera;

public final class Frames {

    public static final int HEADER = 4;

    private Frames() {
    }

    public static int i420Size(int width, int height) {
        return width * height * 3 / 2;
    }

    /** Diagonal bands that move one step per frame, tinted by the camera id. */
    public static byte[] picture(String cameraId, int frameNo, int width, int height) {
        byte[] yuv = new byte[i420Size(width, height)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                yuv[y * width + x] = (byte) (16 + ((x + y + frameNo * 8) & 0xFF) * 219 / 255);
            }
        }
        int tint = cameraId == null ? 0 : cameraId.hashCode();
        int quarter = width * height / 4;
        java.util.Arrays.fill(yuv, width * height, width * height + quarter, (byte) (64 + (tint & 0x7F)));
        java.util.Arrays.fill(yuv, width * height + quarter, yuv.length, (byte) (64 + ((tint >> 8) & 0x7F)));
        return yuv;
    }

    /** A stand-in coded frame of the camera's picture. */
    public static byte[] coded(String cameraId, int frameNo, int width, int height) {
        byte[] picture = picture(cameraId, frameNo, width, height);
        byte[] frame = new byte[HEADER + picture.length];
        frame[0] = (byte) (width >> 8);
        frame[1] = (byte) width;
        frame[2] = (byte) (height >> 8);
        frame[3] = (byte) height;
        System.arraycopy(picture, 0, frame, HEADER, picture.length);
        return frame;
    }

    /** Width of a coded frame of len bytes, or -1 when it is not one. */
    public static int codedWidth(byte[] frame, int len) {
        return isCoded(frame, len) ? ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF) : -1;
    }

    public static int codedHeight(byte[] frame, int len) {
        return isCoded(frame, len) ? ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF) : -1;
    }

    private static boolean isCoded(byte[] frame, int len) {
        if (frame == null || len < HEADER || len > frame.length) {
            return false;
        }
        int w = ((frame[0] & 0xFF) << 8) | (frame[1] & 0xFF);
        int h = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        return w > 0 && h > 0 && w % 2 == 0 && h % 2 == 0 && len == HEADER + i420Size(w, h);
    }

    /** Converts an I420 picture into width*height*2 bytes of RGB_565; false when a buffer is short. */
    public static boolean i420ToRgb565(byte[] yuv, byte[] rgb, int width, int height) {
        if (!fits(yuv, width, height) || rgb == null || rgb.length < width * height * 2) {
            return false;
        }
        for (int i = 0; i < width * height; i++) {
            int c = rgb(yuv, width, height, i % width, i / width);
            int pixel = ((c >> 19) << 11) | (((c >> 10) & 0x3F) << 5) | ((c >> 3) & 0x1F);
            rgb[i * 2] = (byte) pixel;
            rgb[i * 2 + 1] = (byte) (pixel >> 8);
        }
        return true;
    }

    /** Converts an I420 picture into opaque ARGB pixels, or null when the buffer is short. */
    public static int[] i420ToArgb(byte[] yuv, int width, int height) {
        if (!fits(yuv, width, height)) {
            return null;
        }
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xFF000000 | rgb(yuv, width, height, i % width, i / width);
        }
        return argb;
    }

    private static boolean fits(byte[] yuv, int width, int height) {
        return width > 0 && height > 0 && yuv != null && yuv.length >= i420Size(width, height);
    }

    /** The 0xRRGGBB colour of one pixel (BT.601, studio range). */
    private static int rgb(byte[] yuv, int width, int height, int x, int y) {
        int uStart = width * height;
        int vStart = uStart + uStart / 4;
        int c = (yuv[y * width + x] & 0xFF) - 16;
        int chroma = (y / 2) * (width / 2) + x / 2;
        int d = (yuv[uStart + chroma] & 0xFF) - 128;
        int e = (yuv[vStart + chroma] & 0xFF) - 128;
        int r = clamp((298 * c + 409 * e + 128) >> 8);
        int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((298 * c + 516 * d + 128) >> 8);
        return (r << 16) | (g << 8) | b;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
