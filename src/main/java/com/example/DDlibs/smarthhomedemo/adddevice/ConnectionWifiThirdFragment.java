/*
 * Runs the last step of putting a device onto a Wi-Fi network: it sends the SSID and password to
 * the device by one or more channels, then waits for the device to appear or for a countdown to
 * run out. initData reads the arguments and the activity's gateway bean. onActivityCreated then
 * registers a connectivity receiver, sets the volume, starts product-specific pairing in
 * classifyType, opens the XLink broadcast, starts the loading animation and posts the first tick
 * to MyHandler. Each tick asks the presenter whether the device is online, and LAN discovery
 * events arrive through onEvent; either can bind the device to the server or show the success
 * dialog. The success, failure, timeout and password dialogs share the onlyOneDialog flag, message
 * 1 closes the host activity, and onDestroyView undoes each thing the page started.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvidex.EvvidexTask;
import com.evvidex.IEvvidexResult;
import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.bean.DeviceListBean;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.customview.CustomEditDialog;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.event.FinishSettingBus;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.AddGatewayPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddGatewayView;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.example.DDlibs.smarthhomedemo.utils.test.AESCrypt;
import com.example.DDlibs.smarthhomedemo.utils.test.SCParams;
import com.example.DDlibs.smarthhomedemo.utils.test.Wifi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mediatek.elian.ElianNative;
import com.realtek.simpleconfiglib.SCLibrary;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.XLinkHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import voice.encoder.DataEncoder;

import voice2.encoder.VoicePlayer;
import voice2.encoder.VoicePlayerListener;

/**
 * Serves as the presenter's view for bind and online-check results. It is also the listener that
 * replays the sound payload each time playback ends.
 */
public class ConnectionWifiThirdFragment extends BaseFragment implements AddGatewayView, VoicePlayerListener {
    private static final String TAG = "ConnectionWifiThirdFrag";
    @BindView(R.id.imgBg)
    ImageView imgBg;
    @BindView(R.id.net_icon)
    ImageView net_icon;
    @BindView(R.id.textTime)
    TextView textTime;

    private ConnectionWifiActivity connectionWifiActivity;
    /**
     * Seconds left in the countdown. Each tick decrements before it displays, so 121 shows 120s
     * first; the timeout branch runs on the tick after 0s is shown, about 122 seconds after the
     * first post. classifyType raises the value to 181 for the 5G path.
     */
    private int countSecond = 121;//连网时间
    private CountDownTimer timer;//时间
    private String wifiName;//wifi名称
    private String wifiPwd;//wifi密码
    private VoicePlayer player;//声波播放器
    private AnimationDrawable animationDrawable;//动画

    /**
     * Created in initData. It drives both the once-a-second countdown (what 0) and the delayed
     * page close (what 1).
     */
    private MyHandler myHandler;
    private CustomEditDialog pwdErrorDialog;
    /**
     * Set by whichever result dialog appears first. Only a retry from the password dialog resets
     * it, so otherwise later success, failure or password dialogs are suppressed.
     */
    private boolean onlyOneDialog = false;//防止弹出所有的对话框都显示一个
    private WifiManager wifimanager;
    /**
     * 当前的ssid
     */
    private String mCurrentSSID;
    /**
     * 扫描到的ap列表
     */
    private volatile List<ScanResult> mScanResultList;
    /**
     * Refreshes the current SSID and scan list on every connectivity change. It is registered in
     * onActivityCreated and unregistered in onDestroyView, so those two calls must stay paired.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    updateCurrentConnectionInfo();
                }
            }
        }
    };
    private AddGatewayPresenterImp addGatewayPresenterImp;
    /**
     * Set when a bind fails with code 3, so the timeout tick shows the password prompt instead of
     * a failure dialog. addGatewaySuccess clears it.
     */
    private boolean isPassWorError = false;
    /**
     * Copy of the activity's gateway bean taken in initData. It is handed to the AP-mode dialog on
     * timeout.
     */
    public GatewayBean cGatewayBean;
    /**
     * SCLib is created only on the 5G path and elianApi only on the SMART_HUABAIAN path.
     * onDestroyView stops whichever of them is non-null.
     */
    private SCLibrary SCLib;
    private ElianNative elianApi;

