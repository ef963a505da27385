/*
 * Saves JPEG snapshots from the camera view: one last frame per device in the app's private
 * lastimage directory, and user snapshots in a given folder, after which the media scanner is
 * notified. getLastImage and saveLastImage build the same path, so a frame written by one is found
 * by the other. writeJpeg is shared by both, creates the directory and reports success.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频截图：每台摄像机最后一帧（下次打开时作背景），以及用户截图保存到相册目录
 */
public class PhotoUtils {

    private static final String LAST_IMAGE_DIR = "lastimage";

    /**
     * 该设备最后保存的一帧；还没有保存过时文件不存在
     */
    public static File getLastImage(String uid) {
        // Uses x.app() rather than a passed Context, so this works before any Activity exists.
        return new File(new File(x.app().getFilesDir(), LAST_IMAGE_DIR), uid + ".jpg");
    }

    /**
     * 保存设备的最后一帧，bitmap 为空（还没有收到画面）时不保存
     */
    public static void saveLastImage(Context context, Bitmap bitmap, String uid) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(context.getApplicationContext().getFilesDir(), LAST_IMAGE_DIR);
        // Each save overwrites the previous frame for the same uid.
        writeJpeg(bitmap, new File(dir, uid + ".jpg"));
    }

    /**
     * 截图保存到 path 目录（以时间命名），并通知相册扫描
     */
    public static void saveImage(Context context, String path, Bitmap bitmap) {
        if (bitmap == null || path == null) {
            return;
        }
        // Named by the current millisecond time.
        File file = new File(path, System.currentTimeMillis() + ".jpg");
        if (writeJpeg(bitmap, file)) {
            // The scanner is told only after a successful write, so the gallery never lists a
            // failed file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        // A missing directory that can't be created counts as a failed write.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90; the return value is compress's own result, and the stream is closed by
            // try-with-resources.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
