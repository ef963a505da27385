package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.DDlibs.smarthhomedemo.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.lib.activity.AddGatewayByCaptureActivity;

import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The host's part of the code scanner (the `scan TEXT` step): what the phone's camera sees next. Once the
 * scanner screen is in front, its preview surface comes up and the camera hands it a preview frame
 * (NV21) showing a QR code of the text, which the screen decodes itself.
 */
public final class Scanner {
    private String next;

    /** The code held up to the camera next. */
    public void hold(String text) {
        next = text;
    }

    /** When the scanner screen is in front and a code is held up, its camera sees the code. */
    public void look(Activity front) throws WriterException {
        if (next == null || !(front instanceof AddGatewayByCaptureActivity)) {
            return;
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) front.findViewById(R.id.capture_preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(front, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(next, size.width, size.height));
        next = null;
    }

    private static byte[] frame(String text, int width, int height) throws WriterException {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(y + (height - side) / 2) * width + x + (width - side) / 2] = 0;
                }
            }
        }
        return frame;
    }
}