    static {
        // Loads the native voiceRecog library once, when the class is initialised. If the library
        // cannot be found, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("voiceRecog");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_wifi_third;
    }

    /**
     * Stores the SSID and password under the keys wifiName and wifiPwd, which initData reads back.
     */
    public static ConnectionWifiThirdFragment newInstance(String wifiName, String wifiPwd) {
        ConnectionWifiThirdFragment connectionWifiThirdFragment = new ConnectionWifiThirdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("wifiName", wifiName);
        bundle.putString("wifiPwd", wifiPwd);
        connectionWifiThirdFragment.setArguments(bundle);
        return connectionWifiThirdFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast ties the fragment to ConnectionWifiActivity; any other host throws
        // ClassCastException here.
        connectionWifiActivity = (ConnectionWifiActivity) context;
    }

    @Override
    protected void initData() {
        cGatewayBean = connectionWifiActivity.mGatewayBean;
        if (addGatewayPresenterImp == null) {
            addGatewayPresenterImp = new AddGatewayPresenterImp();
        }
        addGatewayPresenterImp.attachView(this);
        ConnectionWifiActivity activity = (ConnectionWifiActivity) getActivity();
        // productId is a string parsed as an int, and a non-numeric id throws
        // NumberFormatException, which this method does not catch. The icon is then chosen:
        // SMART_ANFANG gets its own picture, other video products get a camera, and every other
        // product gets the gateway picture.
        boolean videoSupport = isVideoSupport(Integer.parseInt(activity.mGatewayBean.getProductId()));
        if (videoSupport) {
            if (activity.mGatewayBean.getProductId().equals("" + DDSmartConstants.SMART_ANFANG)) {
                net_icon.setBackgroundResource(R.mipmap.equipment_haeundae);
            } else {
                net_icon.setBackgroundResource(R.mipmap.equipment_cam);
            }
        } else {
            net_icon.setBackgroundResource(R.mipmap.equipment_gateway_2);

        }
        // Must exist before onActivityCreated posts the first tick and before any result callback
        // schedules the close message.
        myHandler = new MyHandler(this);
        activity.setToolBarTitle(activity.getString(R.string.connection_wifi_third_title));
        // classifyType and createAudio read these values later; the tick and dialog code use the
        // activity's gateway bean instead.
        wifiName = getArguments().getString("wifiName");
        wifiPwd = getArguments().getString("wifiPwd");
    }

    /**
     * 判断设备是否是视频设备
     */

