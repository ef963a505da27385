/*
 * Turns text into a black-and-white QR code bitmap, encoded as UTF-8 with error correction level
 * H. When a logo is given, addLogo draws it over the center, scaled to a fifth of the code's
 * width.
 */
package com.zxing.lib.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class EncodingUtils {
    public static Bitmap createQRCode(String uuid, int widthAndHeight, int widthAndHeight1, Bitmap bm) {
        Bitmap bitmap = null;
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        try {
            // Null or empty text returns null before any encoding work.
            if (uuid == null || "".equals(uuid)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix matrix = qrCodeWriter.encode(uuid,BarcodeFormat.QR_CODE,widthAndHeight,widthAndHeight1,hints);

            //二维矩阵转为一位像素数组，也就是一直横着排了
            int[] pixels = new int[widthAndHeight * widthAndHeight1];
            // Row i, column j lands at index i*width+j, so rows are laid end to end; with width
            // 200, the module at x 3, y 2 goes to index 403.
            for (int i = 0; i < widthAndHeight1; i++) {
                for (int j = 0; j < widthAndHeight; j++) {
                    if (matrix.get(j, i)) {
                        pixels[i*widthAndHeight + j] = 0xff000000;
                    }  else {
                        pixels[i * widthAndHeight + j] = 0xffffffff;
                    }
                }
            }

            //生成二维码图片的格式
            bitmap = Bitmap.createBitmap(widthAndHeight,widthAndHeight1, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows were packed with no gap.
            bitmap.setPixels(pixels,0,widthAndHeight,0,0,widthAndHeight,widthAndHeight1);
            //只能判断图片是否为空，不能判断图片是否完整
            if (bm != null) {
                bitmap = addLogo(bitmap, bm);
            }
        } catch (WriterException e) {
            // Only encode throws WriterException, and it runs before bitmap is set, so this path
            // returns null; other exceptions are not caught here.
            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }


        int qrBW = qrBitmap.getWidth();
        int qrBH = qrBitmap.getHeight();
        int logoW = logoBm.getWidth();
        int logoH = logoBm.getHeight();

        if (qrBW == 0 || qrBH == 0) {
            return null;
        }
        if (logoW == 0 || logoH == 0) {
            return qrBitmap;
        }

        //最大允许图片的logo为图片的1/5
        float scaleSize = 1.0f * qrBW / 5 / logoW;

        Bitmap bitmap = Bitmap.createBitmap(qrBW, qrBH, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The logo is drawn centered at its own size and then shrunk around the midpoint, so
            // it stays centered. With a 400-pixel code and a 100-pixel logo, scaleSize is
            // 400/5/100 = 0.8 and the logo shows 80 pixels wide; the 1.0f keeps this from
            // truncating to 0 in integer math.
            canvas.scale(scaleSize, scaleSize, qrBW / 2, qrBH / 2);
            canvas.drawBitmap(logoBm, (qrBW - logoW) / 2, (qrBH - logoH) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // A drawing failure returns the plain QR bitmap without the logo.
            bitmap = qrBitmap;
            e.printStackTrace();
        }
        return bitmap;
    }
}
