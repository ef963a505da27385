/*
 * Sends camera SDK callbacks on to at most one listener of each of four interface types, held in
 * static fields. Registering a new listener replaces the previous one, so a screen has to register
 * before the callbacks it needs arrive. Connection-status messages go to the client, user and play
 * listeners, and when the camera is online they also go out as an EventBus CameraLive event.
 * Video, audio and H.264 data go only to the play listener. User parameters go to the client and
 * user listeners, setting results go to the user listener, and CGI replies go to
 * mflowinfoInterface. A callback with no listener for it is dropped.
 */
package com.weldevo.demo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.DDlibs.smarthhomedemo.bean.CameraLive;
import com.weldevo.demo.utils.Log;

import org.greenrobot.eventbus.EventBus;

import vstc2.nativecaller.NativeCaller;

/**
 * 摄像机 SDK 的回调服务。onCreate 时把自己交给 NativeCaller，SDK 按方法名回调 CallBack_* ，
 * 这里再转给各界面通过静态 set 方法登记的接口。回调来自 SDK 的线程，界面自己切回主线程。
 */
public class BridgeService extends Service {

    private static final String TAG = "BridgeService";

    /** 连接状态消息的类型 */
    public static final int MSG_NOTIFY_TYPE_PPPP_STATUS = 0;
    /** 连接状态：在线，可以发 CGI */
    public static final int PPPP_STATUS_ON_LINE = 2;

    /**
     * Static, so screens register without holding the service; null means nobody is listening.
     */
    private static PlayInterface playInterface;
    private static IpcamClientInterface ipcamClientInterface;
    private static UserInterface userInterface;
    /**
     * Public and assigned directly by callers; only CGI replies from CallBack_CGIResult reach it.
     */
    public static FlowinfoInterface mflowinfoInterface;

    @Override
    public IBinder onBind(Intent intent) {
        // Offers no binding, so the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance so the native layer can find the CallBack_* methods by name;
        // renaming any of them would cut it off from the SDK.
        NativeCaller.PPPPSetCallbackContext(this);
        Log.d(TAG, "onCreate");
    }

    /**
     * Replaces any earlier play listener; passing null stops delivery to it.
     */
    public static void setPlayInterface(PlayInterface pi) {
        playInterface = pi;
    }

    public static void setIpcamClientInterface(IpcamClientInterface ipcInterface) {
        ipcamClientInterface = ipcInterface;
    }

    public static void setUserInterface(UserInterface ui) {
        userInterface = ui;
    }

    // ---------------- SDK 回调（按名字调用） ----------------

    /**
     * msgType 0 为连接状态，param：0 连接中，2 在线，3 失败，5 无效 ID，6 不在线，7 超时，8 密码错误。
     * 在线时发 CameraLive，等待摄像机重启回来的界面据此继续。
     */
    public void CallBack_PPPPMsgNotifyData(String did, int msgType, int param) {
        Log.d(TAG, "PPPPMsgNotifyData did=" + did + " type=" + msgType + " param=" + param);
        // Reads the static field into a local once, so an unregister on another thread cannot null
        // it between the check and the call.
        IpcamClientInterface ipc = ipcamClientInterface;
        if (ipc != null) {
            ipc.BSMsgNotifyData(did, msgType, param);
            // CameraStatus gets only connection-status messages, while BSMsgNotifyData gets every
            // type.
            if (msgType == MSG_NOTIFY_TYPE_PPPP_STATUS) {
                ipc.CameraStatus(did, param);
            }
        }
        UserInterface user = userInterface;
        if (user != null) {
            user.callBackPPPPMsgNotifyData(did, msgType, param);
        }
        PlayInterface play = playInterface;
        if (play != null) {
            play.callBackMessageNotify(did, msgType, param);
        }
        // Fires after all listeners are told, and only for type 0 with param 2.
        if (msgType == MSG_NOTIFY_TYPE_PPPP_STATUS && param == PPPP_STATUS_ON_LINE) {
            EventBus.getDefault().post(new CameraLive(did));
        }
    }

    public void CallBack_UserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        IpcamClientInterface ipc = ipcamClientInterface;
        if (ipc != null) {
            ipc.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
        }
        UserInterface user = userInterface;
        if (user != null) {
            user.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
        }
    }

    public void CallBack_SetSystemParamsResult(String did, int paramType, int result) {
        UserInterface user = userInterface;
        if (user != null) {
            user.callBackSetSystemParamsResult(did, paramType, result);
        }
    }

    /**
     * The did is dropped here; the play listener gets only the frame buffer, its length and its
     * size.
     */
    public void CallBack_VideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height) {
        PlayInterface play = playInterface;
        if (play != null) {
            play.callBackVideoData(videobuf, h264Data, len, width, height);
        }
    }

    /** 摄像机的声音（PPPPStartAudio 之后，8 kHz 16 位 PCM） */
    public void CallBack_AudioData(String did, byte[] pcm, int len) {
        PlayInterface play = playInterface;
        if (play != null) {
            play.callBackAudioData(pcm, len);
        }
    }

    /** 码流原始 H.264 数据（录像用） */
    public void CallBack_H264Data(String did, byte[] h264, int type, int size) {
        PlayInterface play = playInterface;
        if (play != null) {
            play.callBackH264Data(h264, type, size);
        }
    }

    /** TransferMessage 的应答（CGI 文本） */
    public void CallBack_CGIResult(String did, String result) {
        FlowinfoInterface flow = mflowinfoInterface;
        if (flow != null) {
            flow.infoCallBack(did, result);
        }
    }

    // ---------------- 界面实现的回调接口 ----------------

    public interface PlayInterface {
        void callBackCameraParamNotify(String did, int resolution, int brightness, int flip, int mode, int flicker, int framerate, int nightvisionAuto);

        void callBackVideoData(byte[] videobuf, int h264Data, int len, int width, int height);

        void callBackMessageNotify(String did, int msgType, int param);

        void callBackAudioData(byte[] pcm, int len);

        void callBackH264Data(byte[] h264, int type, int size);
    }

    public interface IpcamClientInterface {
        void BSMsgNotifyData(String did, int type, int param);

        void BSSnapshotNotify(String did, byte[] bImage, int len);

        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void CameraStatus(String did, int status);
    }

    public interface UserInterface {
        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        void callBackSetSystemParamsResult(String did, int paramType, int result);

        void callBackPPPPMsgNotifyData(String did, int msgType, int param);
    }

    public interface FlowinfoInterface {
        void infoCallBack(String did, String info);
    }
}