    private boolean isVideoSupport(int productId) {

        // True only for the eleven product ids listed here. initData uses it only to choose the
        // device icon.
        return productId == DDSmartConstants.CAMERARODUCT
                || productId == DDSmartConstants.CAMERAIPCW06RODUCT
                || productId == DDSmartConstants.CAMERAIPCW05RODUCT
                || productId == DDSmartConstants.CAMERAD02RODUCT
                || productId == DDSmartConstants.CAMERAA01RODUCT
                || productId == DDSmartConstants.CAMERALEDRODUCT
                || productId == DDSmartConstants.SWEEPPRODUCT
                || productId == DDSmartConstants.PETPRODUCT
                || productId == DDSmartConstants.LIVETELECASTCAMERAPRODUCT
                || productId == DDSmartConstants.CAMERAV200PRODUCT
                || productId == DDSmartConstants.CAMERAD0SAFE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mScanResultList = new ArrayList<>();
        wifimanager = (WifiManager) connectionWifiActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionWifiActivity.registerReceiver(mReceiver, filter);
        //自动调整音量
        autoSetAudioVolume();

        // classifyType runs before the first tick is posted, so the 5G path's longer countSecond
        // is in place when the countdown starts.
        classifyType();

        // Opened here and closed by broadcastCloseXLink in stopConnectionWifi or onDestroyView.
        XLinkHelper.getIntance().broadcastOpenXLink();

        startAnimation();
        // First countdown tick, one second from now; each tick queues the next one.
        myHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public void autoSetAudioVolume() {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        //计算出30%的音量
        if (mAudioManager != null) {
            // Sets the music stream to 30% of its maximum, truncated. For example, a maximum of 15
            // gives 4.5, which becomes 4. Flag 0 means no volume UI is shown.
            double mVolume = 0.3 * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) mVolume, 0);
        }
    }

    /**
     * Picks the pairing channel from product_type and productId. Type 39 with SMART_MANAGER uses
     * ConfigureTask only. Type 39 with SMART_HUABAIAN starts an ElianNative smart connection plus
     * sound. Type 12 with SMART_ANFANG runs the SCLibrary 5G setup plus sound. Every other product
     * gets sound only. Only NumberFormatException is caught at this level.
     */
    private void classifyType() {
        try {
            int product_type = connectionWifiActivity.mGatewayBean.getProduct_type();
            String productId = connectionWifiActivity.mGatewayBean.getProductId();
            if (39 == product_type && productId.equals("" + DDSmartConstants.SMART_MANAGER)) {
                /*开发版本*/
                try {
                    // EvvidexTask gets a BSSID from a scan, which is null if the SSID was not
                    // seen in three attempts.
                    if (wifiName != null && !wifiName.equals("")) {
                        // scanApBssidBySsid reads scan results on this thread, so the BSSID comes
                        // from scans that have already completed.
                        String bssid = scanApBssidBySsid(wifiName);
                        LogUtil.e("WifiConfig", "bssid==" + bssid + "  ssid==" + wifiName);
                        // The task runs in the background and its result is only logged; the
                        // countdown and presenter callbacks decide how the page ends.
                        ConfigureTask mTask = new ConfigureTask(wifiName, bssid, wifiPwd, false);
                        mTask.execute();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (39 == product_type && productId.equals("" + DDSmartConstants.SMART_HUABAIAN)) {
                /* 华北院配网*/
                if (wifiName != null) {
                    // If the native library fails to load, a loading message is shown, but the
                    // setup calls below still run.
                    if (!ElianNative.LoadLib()) {
                        showLoading("WIFI搜索初始化失败");
                    }
                    ElianNative api = new ElianNative();
                    elianApi = api;
                    api.InitSmartConnection(null, 0, 1);
                    api.StartSmartConnection(wifiName, wifiPwd, "");
                    // play must run before createAudio, because createAudio uses the player that
                    // play creates.
                    play();
                    createAudio();
                }

            } else if (12 == product_type && connectionWifiActivity.mGatewayBean.getProductId().equals("" + DDSmartConstants.SMART_ANFANG)) {
                /**安防5G配网*/
                countSecond = 181;

                // The 5G path uses a 181-second countdown, and the library's total config time
                // below is derived from it: 181 × 1000 = 181000 ms.
                SCLib = new SCLibrary();
                SCLib.rtk_sc_init();
                SCLib.TreadMsgHandler = new My5GHandler(this);
                SCLib.WifiInit(getContext());
                // Polls the phone's IP up to 10 more times, 300 ms apart, until it is non-zero.
                // This can block the calling thread for about 3 seconds.
                int ip = SCLib.WifiGetIpInt();
                int n = 10;
                while ((n > 0) && (ip == 0)) {
                    ip = SCLib.WifiGetIpInt();
                    n--;
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Wraps the SSID in a synthetic scan result with an empty BSSID, ESS-only
                // capabilities and zero level and frequency, stored in SCParams.reBuiltScanResult.
                // Gson.toJson quotes and escapes the SSID, so names containing quote characters
                // still form valid JSON.
                String tempStr = "{\"SSID\":" + new Gson().toJson(wifiName) + ",\"BSSID\":\"\",\"capabilities\":\"[ESS]\",\"level\":0,\"frequency\":0}";
                Gson gson = new Gson();
                //把json串变成对象
                Type jsonType = new TypeToken<ScanResult>() {
                }.getType();
                SCParams.reBuiltScanResult = gson.fromJson(tempStr, jsonType);
                WifiManager wifiM = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // Derives a security type from that scan result and looks up a matching saved
                // configuration. If one exists, it is removed from the phone's saved networks.
                String result = Wifi.ConfigSec.getScanResultSecurity(SCParams.reBuiltScanResult);
                WifiConfiguration wifiConfig = Wifi.getWifiConfiguration(wifiM, SCParams.reBuiltScanResult, result);
                if (wifiConfig != null) {
                    wifiM.removeNetwork(wifiConfig.networkId);
                }

                // These timing parameters are static fields on SCLibrary, so they apply to every
                // instance and are all set before rtk_sc_start.
                SCLib.rtk_sc_set_packet_type(false);
                SCLibrary.TotalConfigTimeMs = countSecond * 1000;
                SCLibrary.OldModeConfigTimeMs = Integer.parseInt("0");
                SCLibrary.ProfileSendRounds = (byte) Integer.parseInt("1");
                SCLibrary.ProfileSendTimeIntervalMs = Integer.parseInt("1000");
                SCLibrary.PacketSendTimeIntervalMs = Integer.parseInt("0");

                // One specific manufacturer and model gets a 10 ms gap between packets instead of
                // 0.
                if ((Build.MANUFACTURER.equalsIgnoreCase("Samsung") && (Build.MODEL.equalsIgnoreCase("G9008"))))
                    SCLibrary.PacketSendTimeIntervalMs = 10;
                SCLibrary.EachPacketSendCounts = (byte) Integer.parseInt("1");
                // Reset comes first, before this run's PIN, SSID, password and discover packet are
                // set.
                SCLib.rtk_sc_reset();
                SCLib.rtk_sc_set_default_pin("57289961");
                SCLib.rtk_sc_set_ssid(wifiName);
                SCLib.rtk_sc_set_pin("57289961");
                // The same PIN string is used for the default PIN, the PIN and the discover
                // packet. The packet is sent once to the limited broadcast address.
                byte[] regularPacket = rtk_sc_gen_discover_packet("57289961");
                String dstIp = "255.255.255.255";
                SCLib.rtk_sc_send_discover_packet(regularPacket, dstIp);
                SCLib.rtk_sc_set_bssid(wifiName);
                SCLib.rtk_sc_set_password(wifiPwd);
                SCLib.rtk_sc_start("", "");
                play();
                createAudio();
            } else {

                // Products without a dedicated library are paired by sound alone.
                play();
                createAudio();
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a 92-byte discover packet. Byte 3 is 1, bytes 4 to 67 are random, and bytes 68 to 83
     * hold the MD5 of those 64 bytes followed by the PIN's bytes. Bytes 1 and 2 hold a big-endian
     * value computed from the offsets. Tracing it: index starts at 1 and becomes 65 after the
     * random block, so the digest goes at 65 + 3 = 68. Then 65 + 16 + 6 + 2 = 89 is written as
     * 0x00, 0x59. All other bytes stay 0.
     */
    public static byte[] rtk_sc_gen_discover_packet(String pinCode) {
        byte[] tmp = new byte[92];
        byte[] tmp2;
        short index;
        Arrays.fill(tmp, (byte) 0);
        tmp[0] += 0;
        tmp[0] += 0;
        tmp[0] += 0;
        tmp[3] = 0x01;
        index = 1;
        if (tmp[3] == 0x01) {
            for (int i = 0; i < 64; i++)
                tmp[4 + i] = (byte) (new Random().nextInt(256) + 1);
        }
        index += 64;
        short index2 = index;
        tmp2 = new byte[64 + pinCode.length()];
        System.arraycopy(tmp, 4, tmp2, 0, 64);
        System.arraycopy(pinCode.getBytes(), 0, tmp2, 64, pinCode.length());
        byte[] md5 = new byte[0];
        try {
            md5 = AESCrypt.MD5(tmp2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.arraycopy(md5, 0, tmp, index2 + 3, 16);

        index2 += 16;
        index2 += 6;
        index2 += 2;
        short checksum = (short) (index2 & 0xFFFF);
        byte b1 = (byte) ((checksum >> 8) & 0xFF);
        byte b2 = (byte) (checksum & 0xFF);
        tmp2 = new byte[]{b1, b2};
        System.arraycopy(tmp2, 0, tmp, 1, tmp2.length);
        return tmp;
    }

    /**
     * 开始配网加载动画
     */
    private void startAnimation() {
        // Loads the frame animation into imgBg and starts it; stopAnimation later stops the same
        // drawable.
        imgBg.setImageDrawable(connectionWifiActivity.getResources().getDrawable(R.drawable.anim_connection_wifi_loading));
        animationDrawable = (AnimationDrawable) imgBg.getDrawable();
        animationDrawable.start();
    }

    private void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onPlayStart(VoicePlayer voicePlayer) {

    }

    @Override
    public void onPlayEnd(VoicePlayer voicePlayer) {
        // Starting a new playback whenever one ends makes the payload repeat until finishVoice
        // clears the listener and stops the player.
        createAudio();
    }

    /**
     * Tears down everything the page started, whether it ended by success, failure or the user
     * leaving. SCLib and elianApi exist only on their product paths, hence the null checks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        connectionWifiActivity.setToolBarTitle(connectionWifiActivity.getString(R.string.connection_wifi_second_title));
        if (addGatewayPresenterImp != null) {
            addGatewayPresenterImp.detachView();
        }
        if (myHandler != null) {
            // Removing every message, including a pending close (what 1), keeps ticks from
            // touching the view after it is gone.
            myHandler.removeCallbacksAndMessages(null);
        }
        if (mReceiver != null) {
            // mReceiver is assigned at declaration and never reassigned, so this always
            // unregisters what onActivityCreated registered.
            connectionWifiActivity.unregisterReceiver(mReceiver);
        }
        if (addGatewayPresenterImp != null) {
            addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
        }
        if (addGatewayPresenterImp != null) {
            addGatewayPresenterImp.dismissAddGatewayFailDialog();
        }
        if (SCLib != null) {
            SCLib.rtk_sc_stop();
        }
        if (elianApi != null) {
            elianApi.StopSmartConnection();
        }
        XLinkHelper.getIntance().broadcastCloseXLink();
        finishVoice();
    }

    private void finishVoice() {
        // 结束前关闭声波
        if (timer != null) {
            timer.cancel();
        }
        if (player != null) {
            // The listener is cleared before stop, so an onPlayEnd callback cannot call
            // createAudio again.
            player.setListener(null);
            player.stop();
        }

    }

    /**
     * 停止这一页的配网广播、动画和倒计时
     */
    private void stopConnectionWifi() {
        XLinkHelper.getIntance().broadcastCloseXLink();//发送云广播关闭

        stopAnimation();
        if (myHandler != null) {
            myHandler.removeMessages(0); // 只停倒计时：成功后关闭页面的消息 1 留着
        }
    }


    /**
     * Called from the connectivity receiver. It stores the connected SSID, with null turned into
     * an empty string, and rescans only when the SSID is non-empty. ConfigureTask.onPostExecute
     * later compares this SSID.
     */
    private void updateCurrentConnectionInfo() {
        mCurrentSSID = wifimanager.getConnectionInfo().getSSID();
        if (mCurrentSSID == null) {
            mCurrentSSID = "";
        }
        LogUtil.e(TAG, "当前的ssid==" + mCurrentSSID);
        if (!TextUtils.isEmpty(mCurrentSSID)) {
            scanWifi();
        }
    }

    private void scanWifi() {
        // Results are read right after the scan is requested, so they reflect the last completed
        // scan rather than this one.
        wifimanager.startScan();
        mScanResultList = wifimanager.getScanResults();
    }

    /**
     * 根据ssid获取ap的bssid
     */
    private String scanApBssidBySsid(String ssid) {
        // Returns the BSSID of the first scan entry whose SSID matches exactly. It tries three
        // scans back to back with no wait between them. It returns null for an empty SSID or when
        // nothing matches.
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        for (int i = 0; i < 3; i++) {
            scanWifi();
            for (ScanResult scanResult : mScanResultList) {
                if (scanResult.SSID.equals(ssid)) {
                    String bssid = scanResult.BSSID;
                    LogUtil.e(TAG, "bssid==" + bssid + "  ssid==" + ssid);
                    return bssid;
                }
            }
        }

        return null;
    }

    /**
     * Runs on the main thread for each device found on the LAN. It matches when the found id
     * contains the gateway id as a substring, so a longer id that includes it also matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceListBean bean) {
        LogUtil.e(TAG, "----局域网搜索到设备----" + bean.getDevice_id());
        LogUtil.e(TAG, "----要配网的网关id----" + connectionWifiActivity.mGatewayBean.getDeviceId());
        if (bean.getDevice_id().contains(connectionWifiActivity.mGatewayBean.getDeviceId())) {
            LogUtil.e(TAG, "该设备时候已经搜索到了----pString==");
            // When binding is needed, success is left to addGatewaySuccess. Otherwise the success
            // dialog is shown here and the page closes after 2 seconds.
            if (addGatewayPresenterImp != null && ConnectionWifiActivity.mNeedBindDevice) {
                addGatewayPresenterImp.addGatewayToServer(connectionWifiActivity,
                        connectionWifiActivity.mGatewayBean.getDeviceId(),
                        connectionWifiActivity.mGatewayBean.getDevicePwd(), "");
            } else if (!onlyOneDialog) {
                onlyOneDialog = true;
                stopConnectionWifi();
                if (addGatewayPresenterImp != null) {
                    addGatewayPresenterImp.showAddDeviceSuccessDialog(connectionWifiActivity, connectionWifiActivity.isFormSetting);
                }
                myHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }

    }

    @Override
    public void addGatewaySuccess(JSONMessage jsonMessage) {
        {
            //添加设备成功
            finishVoice();
            stopConnectionWifi();
            isPassWorError = false;
            if (addGatewayPresenterImp != null && !onlyOneDialog) {
                onlyOneDialog = true;
                addGatewayPresenterImp.showAddDeviceSuccessDialog(connectionWifiActivity, connectionWifiActivity.isFormSetting);
                myHandler.sendEmptyMessageDelayed(1, 3000);
            }
            // With isFormSetting these events are posted now, and again when message 1 closes the
            // page.
            if (connectionWifiActivity.isFormSetting) {//从设备详情跳到此页面，设置wifi最后要更新当前设备的信息同步到设备管理和智能家居
                FinishSettingBus.post();
                AddOrModifyGatewayBus.post(connectionWifiActivity.mGatewayBean.getDeviceId());
            }
        }
    }

    @Override
    public void addGatewayFail(JSONMessage jsonMessage) {
        //添加设备失败
        if (addGatewayPresenterImp != null) {
            // A null message is ignored entirely: nothing is stopped, no dialog appears, and the
            // countdown continues.
            if (jsonMessage == null) return;
            // Code 3 marks a password error: the countdown goes on and ends with the prompt for a
            // new password.
            if (jsonMessage.getCode() == 3) {
                isPassWorError = true;
                return;
            }
            // Any code other than 3 ends the countdown and broadcast at once. It shows the
            // server's message in the failure dialog unless another dialog already appeared.
            stopConnectionWifi();
            if (!onlyOneDialog) {
                onlyOneDialog = true;
                addGatewayPresenterImp.showAddDeviceFailDialog(connectionWifiActivity, jsonMessage.getMsg());
            }
        }
    }

    @Override
    public void checkGateWayIsOnline(JSONMessage jsonMessage) {
        //设备在线
        if (addGatewayPresenterImp != null && ConnectionWifiActivity.mNeedBindDevice) {
            addGatewayPresenterImp.addGatewayToServer(getActivity(),
                    connectionWifiActivity.mGatewayBean.getDeviceId(),
                    connectionWifiActivity.mGatewayBean.getDevicePwd(), connectionWifiActivity.mGatewayBean.getDeviceName());
        } else {
            if (addGatewayPresenterImp != null && !onlyOneDialog) {
                onlyOneDialog = true;
                addGatewayPresenterImp.showAddDeviceSuccessDialog(connectionWifiActivity, connectionWifiActivity.isFormSetting);
                myHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }

    }

    @Override
    public void checkGateWayIsFail(JSONMessage jsonMessage) {
        // Offline results are only logged, and the countdown keeps polling.
        Log.i(TAG, "checkGateWayIsFail: " + jsonMessage.getMsg());
    }


    /**
     * Static, with a weak reference, so queued messages do not keep the fragment alive. Messages
     * are dropped once the fragment has been collected.
     */
    static class MyHandler extends Handler {
        WeakReference<ConnectionWifiThirdFragment> mActivityReference;

        MyHandler(ConnectionWifiThirdFragment activity) {
            mActivityReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            final ConnectionWifiThirdFragment activity = mActivityReference.get();
            if (activity != null) {
                if (msg.what == 0) {//配网倒计时
                    // At zero, the page stops the broadcast and animation and picks one dialog. It
                    // is the password prompt after a code-3 failure, the AP-mode dialog for type
                    // 39 with SMART_MANAGER, and otherwise the failure dialog with an empty
                    // message. Only the password path consults onlyOneDialog.
                    if (activity.countSecond == 0) {
                        LogUtil.e(TAG, "---100S完了---");
                        activity.stopConnectionWifi();
                        int product_type = activity.connectionWifiActivity.mGatewayBean.getProduct_type();
                        String productId = activity.connectionWifiActivity.mGatewayBean.getProductId();
                        if (activity.isPassWorError) {
                            activity.showPasswordDialog();

                        } else {
                            if (39 == product_type && productId.equals("" + DDSmartConstants.SMART_MANAGER)) {
                                if (activity.addGatewayPresenterImp != null) {
                                    activity.addGatewayPresenterImp.showAddDeviceAPDialog
                                            (activity.connectionWifiActivity, "", activity.cGatewayBean, activity.connectionWifiActivity.isFormSetting);
                                }
                            } else {
                                activity.addGatewayPresenterImp.
                                        showAddDeviceFailDialog(activity.connectionWifiActivity, "");

                            }
                        }
                    } else {
                        LogUtil.e("WifiConfig", "---countSecond---" + activity.countSecond);
                        --activity.countSecond;
                        // Sends the Wi-Fi sync-time broadcast on every fifth value: 120, 115 and
                        // so on down to 5, then 0 on the last decrement.
                        if (activity.countSecond % 5 == 0) {
                            LogUtil.e("WifiConfig", "====正在发送搜索设备广播 countSecond==" + activity.countSecond);
                            XLinkHelperUtil.getInstance().sendWifiSyncTime(activity.connectionWifiActivity);
                        }
                        // textTime is checked because the view may already be unbound when a tick
                        // arrives.
                        if (activity.textTime != null) {
                            String timeText = activity.countSecond + "s";
                            activity.textTime.setText(timeText);
                        }
                        // Queues the next tick first, then asks the presenter whether the device
                        // is online.
                        sendEmptyMessageDelayed(0, 1000);
                        activity.addGatewayPresenterImp.checkGateWayIsOnline(activity.connectionWifiActivity, activity.connectionWifiActivity.mGatewayBean.getDeviceId(), activity.connectionWifiActivity.mGatewayBean.getDevicePwd());

                    }
                } else if (msg.what == 1) {
                    // Message 1 finishes the whole host activity, not just this fragment, 2 or 3
                    // seconds after the success dialog appeared.
                    if (activity.connectionWifiActivity.isFormSetting) {//从设备详情跳到此页面，设置wifi最后要更新当前设备的信息同步到设备管理和智能家居
                        FinishSettingBus.post();
                        AddOrModifyGatewayBus.post(activity.connectionWifiActivity.mGatewayBean.getDeviceId());
                    }
                    if (activity.addGatewayPresenterImp != null) {
                        activity.addGatewayPresenterImp.dismissAddGatewaySuccessDialog();
                    }
                    activity.connectionWifiActivity.finish();
                }
            }
        }
    }

    @Override
    protected boolean getUseEventBus() {
        return true;
    }

    /**
     * Shows the password prompt at most once while onlyOneDialog is set. The dialog object is
     * reused across retries.
     */
    private void showPasswordDialog() {
        //输入设备密码
        if (onlyOneDialog) return;
        onlyOneDialog = true;
        if (pwdErrorDialog == null) {
            pwdErrorDialog = new CustomEditDialog(getActivity());
        }
        pwdErrorDialog.setPositiveClickListener(new CustomEditDialog.onPositiveClickListener() {
            @Override
            public void onPositiveClick(String text) {
                //text即为输入框输入的字符串，获得后做相应的处理
                onlyOneDialog = false;
                // The flag was reset just above so that this bind's result can show its own
                // dialog. The typed text is sent as the device password.
                addGatewayPresenterImp.addGatewayToServer(getActivity(),
                        connectionWifiActivity.mGatewayBean.getDeviceId(),
                        text, connectionWifiActivity.mGatewayBean.getDeviceName());

                pwdErrorDialog.dismiss();
            }
        });

        pwdErrorDialog.setTitle(getString(R.string.begin_pass));
        String editString = "";
        if (!TextUtils.isEmpty(editString)) {
            pwdErrorDialog.setEditMessageContent(editString);
        }
        pwdErrorDialog.setEditMessageHint(getString(R.string.begin_pass));
        // The isShowing check prevents a second show; setArg is called only after show.
        if (!pwdErrorDialog.isShowing()) {
            pwdErrorDialog.show();
            pwdErrorDialog.setArg();
        }
    }


    /**
     * Replaces any earlier player and registers this fragment as its listener, which makes
     * onPlayEnd loop playback.
     */
    private void play() {
        player = new VoicePlayer();
        player.setListener(this);
    }

    private void createAudio() {
        // A null SSID blanks the password; the SSID itself is passed to the encoder unchanged.
        if (wifiName == null) {
            wifiPwd = "";
        }
        // The 19 frequencies set on the player each time before the payload is encoded and played.
        int[] freqs = {4000, 4200, 4600, 4800, 5000, 5200, 5400, 5600, 5800, 6000, 6200, 6400, 6600, 6800, 7000, 7200, 7400, 7600, 7800};
        player.setFreqs(freqs);
        byte[] data = DataEncoder.encodeSSIDWiFi(wifiName, wifiPwd);
        player.play(data, 1, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    /**
     * Runs EvvidexTask.executeForResult off the main thread. An exception yields null, which
     * onPostExecute skips. A result is only logged, as success, failure, or a mismatch between the
     * phone's current network and the configured one.
     */
    private class ConfigureTask extends AsyncTask<String, Void, IEvvidexResult>
            implements DialogInterface.OnCancelListener {
        private EvvidexTask mTask;
        private final String mSsid;

        private ConfigureTask(String ssid, String bssid, String password,
                              boolean isSsidHiden) {
            mSsid = ssid;
            mTask = new EvvidexTask(ssid, bssid, password, isSsidHiden, connectionWifiActivity);
        }

        @Override
        protected void onPreExecute() {
            LogUtil.e(TAG, "开发板wifi配置中。。。。");
        }

        @Override
        protected IEvvidexResult doInBackground(String... params) {
            try {
                return mTask.executeForResult();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(IEvvidexResult result) {
            if (result != null) {
                try {
                    // The current SSID is compared both bare and in double quotes, because Android
                    // reports the SSIDs of UTF-8 networks wrapped in quotes.
                    String text = result.isSuc() ? "配置成功" : (mCurrentSSID.equals(mSsid) || mCurrentSSID.equals("\"" + mSsid + "\"")) ? "配置失败" : "当前wifi与配置的wifi不同";

                    LogUtil.e(TAG, "message== " + "开发板wifi" + text);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Interrupts the EvvidexTask when the dialog this listener is attached to is
            // cancelled.
            if (mTask != null) {
                mTask.interrupt();
                LogUtil.d(TAG, "取消配置");
            }
        }
    }

    /**
     * Handler given to SCLibrary on the 5G path. It only logs messages 0 and -1 and ignores the
     * rest, so it never affects the countdown or dialogs.
     */
    class My5GHandler extends Handler {
        WeakReference<ConnectionWifiThirdFragment> mActivityReference;

        My5GHandler(ConnectionWifiThirdFragment activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ConnectionWifiThirdFragment activity = mActivityReference.get();
            if (activity != null) {
                if (msg.what == 0x00) {
                    LogUtil.e(">>>>>>", "0x00");
                } else if (msg.what == -1) {
                    LogUtil.e(">>>>>>", "~0x00");
                }
            }
        }
    }
}
