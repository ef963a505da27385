/*
 * Stand-in for a cloud camera's snapshot (the photo it takes when a linked device alarms): the camera's
 * test picture (standin.camera.Frames) saved as a PNG file, whose path the cloud stand-in keeps as the
 * photo's address (the app loads it with Glide as it would the cloud's URL).
 */
package standin.xlink;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import standin.camera.Frames;

final class Snapshot {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 180;

    private Snapshot() {
    }

    /** Takes the camera's photo now; returns the file's path, or "" when it could not be written. */
    static String take(String cameraUid) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, WIDTH, HEIGHT, Frames.i420ToArgb(Frames.picture(cameraUid, 0, WIDTH, HEIGHT), WIDTH, HEIGHT), 0, WIDTH);
        try {
            File file = File.createTempFile("alarm_" + cameraUid + "_", ".png");
            file.deleteOnExit();
            ImageIO.write(image, "png", file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
