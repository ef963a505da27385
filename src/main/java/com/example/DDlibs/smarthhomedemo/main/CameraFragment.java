/*
 * Shows one still preview from the live camera stream and opens VideoActivity when tapped. The
 * fragment registers itself as the BridgeService play callback. Each onResume arms the static
 * resume flag, so the next callBackVideoData converts one YUV frame to an RGB_565 bitmap and posts
 * it to the image view; onStop disarms the flag. Destroying the fragment stops the livestream for
 * SystemValue.deviceId.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.RoundImageView;
import com.example.DDlibs.smarthhomedemo.device.video.VideoActivity;
import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.weldevo.demo.BridgeService;
import com.weldevo.demo.utils.SystemValue;

import java.nio.ByteBuffer;

import vstc2.nativecaller.NativeCaller;

public class CameraFragment extends BaseFragment implements BridgeService.PlayInterface {
    private static final String TAG = "CameraFragment";
    @BindView(R.id.image)
    RoundImageView imageView;
    private MainActivity mainActivity;

    /**
     * Static, so every instance shares it; true means the next video frame should become the
     * preview.
     */
    private static boolean resume = false;
    private int imageW;
    private int imageH;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initData() {
        BridgeService.setPlayInterface(this);
        // Width is the screen width less DensityUtil.dip2px(20), and height is
        // DensityUtil.dip2px(180); with a 1080-pixel screen and a result of 60 for 20, imageW is
        // 1020.
        imageW = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), 20.0F);
        imageH = DensityUtil.dip2px(getContext(), 180.0F);
    }

    @OnClick(R.id.image)
    public void onClicked() {
        startActivity(new Intent(getContext(), VideoActivity.class));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        resume =true;
        // Registering again on every resume, not only in initData, points the bridge callbacks
        // back at this fragment each time it returns to the foreground.
        BridgeService.setPlayInterface(this);
        Log.d(TAG, "onResume: "+resume);
    }

    @Override
    public void onStop() {
        super.onStop();
        resume =false;
        Log.d(TAG, "onStop: "+resume);
        Log.d("TAG", "onStop: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeCaller.StopPPPPLivestream(SystemValue.deviceId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void callBackVideoData(byte[] videoBuffer, int h264Data, int len, int width, int height) {
        // 每次恢复后只取一帧作为预览图
        if (resume){
            // Clearing the flag first means later frames are ignored until the next onResume.
            resume = false;
            // RGB_565 uses 2 bytes per pixel, so a 640x480 frame needs 614400 bytes.
            byte[] data = new byte[width * height * 2];
            NativeCaller.YUV4202RGB565(videoBuffer, data, width, height);
            ByteBuffer buffer = ByteBuffer.wrap(data);
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.copyPixelsFromBuffer(buffer);
            // Posting to the view runs setImageBitmap on the UI thread, whichever thread delivered
            // the frame.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });

        }
    }

    @Override
    public void callBackAudioData(byte[] pcm, int size) {

    }

    @Override
    public void callBackMessageNotify(String p2pid, int msgType, int param) {

    }

    @Override
    public void callBackCameraParamNotify(String cameraPrams, int resolution, int brightness, int flip, int mode, int flicker, int framerate, int nightvisionAuto) {

    }

    @Override
    public void callBackH264Data(byte[] h264Buf, int type, int size) {

    }

}
