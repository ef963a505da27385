/*
 * initData chooses the camera id and password from mResultListBean, or else from SystemValue. It
 * wires the mirror, infrared and cruise buttons and asks MainScenePresenter for the home's
 * devices. onResume registers this activity as BridgeService's play callback and starts the P2P
 * connection. The live stream starts only when callBackMessageNotify reports the camera online,
 * and the streaming flag set there gates every command through checkOnline. UI work from the
 * callbacks is posted to the main-thread handler. PCM goes to audioTrack and H.264 goes to
 * recordStream under a lock shared with recording start and stop. onPause ends talk, listen and
 * recording and unregisters the callback; onDestroy stops the stream.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adapter.DevicesTagAdapter;
import com.example.DDlibs.smarthhomedemo.bean.MainIndexSceneBean;
import com.example.DDlibs.smarthhomedemo.bean.SceneResultList;
import com.example.DDlibs.smarthhomedemo.bean.SceneRoot;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.setting.VideoSettingActivity;
import com.example.DDlibs.smarthhomedemo.customview.ToastView;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.MainScenePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDeviceDataView;
import com.example.DDlibs.smarthhomedemo.utils.CameraUtils;
import com.example.DDlibs.smarthhomedemo.utils.FileUtils;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;
import com.weldevo.demo.BridgeService;
import com.weldevo.demo.utils.SystemValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import vstc2.nativecaller.NativeCaller;

/**
 * P2P摄像头播放
 * Plays a P2P camera (type 2001) through the camera SDK: connects, starts the live stream and shows
 * each frame; listen, talk, snapshot (kept as the camera's tile picture), recording of the H.264
 * stream, pan/tilt by the arrows (tap = one step, hold = move until released), cruise, mirror,
 * flip and infrared. Below the picture, one tab per device tag lists the home's devices, whose
 * commands can be sent while watching.
 */
