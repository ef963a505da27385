/*
 * Ties the camera to both the activity and the surface. openCamera runs from onResume when the
 * surface is already valid, or from surfaceCreated otherwise, and its camera != null guard turns a
 * second call into a no-op. closeCamera runs from onPause and from surfaceDestroyed. Frames are
 * requested one at a time: each one-shot preview callback hands a frame to the decode
 * HandlerThread, and the main thread re-arms the callback only after a decode fails, so frames
 * never pile up faster than they are decoded. The done flag, set by the first successful read,
 * makes later frames and results be ignored.
 */
package com.zxing.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adddevice.AddGatewayByHandActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.velrovel.commom.utils.LogUtil;

/**
 * 扫描二维码
 * Shows the camera preview and decodes its frames with zxing until a code is read, then returns
 * it to the caller as extra "SCAN_RESULT" (an HmsScan whose showResult is the code's text). The
 * lamp box turns the torch on and off; "manual input" opens AddGatewayByHandActivity instead.
 */
public class AddGatewayByCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "AddGatewayByCaptureActivity";
    public static final int REQUEST_CODE_SCAN = 10;
    public static final String SCAN_RESULT = "SCAN_RESULT";

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_crop_layout)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.cb_lamp)
    CheckBox checkBoxLamp;

    /**
     * Non-null only between a successful openCamera and closeCamera.
     */
    private Camera camera;
    private HandlerThread decodeThread;
    /**
     * Rebuilt on every onResume, because onPause quits decodeThread.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every decode, and decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once by onScanned; after that, later frames are skipped and the main thread stops
     * re-arming the preview callback.
     */
    private boolean done;

    /**
     * Uses REQUEST_CODE_SCAN, so the caller can match the reply when the result comes back.
     */
    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddGatewayByCaptureActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_gateway_by_capture;
    }

    @Override
    protected void initData() {
        setToolBarTitle(getString(R.string.scan_tips));
        // Moves the scan line from the top of its parent down to 90% of the parent's height over 3
        // seconds, repeating without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
        // setTorch ignores the change while no camera is open.
        checkBoxLamp.setOnCheckedChangeListener((buttonView, isChecked) -> setTorch(isChecked));
        // Lets surfaceCreated open the camera once the surface exists.
        scanPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on each resume, because a HandlerThread quit in onPause cannot be started
        // again.
        decodeThread = new HandlerThread(TAG);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // If the surface survived the pause, surfaceCreated may not fire again, so the camera is
        // opened here instead.
        if (scanPreview.getHolder().getSurface() != null && scanPreview.getHolder().getSurface().isValid()) {
            openCamera(scanPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is released before the decode thread quits; runnables posted to a quit looper
        // are dropped.
        closeCamera();
        decodeThread.quit();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the displayed preview for portrait; the bytes passed to onPreviewFrame
            // stay in sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Requests a single frame; onPreviewFrame's outcome decides whether to ask for
            // another.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            LogUtil.e(TAG, "openCamera: " + e);
            // A half-opened camera is released before getPermission is called, so a later
            // openCamera is not blocked by the camera != null guard.
            closeCamera();
            getPermission();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared first, so no frame is delivered for a camera that is being
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (done || data == null) {
            return;
        }
        // The size is captured now, so the decode thread never touches the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Decoding runs off the main thread; the result is handled back on the main thread, where
        // camera and done are changed.
        decodeHandler.post(() -> {
            final String text = decode(reader, data, width, height);
            mainHandler.post(() -> {
                if (text != null) {
                    onScanned(text);
                } else if (this.camera != null && !done) {
                    this.camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /**
     * Reads a code from the luminance plane of an NV21 preview frame; null when none is found.
     */
    static String decode(MultiFormatReader reader, byte[] yuv, int width, int height) {
        try {
            // Uses only the Y plane. NV21 stores width×height luminance bytes first, so a 640×480
            // frame gives its first 307200 bytes as a full-frame crop.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs on both success and failure, so each frame starts from a clean reader state.
            reader.reset();
        }
    }

    void onScanned(String text) {
        // Ignores a second result that arrives before finish takes effect.
        if (done) {
            return;
        }
        done = true;
        LogUtil.d(TAG, "onScanned: " + text);
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, new HmsScan(text));
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.text_manual_input)
    public void onViewClicked(View view) {
        // Opens manual entry with an empty starting value and closes the scanner without setting a
        // result, so the caller gets RESULT_CANCELED.
        AddGatewayByHandActivity.launch(this, "");
        finish();
    }
}
