/*
 * Plays a video file held on a remote device: a file media session is opened through XLinkHelper,
 * and frames are drawn on a DisplayManagerView whose layout subclasses supply through the abstract
 * view hooks. Raw frames arrive in xcloudMediaCallBack, which holds back type-2 frames until
 * another type has arrived and queues the rest. Frames then come back through playMedia, which
 * sets up the player once and displays them. Every overlay change is posted through MyHandler to
 * changeState, which records the last state in oldStatue. A 30-second MyCounts timer ends in
 * showDialog, and the static pauseStatus links onPause, onResume and the media callbacks.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.timepicker.BasePopupWindow;
import com.example.DDlibs.smarthhomedemo.customview.RePopupwindow;
import com.example.DDlibs.smarthhomedemo.event.BackBus;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.example.DDlibs.smarthhomedemo.utils.PhotoUtils;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.eventbus.NetWorks;
import com.velrovel.commom.service.P2PCallbackService;
import com.velrovel.commom.utils.LogUtil;
import com.velrovel.commom.utils.NetworkUtils;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkMediaCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSDCardVideoActivity extends Activity implements BasePopupWindow.onSubmitClickListener, XlinkMediaCallBack, XLinkHelper.MediaCallBack {
    /**
     * Created in initPlayer at the source size; onPause shows it in place of the live surface when
     * it is not null.
     */
    protected Bitmap VideoBit;      //把视频图像变成bitmap
    protected Drawable iv_bg; //默认图片
    /**
     * Last buffer handed to playMedia; onDestroy turns it into the snapshot saved for gateway_uid.
     */
    protected ByteBuffer mediaBuffer;
    /**
     * Source size passed to initMediaPlayer and initPlayer; changeReso overwrites both fields.
     */
    protected int nHeight = 1080;
    protected int nWidth = 1280;       //视频显示大小
    /**
     * Last code handled by changeState, replayed by onConfigurationChanged.
     */
    protected int oldStatue;           //旧状态
    /**
     * Orientation as returned by Configuration: 2 is landscape, 1 is portrait; initPlayer reads
     * it.
     */
    protected int type = 0;//屏幕方向 横屏、竖屏

    protected RectF RectOfScale; //放大缩小系数

    protected Rect RectOfRegion; //显示区域

    protected Toast connect_toast;
    /**
     * onInitWork overwrites this with "流畅", so playback always starts in that mode.
     */
    protected String videoStatus = "高清";

    protected AnimationDrawable frameAnim;

    protected String gateway_name;
    protected String gateway_id;//设备id

    protected String gateway_uid;
    /**
     * "1" means online and "0" offline; null or empty is treated by onInitWork as never logged in.
     */
    protected String online;//设备在线状态，4g网络打开之前是否在线
    /**
     * While true, onClick ignores both quality choices; playMedia clears it on the next frame and
     * calls changeReso with the helper's current size.
     */
    protected boolean isChangeStatus = false;
    protected DisplayManagerView mSurfaceView;
    protected boolean isVisible = true;
    protected boolean l_type = false;   //标识横屏
    protected boolean isTool = true;
    /**
     * Static, so the value is shared by every instance of every subclass.
     */
    protected static int videoResult;   //视频的返回值
    /**
     * Session handle from openMediaSessionByFile, later passed to each close call.
     */
    protected static int mediaResult;
    // SD卡视频文件名
    protected String fileName;

    protected ImageView tv_shot;
    protected ImageView ivLoading;
    protected Toast toast;
    protected String path;          //快照路径
    protected BasePopupWindow popupWindow;    //高清、流畅切换弹窗

    protected LinearLayout ll_loading;
    protected ImageButton btn_back;

    /**
     * 2 marks a pause after the player was set up, 1 a resume waiting for frames, 0 playing;
     * xcloudMediaCallBack drops data while it is 2.
     */
    protected static int pauseStatus;

    protected ImageButton btn_screen;

    /*4g共用布局*/
    protected RelativeLayout real_includevideo;

    protected LinearLayout ll_network;
    protected ImageView iv_alarm_video_bg;

    protected LinearLayout ll_bofang;
    protected TextView tv_errorTips;
    protected TextView tv_video_name;
    /**
     * Set on the first frame and never cleared here; from then on changeState keeps the background
     * image hidden in every state.
     */
    private boolean isOnce = false;
    protected TextView tv_highvideo;
    protected TextView tv_hm;
    protected boolean VideoInited = false;
    /**
     * While true, xcloudMediaCallBack discards frames of data type 2.
     */
    protected boolean waitIFrame = true;    //i桢标志，

    /**
     * Set by showDialog; afterwards dealBfBack ignores foreground and background events.
     */
    private boolean isFailedPlay = false;

    protected LinearLayout ll_statu;
    /**
     * These codes are both Message.what values and changeState arguments; changeState in this
     * class handles only 0 to 5.
     */
    protected final int loading = 0;    //加载中
    protected final int bofang = 1;     //播放
    protected final int statu = 2;      //错误描述
    protected final int network = 3;    //网络延迟
    protected final int video = 4;      //视频初始化
    protected final int outtime = 5;      //超时
    protected final int delayHigh = 6;  //高清倒计时
    protected final int delayLow = 7;  //流畅倒计时

    /**
     * True only while the video state is shown, so playMedia posts that state once per change
     * rather than on every frame.
     */
    private boolean isPlay;
    /**
     * 30 seconds with a one-second tick; onTick cancels it early, otherwise onFinish times the
     * playback out.
     */
    protected MyCounts myCounts = new MyCounts(1000 * 30, 1000);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: onInitWork reads online and creates mHandler, and setHighWidth and
        // defaultBitmap need the views from onInitView and iv_bg from onInitWork.
        onInitView();
        onInitWork();
        onDefrrenet();
        //设置16:9显示区域
        setHighWidth();
        //重置播放暂停状态
        pauseStatus = 0;
        defaultBitmap();
    }

    protected void defaultBitmap() {
        // A time-based signature plus DiskCacheStrategy.NONE makes Glide skip its caches, so every
        // call reads the saved snapshot afresh; iv_bg shows while loading and on error.
        Glide.with(this)
                .load(PhotoUtils.getLastImage(gateway_uid))
                .signature(new StringSignature(System.currentTimeMillis() + ""))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(iv_bg)
                .error(iv_bg)
                .dontAnimate()
                .into(iv_alarm_video_bg);
    }

    protected abstract void onConfigurationView();

    protected abstract void onInitView();

    protected abstract void onDefrrenet();

    protected void onInitWork() {
        iv_bg = getResources().getDrawable(R.mipmap.smart_alarm_video_bg);
        // If no public DCIM directory is returned, path stays null.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (null != file) {
            path = file.getPath() + "/Camera/wlsq";
        }
        videoStatus = "流畅";
        // No message may be posted before this line, since mHandler is null until then.
        mHandler = new MyHandler(this);
        popupWindow = new RePopupwindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, false);
        popupWindow.setOnSubmitClickListener(this);
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().initVoice();
        // A true result is handled as a mobile connection: only the bofang panel with the 4G tip
        // is shown and no session is opened; play4G is the route that then calls XLinkBus.
        if (NetworkUtils.getNetworkType(BaseSDCardVideoActivity.this)) {
            mHandler.sendEmptyMessage(bofang);     //4g网络
            //连接成功，并且不在线(为了显示离线提示)
            if (null != online && online.equals("0")) {
                showToast(getResources().getString(R.string.video_offline_tips));  //设备离线
            }
        } else {//wifi,adhoc网络
            // Null or empty online is taken as first use: a connecting tip plus the statu panel,
            // with no session.
            if (null != online && !online.equals("")) {//判断是否登录过，
                if (online.equals("0")) { //在线状态=0，离线状态
                    showToast(getResources().getString(R.string.video_offline_tips));  //设备离线
                    mHandler.sendEmptyMessage(statu);
                } else {
                    XLinkBus();
                }
            } else {     //首次使用
                showToast(getResources().getString(R.string.video_connecting_tips));
                mHandler.sendEmptyMessage(statu);
            }
        }
    }

    protected void showToast(String locate) {
        Toast.makeText(BaseSDCardVideoActivity.this, locate, Toast.LENGTH_LONG).show();
    }

    /**
     * 从暂停状态恢复播放
     */
    @Override
    protected void onResume() {
        //电源锁屏，使屏幕常亮
        CommonUtil.powerManager(this);
        // Runs only when onPause marked an initialised player; callbacks are re-registered and the
        // player rebuilt at the current nWidth by nHeight.
        if (pauseStatus == 2) {
            XLinkHelper.getIntance().setMediaCallBack(this);
            XLinkHelper.getIntance().setCdkMediaCallBack(this);
            XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Moving to 1 lets xcloudMediaCallBack accept data again; without a network
                // pauseStatus stays 2 and incoming data keeps being dropped.
                pauseStatus = 1;
                if (NetworkUtils.isWifiActive(this)) {
                    // On Wi-Fi the loading panel returns and the 30-second timeout restarts from
                    // zero.
                    mHandler.sendEmptyMessage(loading);
                    myCounts.cancel();
                    myCounts.start();
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Left unchanged if no frame ever set up the player, so onResume then does nothing.
        if (VideoInited)
            pauseStatus = 2;
        if (VideoBit != null)
            iv_alarm_video_bg.setImageBitmap(VideoBit);
        else
            iv_alarm_video_bg.setImageDrawable(iv_bg);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The snapshot is saved from the last buffer before voice is stopped and the activity is
        // torn down.
        saveDefaultBitmap();
        XLinkHelper.getIntance().stopVoice();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 退出保存
     */
    protected void saveDefaultBitmap() {
        Bitmap bitmap = XLinkHelper.getIntance().byteBufferToBitmap(mediaBuffer);
        PhotoUtils.saveLastImage(this, bitmap, gateway_uid);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Read from the current resources rather than newConfig; values other than 1 and 2 skip
        // both layout branches.
        type = getResources().getConfiguration().orientation;
        if (type == 2) {       //横屏
            LogUtil.i("VideoHomeActivity", "横屏");
            onConfigurationView();
            // Clearing VideoInited makes the next playMedia call rerun initPlayer against the
            // resized surface.
            VideoInited = false;
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            l_type = true;
            // Subclasses rebuild their views after switching to full screen with no layout limits.
            onInitView();
        } else if (type == 1) { //竖屏
            LogUtil.i("VideoHomeActivity", "竖屏");
            onConfigurationView();
            VideoInited = false;
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            l_type = false;
            isTool = true;
            onInitView();
            // Restores the 16:9 box, since portrait is not full screen; the volume icon is then
            // set from the helper's voice state.
            setHighWidth();

            if (XLinkHelper.getIntance().getVoiceState()) {
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_vol);
            } else {
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_volx);
            }
        }
        // Video is replayed as loading: loading sets isPlay false, so the next frame in playMedia
        // posts video again and hides the overlays.
        if (oldStatue == video) {
            mHandler.sendEmptyMessage(loading);
        } else {
            mHandler.sendEmptyMessage(oldStatue);
        }
        Glide.with(this)
                .load(PhotoUtils.getLastImage(gateway_uid))
                .signature(new StringSignature(System.currentTimeMillis() + ""))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(iv_bg)
                .error(iv_bg)
                .dontAnimate()
                .into(iv_alarm_video_bg);
        VideoInited = false;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns width and height in pixels; with the default ratio the height is width times 9/16,
     * e.g. 1080 wide gives {1080, 607.5}.
     */
    public double[] calculLateWH(boolean isDefaultRatio) {
        WindowManager windowManager = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        double mWidth = outMetrics.widthPixels;
        double mHeight = outMetrics.heightPixels;

        if (isDefaultRatio) {//竖屏
            return new double[]{mWidth, mWidth * 9 / (double) 16};
        }

        return new double[]{mWidth, mHeight};
    }

    /**
     * Requests the opposite of the current orientation, 2 to portrait and 1 to landscape.
     */
    protected void setLand() {
        int type = this.getResources().getConfiguration().orientation;
        if (type == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (type == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 设置长宽 16:9*
     */
    protected void setHighWidth() {
        double[] resList = calculLateWH(true);

        // The surface's parent must be a RelativeLayout, or the cast throws; the same params
        // object then sizes the background image too, so both stay equal.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        params.width = (int) resList[0];
        params.height = (int) resList[1];
        mSurfaceView.setLayoutParams(params);
        iv_alarm_video_bg.setLayoutParams(params);
        // Optional shared layout whose parent must be a LinearLayout; for a 1080-pixel-wide
        // display all three views become 1080 by 607.
        if (real_includevideo != null) {
            LinearLayout.LayoutParams shareLayParams = (LinearLayout.LayoutParams) real_includevideo.getLayoutParams();
            shareLayParams.width = (int) resList[0];
            shareLayParams.height = (int) resList[1];
            real_includevideo.setLayoutParams(shareLayParams);
        }
    }


    /**
     * Synchronized because changeReso and playMedia both call it; the bitmap takes the source
     * size, while RectOfScale takes the display size.
     */
    private synchronized void initPlayer(int srcW, int srcH) {
        VideoBit = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.RGB_565);
        // 新建并初始化播放器
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        RectOfRegion = null;
        int dstW = mSurfaceView.getWidth();
        int dstH = mSurfaceView.getHeight();

        // A zero width means the surface is not laid out yet, so the size falls back to the
        // display: full screen in landscape, 16:9 otherwise.
        if (dstW == 0) { // only in this way, can keep down the View's Width and
            // Height
            if (type == 2) {//横屏
                double[] resList = calculLateWH(false);
                RectOfScale = new RectF(1, 0, (int) resList[0], (int) resList[1]);
            } else {//竖屏
                double[] resList = calculLateWH(true);
                RectOfScale = new RectF(1, 0, (int) resList[0], (int) resList[1]);
            }
        } else {
            RectOfScale = new RectF(1, 0, dstW, dstH);
        }
        LogUtil.e(">>>initPlayer", dstW + "," + dstH);
    }

    //ppw高清、流畅切换
    @Override
    public void onClick(String str) {
        // "high" selects 高清 and any other string selects 流畅; choosing the current mode or clicking
        // during isChangeStatus changes nothing.
        if (str.equals("high")) {
            if (isChangeStatus || videoStatus.equals("高清"))
                return;
            tv_highvideo.setText("高清");
            if (tv_hm != null)
                tv_hm.setText("高清");
            videoStatus = "高清";
            // The next session must start at a frame not of type 2, so the filter is re-armed
            // before the old session closes and the queue empties.
            waitIFrame = true;
            XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.MIDDLEVIDEO);
            LogUtil.e("》》》》》》》》》》》》关闭会话", mediaResult + "Constant.MIDDLEVIDEO");
            XLinkHelper.getIntance().clearQueue();
            // The new mode is signalled one second later; unless a subclass's changeState handles
            // code 6 or 7, it only updates oldStatue.
            mHandler.sendEmptyMessageDelayed(delayHigh, 1000);
        } else {
            if (isChangeStatus || videoStatus.equals("流畅"))
                return;

            tv_highvideo.setText("流畅");
            if (tv_hm != null)
                tv_hm.setText("流畅");
            videoStatus = "流畅";
            waitIFrame = true;
            XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.HIDEOVIDEO);
            LogUtil.e("》》》》》》》》》》》》关闭会话", mediaResult + "Constant.HIDEOVIDEO");
            XLinkHelper.getIntance().clearQueue();
            mHandler.sendEmptyMessageDelayed(delayLow, 1000);
        }
        mHandler.sendEmptyMessage(loading);

    }

    @Override
    public void dismiss() {

    }

    /**
     * 是否在线
     */
    protected boolean isOnline() {
        // Only the exact string "1" counts; null, "0" or any other value returns false.
        return null != online && online.equals("1");
    }

    /**
     * 网络状态改变
     */
    protected void netWork(NetWorks networks) {
        // With no network only the overlay changes and the session is left open; for 4g or wifi it
        // is closed and online forced to "1"; other strings do nothing.
        if (null == networks.getNetWork()) {
            mHandler.sendEmptyMessage(network);
            VideoInited = false;
            isVisible = false;
        } else if (networks.getNetWork().equals("4g")) {
            mHandler.sendEmptyMessage(bofang);
            VideoInited = false;
            isVisible = false;
            online = "1";
            close();
        } else if (networks.getNetWork().equals("wifi")) {
            mHandler.sendEmptyMessage(loading);
            VideoInited = false;
            isVisible = false;
            online = "1";
            close();
        }
    }

    /**
     * 结束视频文件，移除线程
     */
    protected void close() {
        // Worker threads go first, then the file session named by mediaResult is closed.
        XLinkHelper.getIntance().destoryWork();
        LogUtil.e("》<<<<<<<<<<<<<<<<<<<<<<<", "结束文件视频，移除线程");
        XLinkHelper.getIntance().closedMediaSessionByFile(mediaResult, Constant._XCLOUDRES_FILE_VODVIDEO);
    }

    /**
     * 打开视频文件
     */
    protected void XLinkBus() {
        // Order: loading panel, callbacks, hello to the device, then the session whose handle goes
        // to mediaResult, and finally the player at the current size.
        mHandler.sendEmptyMessage(loading);
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().helloXLink(gateway_uid);
        mediaResult = XLinkHelper.getIntance().openMediaSessionByFile(gateway_uid, fileName, Constant
                ._XCLOUDRES_FILE_VODVIDEO, Constant._XLOUDRES_OPT_READ);
        LogUtil.e("》<<<<<<<<<<<<<<<<<<<<<<<打开文件视频", mediaResult + "");
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
    }

    protected boolean play4G() {
        // online must be non-null by here; the session opens only after a successful login and
        // with online not "0".
        if (!P2PCallbackService.isLoginSuccess) {
            showToast(getResources().getString(R.string.video_connecting_tips));
            return false;
        }
        if (online.equals("0")) {
            showToast(getResources().getString(R.string.video_connecting_tips));
            return false;
        }
        XLinkBus();
        return true;
    }


    protected void dealBfBack(BackBus backBus) {
        // After a timeout, returning from or leaving the background no longer reopens or closes
        // anything.
        if (isFailedPlay) {
            return;
        }
        String backstatus = backBus.getStatus();
        if (backstatus.equals("onActivityStarted")) {//从后台返回到当前activity
            // Only Wi-Fi or ad hoc connections reopen the session; on a mobile connection
            // returning to the app does nothing.
            if (!NetworkUtils.getNetworkType(BaseSDCardVideoActivity.this)) {//wifi、adhoc
                mHandler.sendEmptyMessage(video);
                XLinkBus();
                VideoInited = false;
            }
        } else if (backstatus.equals("onActivityStopped")) { //从当前activity跳到后台
            // Leaving always shows loading and closes the session, whatever the network type.
            mHandler.sendEmptyMessage(loading);
            close();
            VideoInited = false;
        }
    }


    @Override
    public void playMedia(String sessionId, ByteBuffer data, int width, int height, int len) {
        // The player is set up from nWidth and nHeight, not from the frame size, which is only
        // passed on to displayVideo.
        if (!VideoInited) {
            initPlayer(nWidth, nHeight);
            VideoInited = true;
            isVisible = false;
        }
        try {
            if (pauseStatus == 1)
                pauseStatus = 0;
            if (!isPlay)
                mHandler.sendEmptyMessage(video);
            mediaBuffer = data;
            if (isOnce == false){
                isOnce = true;
            }

            // A pending quality switch resizes the player to the helper's reported size before
            // this frame is drawn.
            if (isChangeStatus) {
                isChangeStatus = false;
                changeReso(XLinkHelper.getIntance().getVideoWidth(),
                        XLinkHelper.getIntance().GetVideoHeight());
            }
            // data.array() needs an array-backed buffer; any exception, including from the
            // display, is logged and the frame is skipped.
            mSurfaceView.currentDisplay().displayVideo(data.array(), width, height, 0);

        } catch (Exception ex) {
            LogUtil.e("mediaPlay->Exception", ex.getMessage());
        }
    }

    @Override
    public void changeReso(int w, int h) {
        // The loading panel stays up until playMedia next finds isPlay false and posts video.
        mHandler.sendEmptyMessage(loading);
        nWidth = w;
        nHeight = h;
        initPlayer(w, h);
    }

    @Override
    public void xcloudMediaCallBack(int sessionId, int mediaType, int dataType, int timestamp, byte[] data, int
            len) {
        // While paused every callback is dropped, so neither audio nor video is queued.
        if (pauseStatus == 2)
            return;

        // 直播视频
        if (mediaType == 12) {
            // Media type 12 goes straight to audio playback; types other than 12 and the file
            // video type are ignored.
            XLinkHelper.getIntance().playAudio(data, len);
        } else if (mediaType == Constant._XCLOUDRES_FILE_VODVIDEO) {
            // 等待I帧期间，类型为2的帧不进入队列
            if (waitIFrame) {
                if (dataType == 2)
                    return;
            }
            waitIFrame = false;
            XLinkHelper.getIntance().addToMediaQueue(dataType, timestamp, data, len);
        }
    }

    @Override
    public void startCountDown() {
        // Cancelling first makes a repeated call restart the 30 seconds instead of overlapping.
        myCounts.cancel();
        myCounts.start();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive; a message arriving after
     * it is collected is dropped.
     */
    protected static class MyHandler extends Handler {
        WeakReference<BaseSDCardVideoActivity> mActivityReference;

        MyHandler(BaseSDCardVideoActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final BaseSDCardVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.changeState(msg.what);
            }
        }
    }

    /**
     * 显示对话框
     */
    @Override
    public void showDialog() {
        // Marks the failure so dealBfBack stops reacting, shows the timeout panel and closes the
        // session.
        isFailedPlay = true;
        mHandler.sendEmptyMessage(outtime);
        close();
    }

    protected class MyCounts extends CountDownTimer {

        MyCounts(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            showDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                //获取播放是否被暂停
                if (isFinishing() || !XLinkHelper.getIntance().isEmpty()) {
                    this.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
    * @param state 0加载中，控件显示加载
    *        1 关闭loading加载控件
    *        3 无网络,4g重连,wifi重连
    *        2 待命
    * */
    protected void changeState(int state) {
        // Each branch shows at most one panel, while the background image stays visible only until
        // the first frame has been played.
        if (state == network) {
            isPlay = false;
            ll_network.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            if (isOnce)
                iv_alarm_video_bg.setVisibility(View.GONE);
            else
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
        } else if (state == statu) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.VISIBLE);
            if (isOnce)
                iv_alarm_video_bg.setVisibility(View.GONE);
            else
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
        } else if (state == bofang) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
            if (isOnce)
                iv_alarm_video_bg.setVisibility(View.GONE);
            else
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            tv_errorTips.setText(getResources().getString(R.string.video_4g_tips));
        } else if (state == loading) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            if (isOnce)
                iv_alarm_video_bg.setVisibility(View.GONE);
            else
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
        } else if (state == video) {
            isPlay = true;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            iv_alarm_video_bg.setVisibility(View.GONE);
        }else if (state==outtime){
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
            if (isOnce)
                iv_alarm_video_bg.setVisibility(View.GONE);
            else
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            tv_errorTips.setText(getString(R.string.video_timeout_tips));
        }
        // Recorded even for codes without a branch, so onConfigurationChanged may replay a code
        // that changes nothing.
        oldStatue = state;

    }

    /**
     * Created in onInitWork on the main thread, so changeState always runs there.
     */
    protected MyHandler mHandler;

}
