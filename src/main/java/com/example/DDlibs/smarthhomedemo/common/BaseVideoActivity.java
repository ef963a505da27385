/*
 * Base activity for live video from a gateway. onCreate reads the device bean from the intent and
 * runs the subclass hooks. onInitWork then either shows a status panel or calls XLinkBus to open
 * XLinkHelper media sessions. Raw frames come in through xcloudMediaCallBack, are filtered by
 * quality and queued to XLinkHelper. Decoded frames come back through playMedia and are drawn on
 * mSurfaceView. Every panel change is posted to MyHandler and applied by changeState, which stores
 * the state in oldStatue so a rotation can restore it. A 30 second MyCounts timer is stopped once
 * data arrives; if it runs out, showDialog closes the sessions and shows the timeout panel.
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
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.CommonUtil;
import com.example.DDlibs.smarthhomedemo.utils.PhotoUtils;
import com.microembed.displaymodule.DisplayManagerView;
import com.velrovel.commom.bean.IndexDeviceBean;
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

public abstract class BaseVideoActivity extends Activity implements BasePopupWindow.onSubmitClickListener, XlinkMediaCallBack, XLinkHelper.MediaCallBack {

    protected abstract void onInitView();

    protected abstract void onConfigurationView();

    protected abstract void onDefrrenet();

    //设备信息
    public IndexDeviceBean.ResultListBean resultListBean = null;
    /**
     * Handle of the session opened with Constant.VIDEO; close uses it. It is static, so all
     * instances share it.
     */
    protected static int videoResult;
    protected ByteBuffer mediaBuffer;
    /**
     * Static pause marker shared by all instances. 0 means running. 2 is set by onPause once video
     * was initialised, and xcloudMediaCallBack drops all media while it holds 2. onResume sets 1
     * when the network is back, and the next playMedia frame resets it to 0.
     */
    protected static int pauseStatus;
    protected MyHandler mHandler;
    protected ImageView ivLoading;
    protected LinearLayout ll_bofang;
    protected LinearLayout ll_statu;
    protected LinearLayout ll_network;
    protected LinearLayout ll_loading;
    protected BasePopupWindow popupWindow;
    protected String online;
    protected String gateway_uid;
    protected String gateway_pwd;
    protected String gateway_id;
    protected String gateway_name;
    /**
     * Size handed to initMediaPlayer and initPlayer. It starts at 1280x1080 and changeReso
     * replaces it after a quality switch.
     */
    protected int nWidth = 1280;
    protected int nHeight = 1080;
    /**
     * Holds the "流畅" or "高清" label. It is both shown to the user and used to choose the session:
     * HIDEOVIDEO with media type 20 for "高清", MIDDLEVIDEO with media type 21 otherwise.
     */
    protected String videoStatus = "流畅";
    /**
     * Set by MyHandler when the new-quality session is opened; the next playMedia clears it and
     * calls changeReso.
     */
    protected boolean isChangeStatus = false;
    protected ImageButton btn_back;
    protected boolean isVisible = true;
    protected ConstraintLayout rt_tool_control;
    /**
     * True only after onConfigurationChanged has handled landscape.
     */
    protected boolean l_type = false;
    protected int type;
    protected boolean isTool = true;
    protected ImageButton btn_screen;
    /**
     * True only while the video state is shown. playMedia posts video only while this is false, so
     * the handler does not get one message per frame.
     */
    private boolean isPlay;
    protected ImageView iv_alarm_video_bg;
    protected ImageView tv_shot;
    protected TextView tv_hm;
    protected TextView tv_highvideo;
    protected TextView tv_errorTips;
    protected TextView tv_video_name;
    protected String path;
    /**
     * False forces playMedia to call initPlayer on the next frame. Rotations, network events and
     * background events clear it so the display rect is rebuilt.
     */
    protected boolean VideoInited = false;
    protected int master;
    /**
     * Set by the first frame. From then on changeState hides the placeholder image in every state.
     */
    private boolean isOnce = false;
    /**
     * While true, xcloudMediaCallBack drops frames whose frameType is 2. The first accepted frame
     * of any other type clears it. onClick sets it again on a quality switch.
     */
    protected boolean waitIFrame = true;
    /**
     * Only showDialog sets this, to true; after that dealBfBack ignores all background events.
     */
    private boolean isFailedPlay=false;
    protected DisplayManagerView mSurfaceView;
    protected Rect RectOfRegion;
    protected RectF RectOfScale;
    /**
     * Created blank by initPlayer. onPause shows it on the background view instead of iv_bg when
     * it exists.
     */
    protected Bitmap VideoBit;
    protected Drawable iv_bg;
    protected AnimationDrawable frameAnim;
    protected RelativeLayout real_includevideo;
    /**
     * Handle of the current quality session. It is static because the static MyHandler writes it
     * when reopening after a quality switch.
     */
    protected static int mediaResult;
    /**
     * 30 second countdown that ticks each second. startCountDown and onResume restart it.
     */
    protected MyCounts myCounts=new MyCounts(30*1000,1000);
    /**
     * Values 0 to 5 are panel states that changeState understands. They are posted to mHandler
     * rather than applied directly.
     */
    protected final int loading = 0;
    protected final int bofang = 1;
    protected final int statu = 2;
    protected final int network = 3;
    protected final int video = 4;
    protected final int outtime = 5;
    /**
     * delayHigh and delayLow are not panel states. MyHandler reacts to them by opening the
     * HIDEOVIDEO or MIDDLEVIDEO session.
     */
    protected final int  delayHigh=6;
    protected final int  delayLow=7;
    /**
     * Last state passed to changeState; onConfigurationChanged posts it again to the rebuilt
     * views.
     */
    protected int oldStatue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManagerUtil.getAppManager().addActivity(this);
        // The screen stays on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // onInitView must run first: onInitWork reads online and gateway_uid, and setHighWidth
        // needs mSurfaceView and iv_alarm_video_bg. resultListBean is read before all hooks.
        resultListBean= (IndexDeviceBean.ResultListBean) getIntent().getSerializableExtra("resultListBean");
        onInitView();
        onInitWork();
        onDefrrenet();
        setHighWidth();
        // pauseStatus is static, so a value of 2 left by an earlier instance is reset here.
        // Otherwise this instance would drop every frame.
        pauseStatus=0;
        // This needs iv_bg and iv_alarm_video_bg, which onInitWork and onInitView have set by now.
        defaultBitmap();
    }

    /**
     * Shows the gateway's last saved frame on the background view. A new timestamp signature on
     * each load, together with DiskCacheStrategy.NONE, keeps Glide from reusing an older copy.
     * iv_bg is shown while loading and when the load fails.
     */
    protected void defaultBitmap(){
        Glide.with(this)
                .load(PhotoUtils.getLastImage(gateway_uid))
                .signature(new StringSignature("" + System.currentTimeMillis()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(iv_bg)
                .error(iv_bg)
                .dontAnimate()
                .into(iv_alarm_video_bg);

    }

    protected void onInitWork() {
        iv_bg = getResources().getDrawable(R.mipmap.smart_alarm_video_bg);
        // The snapshot path is only set when the public DCIM directory is available; otherwise
        // path stays null.
        File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (sdDir != null) {
            path = sdDir.getPath() + "/Camera/wlsq";
        }
        videoStatus = "流畅";
        mHandler = new MyHandler(this);
        popupWindow = new RePopupwindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOnSubmitClickListener(this);
        // Both callback interfaces are registered, so frames reach xcloudMediaCallBack and
        // playMedia.
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        XLinkHelper.getIntance().initVoice();
        // When getNetworkType returns true, the bofang panel is shown (changeState sets its text
        // to the 4G tip) and nothing connects yet. When it returns false, the video connects only
        // if online is neither null, empty nor "0". For example, online "1" reaches XLinkBus,
        // while null shows the connecting toast and the statu panel.
        if (NetworkUtils.getNetworkType(this)) {
            mHandler.sendEmptyMessage(bofang);
            if(online!=null&&online.equals("0")){
                showToast(getResources().getString(R.string.video_offline_tips));
            }
        } else {
            if(online==null||online.equals("")){
                showToast(getResources().getString(R.string.video_connecting_tips));
                this.mHandler.sendEmptyMessage(statu);
            }else{
                if(online.equals("0")){
                    showToast(getResources().getString(R.string.video_offline_tips));
                    this.mHandler.sendEmptyMessage(statu);
                }else{
                    XLinkBus();
                }
            }
        }
    }

    /**
     * Watchdog for the first data. onTick stops it early and onFinish reports a timeout through
     * showDialog.
     */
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
            //收到数据或界面关闭时停止计时
            try{
                // A non-empty XLinkHelper queue counts as data arriving. The try block keeps a
                // failing check from breaking the timer thread's tick.
                if(BaseVideoActivity.this.isFinishing()|| !XLinkHelper.getIntance().isEmpty()){
                    cancel();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        CommonUtil.powerManager(this);
        // Only a pause that happened after video started (pauseStatus 2) needs the player rebuilt
        // at the last known nWidth and nHeight. With no network, pauseStatus stays 2 and media
        // keeps being dropped.
        if (pauseStatus == 2) {
            XLinkHelper.getIntance().setMediaCallBack(this);
            XLinkHelper.getIntance().setCdkMediaCallBack(this);
            XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
            if (NetworkUtils.isNetworkAvailable(this)) {
                pauseStatus = 1;
                if (NetworkUtils.isWifiActive(this)) {
                    mHandler.sendEmptyMessage(loading);
                    // Cancelling before start makes the timeout count a full 30 seconds again from
                    // now.
                    myCounts.cancel();
                    myCounts.start();
                }
            }
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (VideoInited) {
            // Setting 2 makes xcloudMediaCallBack drop audio and video until onResume clears it.
            pauseStatus = 2;
        }

        if (VideoBit != null) {
            iv_alarm_video_bg.setImageBitmap(VideoBit);
        } else {
            iv_alarm_video_bg.setImageDrawable(iv_bg);
        }
        super.onPause();
    }



    @Override
    protected void onDestroy() {
        // Saves the last decoded buffer as the gateway's image; defaultBitmap and
        // onConfigurationChanged show it next time.
        saveDefaultBitmap();
        XLinkHelper.getIntance().stopVoice();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void saveDefaultBitmap(){
        PhotoUtils.saveLastImage(this,XLinkHelper.getIntance().byteBufferToBitmap(mediaBuffer),gateway_uid);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read from the resources; Android's values are 2 for landscape and 1
        // for portrait.
        type = getResources().getConfiguration().orientation;
        if (type == 2) {
            LogUtil.i("VideoHomeActivity", "横屏");
            onConfigurationView();
            // Clearing VideoInited makes the next frame run initPlayer against the new surface
            // size.
            VideoInited = false;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            l_type = true;
            // onInitView runs again so the view fields point at the views of the new layout.
            onInitView();
            tv_hm.setText(videoStatus);
        } else if (type == 1) {
            LogUtil.i("VideoHomeActivity", "竖屏");
            onConfigurationView();
            VideoInited = false;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            l_type = false;
            isTool = true;
            onInitView();
            // Portrait goes back to a 16:9 surface and fades the tool bar in. The volume icon
            // follows XLinkHelper's voice state.
            setHighWidth();
            setShowAnimation(rt_tool_control);
            tv_highvideo.setText(videoStatus);
            if (XLinkHelper.getIntance().getVoiceState()) {
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_vol);
            } else {
                tv_shot.setBackgroundResource(R.mipmap.cam_icon_volx);
            }
        }

        // A saved video state is replayed as loading. That clears isPlay, so the next playMedia
        // posts video again once the new surface is drawing.
        if (oldStatue == video) {
            mHandler.sendEmptyMessage(loading);
        } else {
            mHandler.sendEmptyMessage(oldStatue);
        }
        Glide.with(this)
                .load(PhotoUtils.getLastImage(gateway_uid))
                .signature(new StringSignature("" + System.currentTimeMillis()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(iv_bg)
                .error(iv_bg)
                .dontAnimate()
                .into(iv_alarm_video_bg);
        VideoInited = false;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * @param flag true，计算16:9的宽高；false,计算全屏宽高
     */
    public double[] calculLateWH(boolean flag) {
        WindowManager m1 = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        m1.getDefaultDisplay().getMetrics(dm);
        int width_p = dm.widthPixels;
        int height_p = dm.heightPixels;
        if (flag) {
            // Example: widthPixels 1080 gives {1080, 607.5}; setHighWidth truncates this to 607.
            return new double[]{width_p, width_p * 9.00 / 16};
        } else {
            return new double[]{width_p, height_p};
        }
    }

    /**
     * Requests the opposite of the current orientation, so calling it toggles between portrait and
     * landscape.
     */
    protected void setLand() {
        int type = getResources().getConfiguration().orientation;
        if (type == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (type == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void setHighWidth() {
        double[] num = calculLateWH(true);
        // The same params object is set on both the surface and the placeholder image, so they
        // always share one size. real_includevideo is resized only when it exists, and its params
        // must be LinearLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSurfaceView.getLayoutParams();
        params.width = (int) num[0];
        params.height = (int) num[1];
        mSurfaceView.setLayoutParams(params);
        iv_alarm_video_bg.setLayoutParams(params);
        if (real_includevideo != null) {
            LinearLayout.LayoutParams mparams = (LinearLayout.LayoutParams) real_includevideo.getLayoutParams();
            mparams.width = (int) num[0];
            mparams.height = (int) num[1];
            real_includevideo.setLayoutParams(mparams);
        }
    }

    /**
     * m_width and m_height only size VideoBit. RectOfScale comes from the real surface size,
     * starting at x = 1.
     */
    private synchronized void initPlayer(int m_width, int m_height) {
        VideoBit = Bitmap.createBitmap(m_width, m_height, Bitmap.Config.RGB_565);
        DisplayMetrics metric = new DisplayMetrics();
        BaseVideoActivity.this.getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        RectOfRegion = null;
        int height = mSurfaceView.getHeight();
        int weight = mSurfaceView.getWidth();
        // Width 0 means the surface has not been laid out yet, so the screen size is used instead.
        // The field type is only set in onConfigurationChanged, so before any rotation it is 0 and
        // the 16:9 portrait branch is taken.
        if (weight == 0) {
            if (type == Configuration.ORIENTATION_LANDSCAPE) {
                double[] nums = calculLateWH(false);
                RectOfScale = new RectF(1, 0, (int) nums[0], (int) nums[1]);
            }else{
                double[] nums=calculLateWH(true);
                RectOfScale=new RectF(1,0,(int) nums[0], (int) nums[1]);
            }
        } else {
            RectOfScale=new RectF(1,0,weight,height);
        }
        LogUtil.e(">>>initPlayer", weight + "," + height);
    }

    @Override
    public void onClick(String s) {
        // A switch closes the current session, empties the queue and reopens the other quality
        // 1000 ms later through delayHigh or delayLow. isChangeStatus stays true from the reopen
        // until the first new frame, and any further switch is ignored while it is set or while a
        // reopen is still pending.
        if (mHandler.hasMessages(delayHigh) || mHandler.hasMessages(delayLow)) return;
        if (s.equals("high")) {
            if (isChangeStatus||videoStatus.equals("高清")) return;
            tv_highvideo.setText("高清");
            if (tv_hm != null) {
                tv_hm.setText("高清");
            }
            videoStatus = "高清";
            waitIFrame=true;
            // The session being closed is the one for the label that was current before this
            // switch: MIDDLEVIDEO when moving to "高清", HIDEOVIDEO when moving back.
            XLinkHelper.getIntance().closedMediaSession(mediaResult,Constant.MIDDLEVIDEO);
            LogUtil.e("》》》》》》》》》》》》关闭会话",mediaResult+"Constant.MIDDLEVIDEO");
            XLinkHelper.getIntance().clearQueue();
            mHandler.sendEmptyMessageDelayed(delayHigh,1000);
        } else {
            if (isChangeStatus||videoStatus.equals("流畅")) return;
            tv_highvideo.setText("流畅");
            if (tv_hm != null) {
                tv_hm.setText("流畅");
            }
            videoStatus = "流畅";
            waitIFrame=true;
            XLinkHelper.getIntance().closedMediaSession(mediaResult,Constant.HIDEOVIDEO);
            LogUtil.e("》》》》》》》》》》》》关闭会话",mediaResult+"Constant.HIDEOVIDEO");
            XLinkHelper.getIntance().clearQueue();
            mHandler.sendEmptyMessageDelayed(delayLow,1000);
        }
        mHandler.sendEmptyMessage(loading);
    }


    //判断是否在线
    protected boolean isOnline() {
        // Only the exact string "1" counts as online; null, "0" and any other value give false.
        return online != null && online.equals("1") ? true : false;
    }


    /**
     * A null network shows the network panel. "4g" shows the bofang panel and closes the sessions.
     * "wifi" only shows loading and does not reconnect here. Any other string changes nothing.
     */
    protected void netWork(NetWorks events) {
        if (events.getNetWork() == null) {
            this.mHandler.sendEmptyMessage(network);
            VideoInited = false;
            isVisible = false;

        } else if (events.getNetWork().equals("4g")) {
            this.mHandler.sendEmptyMessage(bofang);
            VideoInited = false;
            isVisible = false;
            this.online = "1";
            this.close();

        } else if (events.getNetWork().equals("wifi")) {
            this.mHandler.sendEmptyMessage(loading);
            VideoInited = false;
            isVisible = false;
            this.online = "1";

        }

    }


    /**
     * Closes the quality session chosen by the current label and then the VIDEO session, using the
     * handles last stored in the static fields.
     */
    protected void close() {
        XLinkHelper.getIntance().destoryWork();
        LogUtil.e("<<<<<<<<<<<<<<<<<<<<<<<", "结束视频解码，停止播放声音，移除线程");
        if(videoStatus.equals("高清")) {
            XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.HIDEOVIDEO);
        }else{
            XLinkHelper.getIntance().closedMediaSession(mediaResult, Constant.MIDDLEVIDEO);
        }
        XLinkHelper.getIntance().closedMediaSession(videoResult, Constant.VIDEO);
    }

    protected void XLinkBus() {
        this.mHandler.sendEmptyMessage(loading);
        XLinkHelper.getIntance().setMediaCallBack(this);
        XLinkHelper.getIntance().setCdkMediaCallBack(this);
        // helloXLink is called before any session is opened. The handles stored here are the ones
        // close and onClick use later.
        XLinkHelper.getIntance().helloXLink(gateway_uid);
        LogUtil.e("<<<<<<<<<<<<<<<<<<<<<<<连接设备开始播放视频", "gateway_uid" + gateway_uid);
        if (videoStatus.equals("高清")) {
            mediaResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.HIDEOVIDEO, Constant._XLOUDRES_OPT_READ);
        } else {
            mediaResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.MIDDLEVIDEO, Constant._XLOUDRES_OPT_READ);
        }
        // The VIDEO session is opened only when the voice state is false.
        if (!XLinkHelper.getIntance().getVoiceState()) {
            videoResult = XLinkHelper.getIntance().openMediaSession(gateway_uid, Constant.VIDEO, Constant._XLOUDRES_OPT_READ);//播放，语音
        }
        XLinkHelper.getIntance().initMediaPlayer(nWidth, nHeight);
    }

    //连接设备
    protected boolean play4G() {
        // Connects only after P2P login has succeeded and the device is not marked "0". A null
        // online still connects, because the test is "0".equals(online).
        if (P2PCallbackService.isLoginSuccess) {
            if ("0".equals(online)) {
                showToast(getResources().getString(R.string.video_connecting_tips));
                return false;
            }
            XLinkBus();
            return true;
        }
        showToast(getResources().getString(R.string.video_connecting_tips));
        return false;
    }

    protected void dealBfBack(BackBus backBus) {
        if(isFailedPlay){
            return;
        }
        // A foreground event reconnects only when getNetworkType is false; a background event
        // shows loading and closes all sessions.
        if (backBus.getStatus().equals("onActivityStarted")) {
            if (!NetworkUtils.getNetworkType(BaseVideoActivity.this)) {
                this.mHandler.sendEmptyMessage(video);
                XLinkBus();
                VideoInited = false;
            }
        } else if (backBus.getStatus().equals("onActivityStopped")) {
            this.mHandler.sendEmptyMessage(loading);
            close();
            VideoInited = false;
        }
    }

    protected AlphaAnimation mHideAnimation = null;
    protected AlphaAnimation mShowAnimation = null;

    /**
     * Each call cancels the previous fade before starting a 1 second one. setFillAfter keeps the
     * final alpha once it ends, but the view's visibility is left unchanged.
     */
    protected void setHideAnimation(final View view) {
        if (null == view) {
            return;
        }
        if (null != mHideAnimation) {
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0f, 0.0f);
        mHideAnimation.setDuration(1000);
        mHideAnimation.setFillAfter(true);
        view.startAnimation(mHideAnimation);
    }

    protected void setShowAnimation(final View view) {
        if (null == view) {
            return;
        }
        if (null != mShowAnimation) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
        mShowAnimation.setDuration(1000);
        mShowAnimation.setFillAfter(true);
        view.startAnimation(mShowAnimation);
    }

    /**
     * The popup listener's dismiss needs no action here.
     */
    @Override
    public void dismiss() {

    }


    @Override
    public void playMedia(String xpgWifiUid, ByteBuffer buffer, int nFrameType, int Width, int Height) {
        if (!VideoInited) {
            // The player is set up with nWidth and nHeight, not with the Width and Height passed
            // to this call.
            initPlayer(nWidth, nHeight);
            VideoInited = true;
            isVisible=false;
        }
        try {
            if (pauseStatus == 1) {
                pauseStatus = 0;
            }
            if (!isPlay) {
                this.mHandler.sendEmptyMessage(video);
            }
            // Keeps the latest buffer so onDestroy can save it as the gateway's image.
            mediaBuffer=buffer;
            if(!isOnce){
                isOnce=true;
            }
            // This is the first frame from a newly opened quality session, so the size is read
            // again from XLinkHelper before drawing.
            if(isChangeStatus) {
                isChangeStatus = false;
                changeReso(XLinkHelper.getIntance().getVideoWidth(), XLinkHelper.getIntance().GetVideoHeight());
            }
            // buffer.array() needs an array-backed, writable buffer. Any exception here, including
            // from display, is caught and only logged, so that frame is skipped.
            mSurfaceView.currentDisplay().displayVideo(buffer.array(), nFrameType,Width,0);
        } catch (Exception e) {
            LogUtil.e("mediaPlay->Exception", e.getMessage());
        }

    }

    @Override
    public void changeReso(int vPrmideoWidth, int vPrmideoHeight) {
        // Posting loading clears isPlay when it is handled, so a later frame posts video and the
        // panel comes back.
        this.mHandler.sendEmptyMessage(loading);
        nWidth = vPrmideoWidth;
        nHeight = vPrmideoHeight;
        initPlayer(nWidth,nHeight);
    }

    @Override
    public void xcloudMediaCallBack(int session, int mediaType, int frameType, int timestamp, byte[] bytes, int size) {
        // statu equals 2, the value onPause stores, so nothing at all is processed while paused.
        if (pauseStatus == statu) return;
        // Type 12 goes straight to playAudio and bypasses both the quality filter and the
        // waitIFrame gate.
        if (mediaType == 12) {
            XLinkHelper.getIntance().playAudio(bytes, size);
        } else {
            int type=0;
            try {
               type=Integer.parseInt(videoStatus.equals("高清")?"20":"21");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Example: with "流畅" selected, type is 21, so frames still arriving with type 20 from
            // a closing high-quality session are dropped. Any media type other than 12, 20 or 21
            // is always dropped.
            if (type==mediaType) {
                if(waitIFrame&&(frameType==2)){
                    return;
                }
                 waitIFrame=false;
                 XLinkHelper.getIntance().addToMediaQueue(frameType, timestamp, bytes, size);
            }
        }
    }

    @Override
    public void startCountDown() {
        // Cancelling first restarts the 30 second window instead of running a second timer.
        myCounts.cancel();
        myCounts.start();
    }


    @Override
    public void showDialog() {
        // Blocks dealBfBack from reconnecting after a timeout, then shows the timeout panel and
        // closes the sessions.
        isFailedPlay=true;
        this.mHandler.sendEmptyMessage(outtime);
        close();

     }

    /**
     * Static so it does not hold the activity. Messages handled after the activity is collected
     * are dropped through the null check.
     */
    protected static class MyHandler extends Handler {

        WeakReference<BaseVideoActivity> mActivityReference;

        MyHandler(BaseVideoActivity activity) {
            this.mActivityReference = new WeakReference<BaseVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                if (msg.what==activity.delayHigh) {
                    // Reopening writes the static mediaResult and sets isChangeStatus, which makes
                    // the first new frame call changeReso.
                    mediaResult = XLinkHelper.getIntance().openMediaSession(activity.gateway_uid, Constant.HIDEOVIDEO, Constant._XLOUDRES_OPT_READ);
                    LogUtil.e("》》》》》》》》》》》》打开会话",mediaResult+"Constant.HIDEOVIDEO");
                    activity.isChangeStatus = true;
                }else if(msg.what==activity.delayLow) {
                    mediaResult = XLinkHelper.getIntance().openMediaSession(activity.gateway_uid, Constant.MIDDLEVIDEO, Constant._XLOUDRES_OPT_READ);
                    LogUtil.e("》》》》》》》》》》》》打开会话",mediaResult+"Constant.MIDDLEVIDEO");
                    activity.isChangeStatus = true;
                }else{
                    activity.changeState(msg.what);
                }

            }
        }
    }

    protected void showToast(String m){
        Toast.makeText(this,m,Toast.LENGTH_LONG).show();
    }

    /**
     * Every known state shows at most one of the four panels. The placeholder image stays visible
     * until the first frame has arrived and is always hidden in the video state. bofang and
     * outtime share ll_bofang and differ only in the tip text. A value outside 0 to 5 changes no
     * view but is still stored in oldStatue.
     */
    protected void changeState(int statue) {
        if (statue == network) {
            isPlay = false;
            ll_network.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            if(isOnce){
                iv_alarm_video_bg.setVisibility(View.GONE);
            }else{
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            }
        }else if(statue == statu) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.VISIBLE);
            if(isOnce){
                iv_alarm_video_bg.setVisibility(View.GONE);
            }else{
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            }
        }else if (statue == bofang) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
            if(isOnce){
                iv_alarm_video_bg.setVisibility(View.GONE);
            }else{
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            }
            tv_errorTips.setText(getResources().getString(R.string.video_4g_tips));
        } else if (statue == loading) {
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            if(isOnce){
                iv_alarm_video_bg.setVisibility(View.GONE);
            }else{
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            }
        } else if (statue == video) {
            isPlay = true;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.GONE);
            ll_statu.setVisibility(View.GONE);
            iv_alarm_video_bg.setVisibility(View.GONE);
        }else if(statue == outtime){
            isPlay = false;
            ll_network.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            ll_bofang.setVisibility(View.VISIBLE);
            ll_statu.setVisibility(View.GONE);
            if(isOnce){
                iv_alarm_video_bg.setVisibility(View.GONE);
            }else{
                iv_alarm_video_bg.setVisibility(View.VISIBLE);
            }
            tv_errorTips.setText(getString(R.string.video_timeout_tips));
        }
        oldStatue = statue;
    }
}
