/*
 * Checks that AddGatewayByCaptureActivity.decode finds a QR code drawn into a camera preview frame
 * and returns null for a blank one. It also checks that onScanned finishes with RESULT_OK and an
 * HmsScan extra holding the scanned text.
 */
package com.zxing.lib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddGatewayByCaptureActivityTest {

    @Test
    public void readsTheCodeInAPreviewFrameAndHandsItBack() throws Exception {
        String text = "{k=GW00000001;k=123456}";
        int width = 320, height = 240;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21: the luminance plane first, white around the code.
        byte[] frame = new byte[width * height * 3 / 2];
        // Only the first 320 × 240 = 76800 luminance bytes are set; the remaining 38400 chroma
        // bytes of the 115200-byte frame stay zero.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Cloned before the code is drawn, so this copy stays all white.
        byte[] blank = frame.clone();
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // The 200-module code is offset to x 60–259 and y 20–219, which fits inside
                    // the 320 × 240 frame.
                    frame[(y + 20) * width + x + 60] = 0;
                }
            }
        }
        MultiFormatReader reader = new MultiFormatReader();
        assertEquals(text, AddGatewayByCaptureActivity.decode(reader, frame, width, height));
        assertNull(AddGatewayByCaptureActivity.decode(reader, blank, width, height));

        AddGatewayByCaptureActivity activity = Robolectric.buildActivity(AddGatewayByCaptureActivity.class).setup().get();
        activity.onScanned(text);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result intent carries an HmsScan under "SCAN_RESULT", and its showResult holds the
        // scanned text.
        HmsScan scan = shadow.getResultIntent().getParcelableExtra("SCAN_RESULT");
        assertEquals(text, scan.showResult);
    }
}