public class VideoActivity extends BaseActivity implements BridgeService.PlayInterface, GetSceneDeviceDataView {
    private static final String TAG = "VideoActivity";
    /**
     * The same account name is used for the P2P login and for both user fields of every CGI
     * command.
     */
    private static final String ACCOUNT = "admin";
    /**
     * Both listening and talking use 8 kHz, 16-bit mono PCM.
     */
    private static final int SAMPLE_RATE = 8000;
    /**
     * decoder_control.cgi commands: each direction's start code, its stop code is one more.
     */
    private static final int PTZ_UP = 0;
    private static final int PTZ_DOWN = 2;
    /**
     * A held left arrow sends 4 once the hold starts and 5 on release. A tap sends 4 with
     * onestep=1.
     */
    private static final int PTZ_LEFT = 4;
    private static final int PTZ_RIGHT = 6;
    /**
     * Cruise uses the same pairing: the button's first click sends 26 or 28, the next click 27 or
     * 29.
     */
    private static final int PTZ_UP_DOWN_CRUISE = 26;
    private static final int PTZ_LEFT_RIGHT_CRUISE = 28;
    /**
     * camera_control.cgi params; flip value bit 0 flips, bit 1 mirrors.
     */
    private static final int PARAM_FLIP = 5;
    private static final int PARAM_IR = 14;
    /**
     * flip is a two-bit mask. Starting from 0, mirror gives 2, vertical then gives 3, and rotate,
     * which XORs both bits, returns it to 0.
     */
    private static final int FLIP_VERTICAL = 1;
    private static final int FLIP_HORIZONTAL = 2;
    /**
     * A press held this long moves the camera until released; a shorter one is a tap (one step).
     */
    private static final long HOLD_MS = 500;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    View subTitleView;
    @BindView(R.id.right_btn)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.scene_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Hidden in initData; frames are shown in the two ImageViews below instead.
     */
    @BindView(R.id.mysurfaceview)
    GLSurfaceView playSurface;
    @BindView(R.id.ptz_hori_mirror)
    ImageButton ptzHoriMirror2;
    @BindView(R.id.ptz_vert_mirror)
    ImageButton ptzVertMirror2;
    /**
     * Shows frames in portrait. videoViewStandard shows them in full screen; applyOrientation
     * makes exactly one of the two visible.
     */
    @BindView(R.id.vedioview)
    ImageView videoViewPortrait;
    @BindView(R.id.vedioview_standard)
    ImageView videoViewStandard;
    @BindView(R.id.top_bg)
    RelativeLayout topbg;
    @BindView(R.id.ir_switch)
    ToggleButton irSwitch;
    @BindView(R.id.osdlayout)
    View osdView;
    @BindView(R.id.bottom_view)
    HorizontalScrollView bottomView;
    @BindView(R.id.image_take_video)
    ImageView imageTakeVideo;
    @BindView(R.id.land_camrea_view)
    ImageView landImageTakeVideo;
    @BindView(R.id.ptz_talk)
    ImageView ptztalk;
    @BindView(R.id.land_mirc_view)
    ImageView landTalk;
    @BindView(R.id.ptz_audio)
    ImageView ptzAudio;
    @BindView(R.id.land_voice_view)
    ImageView landAudio;
    @BindView(R.id.control_image)
    ImageView control_image;
    @BindView(R.id.ptz_default_set)
    ImageButton ptzDefaultSet;
    @BindView(R.id.ptz_brightness)
    ImageButton ptzBrightness;
    @BindView(R.id.ptz_contrast)
    ImageButton ptzContrast;
    @BindView(R.id.ptz_resolution)
    ImageButton ptzResolutoin;
    @BindView(R.id.preset)
    ImageButton preset;
    @BindView(R.id.light)
    ImageButton lightBtn;
    @BindView(R.id.sire)
    ImageButton sireBtn;
    @BindView(R.id.ptz_hori_tour)
    ImageButton ptzHoriTour2;
    @BindView(R.id.ptz_vert_tour)
    ImageButton ptzVertTour2;
    @BindView(R.id.control_layout)
    View controlLayout;
    @BindView(R.id.horiz_back)
    View horizBack;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.land_control)
    View landControl;
    @BindView(R.id.surface_layout)
    View surfaceLayout;
    @BindView(R.id.land_control_layout)
    View landControlLayout;
    @BindView(R.id.port_control)
    View portControlLayout;

    /**
     * The scene the device tabs belong to. Id 0: all devices, no scene of its own, so the tabs
     * show no task entry.
     */
    public MainIndexSceneBean sceneBean = new MainIndexSceneBean();

    /**
     * The P2P id of the camera. Status callbacks for other ids are ignored, and onResume does not
     * connect while it is null or empty.
     */
    private String did;
    /**
     * Never null after initData. It is embedded in the connect call and in every CGI command
     * through auth.
     */
    private String pwd;
    /**
     * Bound to the main looper. It carries the status and frame updates and the pending hold
     * runnable, and onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true only when an online status arrives, and cleared by another non-zero status or by
     * onDestroy. Both the connect check in onResume and checkOnline read it.
     */
    private boolean streaming;
    /**
     * Decides which ImageView receives new frames.
     */
    private boolean landscape;
    /**
     * Set from the camera's parameter callback and from local toggles; each toggle XORs bits into
     * this value.
     */
    private int flip;
    /**
     * volatile because the video callback writes it and the main thread reads it for snapshots and
     * orientation changes.
     */
    private volatile Bitmap lastFrame;
    /**
     * Non-null exactly while listening. The audio callback copies it into a local before writing.
     */
    private AudioTrack audioTrack;
    private AudioRecord audioRecord;
    /**
     * The talk thread loops while this is true, so clearing it ends the thread.
     */
    private volatile boolean talking;
    /**
     * Non-null exactly while recording. It is read and written, together with recordFile, only
     * while holding this activity's monitor.
     */
    private OutputStream recordStream;
    private File recordFile;
    /**
     * Set by the hold runnable, so that releasing the arrow knows it must send the stop code and
     * swallow the click.
     */
    private boolean holding;
    private Runnable holdRunnable;
    private MainScenePresenter mainScenePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        // A device bean supplies its uid, access password and name; without one, the values come
        // from SystemValue.
        if (mResultListBean != null) {
            did = mResultListBean.getDevice_uid();
            pwd = mResultListBean.getAccess_pwd();
            setToolBarTitle(mResultListBean.getDevice_name());
        } else {
            did = SystemValue.deviceId;
            pwd = SystemValue.devicePass;
            setToolBarTitle(SystemValue.deviceName);
        }
        // Without this, string concatenation would put the text "null" into the connect call and
        // auth.
        if (pwd == null) {
            pwd = "";
        }
        // Only the controls the camera SDK drives here are shown.
        View[] unused = {ptzDefaultSet, ptzBrightness, ptzContrast, ptzResolutoin, preset, lightBtn, sireBtn, playSurface};
        // Hides the listed controls.
        for (View v : unused) {
            v.setVisibility(View.GONE);
        }
        // The settings entry is shown only when there is a device bean to hand to
        // VideoSettingActivity.
        subTitleView.setVisibility(mResultListBean != null ? View.VISIBLE : View.GONE);
        // XOR toggles one bit; for example, flip 3 becomes 1 after a mirror click.
        ptzHoriMirror2.setOnClickListener(v -> setFlip(flip ^ FLIP_HORIZONTAL));
        ptzVertMirror2.setOnClickListener(v -> setFlip(flip ^ FLIP_VERTICAL));
        // Fires on every checked change and sends 1 for on, 0 for off.
        irSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> cameraControl(PARAM_IR, isChecked ? 1 : 0));
        ptzHoriTour2.setOnClickListener(v -> cruise(ptzHoriTour2, PTZ_LEFT_RIGHT_CRUISE));
        ptzVertTour2.setOnClickListener(v -> cruise(ptzVertTour2, PTZ_UP_DOWN_CRUISE));
        // The first layout matches whatever orientation the activity starts in.
        applyOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        mainScenePresenter = new MainScenePresenter();
        mainScenePresenter.attachView(this);
        // The device list arrives later in getSceneDeviceDataSuccess or getSceneDeviceDataFail.
        mainScenePresenter.getAllSceneDevices(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume because onPause clears it.
        BridgeService.setPlayInterface(this);
        // onPause does not stop the stream, so a resume while still streaming skips reconnecting.
        if (!TextUtils.isEmpty(did) && !streaming) {
            // The stream starts once the SDK reports the camera online (callBackMessageNotify).
            CameraUtils.startCameraPPPP(this, ACCOUNT, did, pwd);
        }
    }

    @Override
    protected void onPause() {
        // Talk, listen and recording are stopped before the callback is unregistered. A recording
        // is therefore closed before no more H.264 can arrive.
        stopTalk();
        stopListen();
        stopRecord();
        // From here on, BridgeService no longer has this activity as its play interface.
        BridgeService.setPlayInterface(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The live stream is stopped only if it was started.
        if (streaming) {
            NativeCaller.StopPPPPLivestream(did);
            streaming = false;
        }
        // Drops any pending hold runnable or posted frame and status updates, so none run after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        if (mainScenePresenter != null) {
            mainScenePresenter.detachView();
        }
        super.onDestroy();
    }

    // ---- camera SDK callbacks (BridgeService) ----

    @Override
    public void callBackMessageNotify(String p2pid, int msgType, int param) {
        // msgType 0 is the connection status; 2 = online.
        if (msgType != 0 || did == null || !did.equals(p2pid)) {
            return;
        }
        // Posted so streaming changes only on the main thread. Status 0 is left alone, and any
        // other value except 2 marks the camera offline and shows the tip.
        handler.post(() -> {
            if (param == 2) {
                // !streaming prevents a second start if online is reported again. !isFinishing
                // prevents starting while the activity closes.
                if (!streaming && !isFinishing()) {
                    streaming = true;
                    NativeCaller.StartPPPPLivestream(did, 10, 1);
                }
            } else if (param != 0) {
                streaming = false;
                showToast(R.string.video_offline_tips);
            }
        });
    }

    @Override
    public void callBackVideoData(byte[] videoBuffer, int h264Data, int len, int width, int height) {
        // Frames with no size are dropped.
        if (width <= 0 || height <= 0) {
            return;
        }
        // RGB_565: two bytes a pixel.
        byte[] rgb = new byte[width * height * 2];
        // Converts the YUV420 frame into rgb; a 640×360 frame needs 640×360×2 = 460800 bytes.
        NativeCaller.YUV4202RGB565(videoBuffer, rgb, width, height);
        // Each frame gets a new bitmap, so a bitmap already handed to a view or to lastFrame is
        // never overwritten.
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgb));
        lastFrame = bitmap;
        handler.post(() -> {
            if (videoViewPortrait == null) {
                return;
            }
            (landscape ? videoViewStandard : videoViewPortrait).setImageBitmap(bitmap);
        });
    }

    @Override
    public void callBackAudioData(byte[] pcm, int size) {
        // A local copy, so stopListen setting the field to null between the check and the write
        // cannot cause a null dereference here.
        AudioTrack track = audioTrack;
        if (track != null) {
            track.write(pcm, 0, size);
        }
    }

    @Override
    public void callBackCameraParamNotify(String cameraPrams, int resolution, int brightness, int flip, int mode, int flicker, int framerate, int nightvisionAuto) {
        // The camera's reported value becomes the base for the next mirror, flip or rotate toggle.
        this.flip = flip;
    }

    @Override
    public void callBackH264Data(byte[] h264Buf, int type, int size) {
        // Uses the same monitor as ptzTakeVideos and stopRecord, so a buffer is never written
        // after the stream has been closed and cleared.
        synchronized (this) {
            if (recordStream == null) {
                return;
            }
            try {
                // A write failure is only logged; recording continues with the next buffer.
                recordStream.write(h264Buf, 0, size);
            } catch (IOException e) {
                LogUtil.e(TAG, "record: " + e);
            }
        }
    }

    // ---- CGI commands ----

    private String auth() {
        // Appended to every CGI command. It sends ACCOUNT and pwd twice: as loginuse/loginpas and
        // as user/pwd.
        return "&loginuse=" + ACCOUNT + "&loginpas=" + pwd + "&user=" + ACCOUNT + "&pwd=" + pwd;
    }

    private void ptz(int command, boolean oneStep) {
        if (!checkOnline()) {
            return;
        }
        // For example, tapping left sends decoder_control.cgi?command=4&onestep=1 followed by the
        // auth parameters.
        NativeCaller.TransferMessage(did, "decoder_control.cgi?command=" + command + "&onestep=" + (oneStep ? 1 : 0) + auth(), 1);
    }

    private void cameraControl(int param, int value) {
        if (!checkOnline()) {
            return;
        }
        // For example, switching infrared on sends camera_control.cgi?param=14&value=1 followed by
        // auth.
        NativeCaller.TransferMessage(did, "camera_control.cgi?param=" + param + "&value=" + value + auth(), 1);
    }

    private void setFlip(int value) {
        // The local mask is updated first, so the next toggle XORs against this value.
        flip = value;
        cameraControl(PARAM_FLIP, value);
    }

    private void cruise(View button, int command) {
        // The button's selected state is the only record of whether cruise is running. On sends
        // the command, off sends command + 1, for example 28 then 29.
        boolean on = !button.isSelected();
        button.setSelected(on);
        ptz(on ? command : command + 1, false);
    }

    private boolean checkOnline() {
        // Every false result also shows the offline tip, so callers only need to return.
        if (!streaming) {
            showToast(R.string.video_offline_tips);
        }
        return streaming;
    }

    /**
     * Tap: the click sends one step. Hold: after HOLD_MS the camera moves until the finger lifts,
     * and the click that would follow is swallowed.
     */
    private boolean ptzTouch(View v, MotionEvent event, final int command) {
        // Returning false on down lets the view still show its pressed state and later deliver its
        // click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holding = false;
                // A new runnable is made on each down, bound to this arrow's command.
                holdRunnable = () -> {
                    holding = true;
                    ptz(command, false);
                };
                // Fires only if the finger is still down 500 ms later. It then starts continuous
                // movement with onestep=0.
                handler.postDelayed(holdRunnable, HOLD_MS);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancels the pending hold, so a release at 300 ms, for example, leaves only the
                // click's single step.
                handler.removeCallbacks(holdRunnable);
                if (holding) {
                    holding = false;
                    // After a hold, the press state is cleared and the up event is consumed, so no
                    // click follows. The stop code is then sent.
                    v.setPressed(false);
                    ptz(command + 1, false);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @OnClick(R.id.up)
    public void up() {
        ptz(PTZ_UP, true);
    }

    @OnClick(R.id.land_up)
    public void landUp() {
        // The landscape arrows reuse the portrait handlers.
        up();
    }

    @OnClick(R.id.down)
    public void down() {
        ptz(PTZ_DOWN, true);
    }

    @OnClick(R.id.land_down)
    public void landDown() {
        down();
    }

    @OnClick(R.id.left)
    public void left() {
        ptz(PTZ_LEFT, true);
    }

    @OnClick(R.id.land_left)
    public void landLeft() {
        left();
    }

    @OnClick(R.id.right)
    public void right() {
        ptz(PTZ_RIGHT, true);
    }

    @OnClick(R.id.land_right)
    public void landRight() {
        right();
    }

    @OnTouch(R.id.up)
    public boolean upTouch(View v, MotionEvent event) {
        // The landscape arrows share this logic through their own touch handlers.
        return ptzTouch(v, event, PTZ_UP);
    }

    @OnTouch(R.id.land_up)
    public boolean upTouch1(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_UP);
    }

    @OnTouch(R.id.down)
    public boolean downTouch(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_DOWN);
    }

    @OnTouch(R.id.land_down)
    public boolean downTouch1(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_DOWN);
    }

    @OnTouch(R.id.left)
    public boolean leftTouch(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_LEFT);
    }

    @OnTouch(R.id.land_left)
    public boolean leftTouch1(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_LEFT);
    }

    @OnTouch(R.id.right)
    public boolean rightTouch(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_RIGHT);
    }

    @OnTouch(R.id.land_right)
    public boolean rightTouch1(View v, MotionEvent event) {
        return ptzTouch(v, event, PTZ_RIGHT);
    }

    /**
     * Turns the picture upside down: flip and mirror together.
     */
    @OnClick(R.id.rotate)
    public void rotate() {
        // Toggles both bits; for example, flip 1 becomes 2 and flip 0 becomes 3.
        setFlip(flip ^ (FLIP_VERTICAL | FLIP_HORIZONTAL));
    }

    // ---- listen / talk ----

    @OnClick(R.id.ptz_audio_view)
    public void ptzAudioView() {
        // A non-null track means audio is playing, so a click on it toggles listening off.
        if (audioTrack != null) {
            stopListen();
        } else if (checkOnline()) {
            // Uses the platform's minimum buffer, but never less than 1280 bytes. That is 80 ms at
            // 8000 samples/s × 2 bytes.
            int size = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 1280);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            // The track starts playing before the SDK is asked for audio, so it is ready when the
            // first PCM callback comes.
            audioTrack.play();
            NativeCaller.PPPPStartAudio(did);
            // The portrait and landscape icons are kept in step.
            setSelected(true, ptzAudio, landAudio);
        }
    }

    @OnClick(R.id.land_voice_layout)
    public void landVoiceLayout() {
        ptzAudioView();
    }

    private void stopListen() {
        if (audioTrack == null) {
            return;
        }
        // The field is cleared before stop and release, so later audio callbacks find null and
        // skip writing.
        NativeCaller.PPPPStopAudio(did);
        AudioTrack track = audioTrack;
        audioTrack = null;
        track.stop();
        track.release();
        setSelected(false, ptzAudio, landAudio);
    }

    @OnClick(R.id.ptz_talk_view)
    public void ptzTalkView() {
        // Any click while talking simply ends the talk.
        if (talking) {
            stopTalk();
            return;
        }
        if (!checkOnline()) {
            return;
        }
        // The buffer is at least 640 bytes, which is 40 ms of 8 kHz 16-bit mono.
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 640);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        // A recorder that did not initialise is released, and getPermission is called instead of
        // starting to talk.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            getPermission();
            return;
        }
        audioRecord = record;
        // Set before the thread starts, so its loop runs from the first read.
        talking = true;
        NativeCaller.PPPPStartTalk(did);
        record.startRecording();
        setSelected(true, ptztalk, landTalk);
        // The thread reads 640-byte chunks (20 ms) and forwards them until talking is cleared. It
        // then stops and releases the recorder itself, after its last read.
        new Thread(() -> {
            byte[] buf = new byte[640];
            while (talking) {
                int n = record.read(buf, 0, buf.length);
                // Zero and negative read results are not forwarded.
                if (n > 0) {
                    NativeCaller.PPPPTalkAudioData(did, buf, n);
                }
            }
            record.stop();
            record.release();
        }, TAG + "-talk").start();
    }

    @OnClick(R.id.land_mirc_layout)
    public void landMircLayout() {
        ptzTalkView();
    }

    private void stopTalk() {
        if (!talking) {
            return;
        }
        // Only the flag is cleared here. The talk thread finishes its current read and releases
        // the recorder.
        talking = false;
        audioRecord = null;
        NativeCaller.PPPPStopTalk(did);
        setSelected(false, ptztalk, landTalk);
    }

    // ---- snapshot / recording ----

    /**
     * Saves the shown frame as the camera's picture, the one its tile on the device list shows.
     */
    @OnClick(R.id.ptz_take_photos)
    public void ptzTakePhotos() {
        Bitmap frame = lastFrame;
        // A snapshot needs both a frame already received and a live stream.
        if (frame == null || !checkOnline()) {
            return;
        }
        // The file is named after the camera id alone, so each snapshot replaces that camera's
        // previous picture.
        File file = new File(FileUtils.SDPATH + did + ".jpg");
        // The mkdirs result is not checked. A missing folder shows up as an IOException from
        // FileOutputStream, which is logged.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90. The success toast is shown only if opening and
            // compressing did not throw.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            ToastView.ToastView(this, getString(R.string.video_photo_success));
        } catch (IOException e) {
            LogUtil.e(TAG, "photo: " + e);
        }
    }

    @OnClick(R.id.land_photo_layout)
    public void landPhotoLayout() {
        ptzTakePhotos();
    }

    /**
     * Starts or stops writing the camera's H.264 stream to a file beside the snapshots.
     */
    @OnClick(R.id.ptz_take_videos)
    public void ptzTakeVideos() {
        // An open stream means recording is running, so this click stops it.
        if (recordStream != null) {
            stopRecord();
            return;
        }
        if (!checkOnline()) {
            return;
        }
        // The millisecond timestamp gives each recording its own file, named <did>_<millis>.h264.
        File file = new File(FileUtils.SDPATH + did + "_" + System.currentTimeMillis() + ".h264");
        file.getParentFile().mkdirs();
        try {
            // Both fields are set together under the lock that callBackH264Data takes, so writing
            // begins only once both are set.
            synchronized (this) {
                recordStream = new FileOutputStream(file);
                recordFile = file;
            }
            setSelected(true, imageTakeVideo, landImageTakeVideo);
        } catch (IOException e) {
            LogUtil.e(TAG, "record: " + e);
        }
    }

    @OnClick(R.id.land_camrea_layout)
    public void landCamreaLayout() {
        ptzTakeVideos();
    }

    private void stopRecord() {
        File file;
        // The stream is closed and cleared under the same lock as the writer, and the file is read
        // there too. The icon and toast updates run after the lock is released.
        synchronized (this) {
            if (recordStream == null) {
                return;
            }
            try {
                recordStream.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "record: " + e);
            }
            recordStream = null;
            file = recordFile;
        }
        setSelected(false, imageTakeVideo, landImageTakeVideo);
        // The toast shows the saved file's path.
        ToastView.ToastView(this, getString(R.string.video_record_saved, file.getPath()));
    }

    /**
     * Lets one call update the portrait and landscape copies of a control.
     */
    private static void setSelected(boolean selected, View... views) {
        for (View v : views) {
            v.setSelected(selected);
        }
    }

    // ---- layout ----

    /**
     * Shows or hides the pan/tilt arrows under the picture.
     */
    @OnClick(R.id.control_view)
    public void controlView() {
        // The icon's selected state follows the arrows' visibility.
        boolean show = portControlLayout.getVisibility() != View.VISIBLE;
        portControlLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        control_image.setSelected(show);
    }

    /**
     * Full screen: shows or hides the controls laid over the picture.
     */
    @OnClick(R.id.control_layout)
    public void controlLayout() {
        landControlLayout.setVisibility(landControlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.full_screen_view)
    public void full_screen_view() {
        // Requests landscape and switches the layout at once through applyOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        applyOrientation(true);
    }

    @OnClick(R.id.horiz_back)
    public void horiz_back() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        applyOrientation(false);
    }

    @OnClick(R.id.login_top_back)
    public void loginTopBack() {
        finish();
    }

    @OnClick(R.id.toolbar_subtitle)
    public void onViewClicked() {
        BaseActivity.launch(this, mResultListBean, VideoSettingActivity.class);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait instead of leaving the activity.
        if (landscape) {
            horiz_back();
        } else {
            super.onBackPressed();
        }
    }

    private void applyOrientation(boolean land) {
        landscape = land;
        // Portrait views get port and full-screen views get full, so exactly one set is visible.
        int port = land ? View.GONE : View.VISIBLE;
        int full = land ? View.VISIBLE : View.GONE;
        for (View v : new View[]{toolbar, topLayout, topbg, osdView, bottomView, tabLayout, viewPager, videoViewPortrait}) {
            v.setVisibility(port);
        }
        // The arrows are hidden in both orientations; controlView shows them again in portrait.
        portControlLayout.setVisibility(View.GONE);
        for (View v : new View[]{landControl, landControlLayout, videoViewStandard}) {
            v.setVisibility(full);
        }
        // The last frame is put into the newly visible view, so the picture stays until the next
        // frame arrives.
        Bitmap frame = lastFrame;
        if (frame != null) {
            (land ? videoViewStandard : videoViewPortrait).setImageBitmap(frame);
        }
    }

    // ---- device tabs ----

    @Override
    public void getSceneDeviceDataSuccess(JSONMessage data) {
        SceneRoot sceneRoot = JSON.parseObject(data.getData(), SceneRoot.class);
        // With no data, the tabs are left as they were.
        if (sceneRoot == null || sceneRoot.getResultList() == null) {
            return;
        }
        // Rows without a tag are grouped under the title_notifications text.
        String defaultTag = getString(R.string.title_notifications);
        List<String> tags = new ArrayList<>();
        for (SceneResultList result : sceneRoot.getResultList()) {
            if (TextUtils.isEmpty(result.getTag())) {
                result.setTag(defaultTag);
            }
            // Tags are collected in first-seen order without duplicates. For example, rows tagged
            // A, empty, B, A give the tabs A, default, B.
            if (!tags.contains(result.getTag())) {
                tags.add(result.getTag());
            }
        }
        // One fragment per tag, each holding that tag's rows in server order. The list is
        // rescanned once per tag.
        List<Fragment> fragments = new ArrayList<>();
        for (String tag : tags) {
            List<SceneResultList> list = new ArrayList<>();
            for (SceneResultList result : sceneRoot.getResultList()) {
                if (tag.equals(result.getTag())) {
                    list.add(result);
                }
            }
            fragments.add(VideoDevicesFragment.getInstance(list));
        }
        viewPager.setAdapter(new DevicesTagAdapter(getSupportFragmentManager(), tags, fragments));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getSceneDeviceDataFail(JSONMessage data) {
        // A toast is shown only when the server sent a message.
        if (!TextUtils.isEmpty(data.getMsg())) {
            showToast(data.getMsg());
        }
    }
}
