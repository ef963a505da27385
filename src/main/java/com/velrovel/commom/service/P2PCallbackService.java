/*
 * Keeps an XLink cloud login alive and fans its callbacks out as EventBus events. onCreate
 * registers with EventBus, installs the network and unlock receiver, goes foreground on API 26+,
 * and starts a handler thread. The first message on that thread, sent 300 ms later, reinitialises
 * the SDK and logs in, while NetWorks events and some login failures trigger a plain re-login.
 * xCloudMsgCallBack dispatches on the message type: login results set the static isLoginSuccess
 * flag, other payloads are parsed and posted, and device JSON is routed through typeMap by its
 * device_type to a gateway built by Factory.
 */
package com.velrovel.commom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velrovel.commom.bean.DeviceListBean;
import com.velrovel.commom.bean.PStringAction;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.eventbus.ConnectStatuBus;
import com.example.DDlibs.smarthhomedemo.event.XLinkSubscribeFailBus;
import com.example.DDlibs.smarthhomedemo.event.HelloXLinkBus;
import com.velrovel.commom.eventbus.LoginDisconnectedBus;
import com.velrovel.commom.eventbus.NetWorks;
import com.velrovel.commom.eventbus.WatchBackBean;
import com.velrovel.commom.eventbus.XLinkLoginResultBus;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.eventbus.XLinkTranslateDataBus;
import com.velrovel.commom.utils.JsonUtil;
import com.velrovel.commom.utils.LogUtil;
import com.velrovel.commom.utils.NetworkUtils;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.welroLix.util.XlinkCallBack;
import com.calmeVik.exutil.Factory;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * .类描述：P2P回调服务
 */
public class P2PCallbackService extends Service implements XlinkCallBack {
    private static String TAG = "P2PCallbackService>>>";
    /**
     * Maps a device_type number from XCLOUDMSG_TRANSALT JSON to the class name passed to
     * Class.forName.
     */
    private ConcurrentHashMap<Integer, String> typeMap;
    private SmartAlarmreceiver smartAlarmreceiver;
    /**
     * Written here on login callbacks and by SmartAlarmreceiver, which clears it on every network
     * change it reports.
     */
    public static boolean isLoginSuccess;//判断登录标志
    /**
     * Bound to the handler thread's looper, so every p2pLogin call runs off the main thread:
     * message 0 re-logs in, message 1 reinitialises first.
     */
    private MyHandler mMyHandler;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Runs on every start, so a restart from SmartAlarmreceiver re-attaches this instance as
        // the SDK callback.
        XLinkHelper.getIntance().setCdkOrderCallBack(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any login is scheduled so that NetWorks events posted by the receiver
        // reach login().
        EventBus.getDefault().register(this);
        // 注册广播拉活app
        register();

        XLinkHelper.getIntance().setCdkOrderCallBack(this);
        HandlerThread handlerThread = new HandlerThread("handler_thread");
        // From API 26 the receiver starts this service with startForegroundService, which requires
        // the startForeground call below; the channel uses minimal importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "0",
                    NotificationManager.IMPORTANCE_MIN);
            NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(),"1").build();
            startForeground(1, notification);
        }
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        mMyHandler = new MyHandler(handlerThread.getLooper());
        // Message 1 unloads and reinitialises the SDK before logging in, so the first login after
        // creation always starts from a fresh SDK state.
        mMyHandler.sendEmptyMessageDelayed(1, 300);
        typeMap = new ConcurrentHashMap<>();
        initData();
    }

    //添加设备数据映射
    private void initData() {
        typeMap = new ConcurrentHashMap<>();
        // Example: a payload with device_type 12 resolves to the Camera class name; a type not
        // listed here makes the lookup return null.
        typeMap.put(Integer.valueOf(39), "com.example.DDlibs.smarthhomedemo.gateway.GatewayMachine");
        typeMap.put(Integer.valueOf(12), "com.example.DDlibs.smarthhomedemo.gateway.Camera");
        typeMap.put(Integer.valueOf(43), "com.velrovel.community.gateway.BuildingDevice");
    }

    /*注册广播拉活APP*/
    private void register() {
        smartAlarmreceiver = new SmartAlarmreceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        // onDestroy broadcasts this action so that SmartAlarmreceiver can start the service again.
        intentFilter.addAction("com.velrovel.smarthome.videocall.destroy");
        intentFilter.addAction("com.velrovel.smarthome.REFRESHWAN");
        registerReceiver(smartAlarmreceiver, intentFilter);
    }

    /**
     * Always logs out first. When flag is true it also unloads the SDK and reinitialises it with
     * DDSmartConstants. The returned login code is only logged; the real outcome arrives later as
     * XCLOUDMSG_LOGINSUCCESS or XCLOUDMSG_LOGINFAIL.
     */
    public void p2pLogin(boolean flag) {
        XLinkHelper.getIntance().xCloudLogout();//退出登录
        LogUtil.e(TAG, "退出登录");
        if (flag) {
            int s = XLinkHelper.getIntance().unInitXLink();
            LogUtil.e(TAG, "释放资源" + s);
            XLinkHelper.getIntance().initXLink(DDSmartConstants.array, DDSmartConstants.port, DDSmartConstants.poto);
        }
        int result = XLinkHelper.getIntance().loginXLink("YOUR_XLINK_ACCOUNT_KEY", "YOUR_XLINK_ACCOUNT_SECRET");
        LogUtil.e(TAG, result + "");
    }

    /**
     * Receives every NetWorks event, including the one for no network. It only queues message 0,
     * so the login itself runs on the handler thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(NetWorks data) {
        mMyHandler.sendEmptyMessage(0);
    }

    @Override
    public void xCloudMsgCallBack(int msgType, int hParam, int lParam, String pString, int nStringLen) {
        LogUtil.e("xcloudMsgCallBack 回调", "nMsg " + msgType + "---hParam " + hParam + "---lParam " + lParam +
                "---pString " + pString + "---nStringLen " + nStringLen);
        if (msgType == Constant.XCLOUDMSG_SESSION_WRITE_START) {
            XLinkHelper.getIntance().setCanRecord(true);
        } else if (msgType == Constant.XCLOUDMSG_SESSION_WRITE_STOP) {
            XLinkHelper.getIntance().setCanRecord(false);
        } else if (msgType == Constant.XCLOUDMSG_LOGINFAIL) {
            isLoginSuccess = false;
            LogUtil.e("xcloudMsgCallBack", "登录失败--" + hParam);
            // Connection, database and unknown errors are retried at once through message 0, and a
            // password error is only logged. In every case LoginDisconnectedBus is still posted.
            if (hParam == Constant.LOGINSTATUS_CONERR || hParam == Constant.LOGINSTATUS_DBERR ||
                    hParam == Constant.LOGINSTATUS_UNKNOWERR) {
                mMyHandler.sendEmptyMessage(0);
            } else if (hParam == Constant.LOGINSTATUS_PSSWDERR) {
                LogUtil.e("xcloudMsgCallBack", "P2P登录密码错误");

            }
            EventBus.getDefault().post(new LoginDisconnectedBus());//通知用户未登录或者登录失败
        } else if (msgType == Constant.XCLOUDMSG_LOGINSUCCESS) {
            isLoginSuccess = true;
            LogUtil.e("xcloudMsgCallBack", "登录成功开始订阅--" + hParam + "--" + lParam + "--" + pString);
            // Subscribers to XLinkLoginResultBus react to this event to start their subscriptions.
            XLinkLoginResultBus bus = new XLinkLoginResultBus();
            EventBus.getDefault().post(bus);
        } else if (msgType == Constant.XCLOUDMSG_SUBSCRIBEFAIL) {
            LogUtil.e("xcloudMsgCallBack", "订阅失败--" + hParam + "--" + lParam + "--" + pString);
            try {
                // A payload that fastjson cannot parse is swallowed, and then no failure event is
                // posted.
                XLinkSubscribeFailBus errorBus = JSON.parseObject(pString, XLinkSubscribeFailBus.class);
                EventBus.getDefault().post(errorBus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgType == Constant.XCLOUDMSG_SUBSCRIBESUCCESS) {
            try {
                XLinkSubscribeSuccessBus err = (XLinkSubscribeSuccessBus) new JsonUtil<>()
                        .jsonToJavaBean(pString, XLinkSubscribeSuccessBus.class);
                EventBus.getDefault().post(err);
                // Opens a connection to the subscribed product uid right after announcing the
                // subscription.
                XLinkHelper.getIntance().helloXLink(err.getProduct_uid());
                LogUtil.e("xCloudMsgCallBack", "订阅成功，开始连接设备-----" + err.getProduct_uid());
                boolean isOnline = NetworkUtils.getNetworkType(this);
                // HelloXLinkBus is posted only when NetworkUtils.getNetworkType returns false.
                if (!isOnline) {
                    HelloXLinkBus bus = new HelloXLinkBus();
                    bus.setGateway_uid(err.getProduct_uid());
                    EventBus.getDefault().post(bus);//通知哪些控件需要恢复了
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msgType == Constant.XCLOUDMSG_SESSIONFAIL) {
            LogUtil.e("xcloudMsgCallBack", "打开会话失败--" + hParam + "--" + lParam + "--" + pString);
        } else if (msgType == Constant.XCLOUDMSG_SESSIONSUCCESS) {
            LogUtil.e("xcloudMsgCallBack", "打开会话成功--" + hParam + "--" + lParam + "--" + pString);
        } else if (msgType == Constant.XCLOUDMSG_ONLY_TRANSALT) {
            LogUtil.e("xCloudMsgCallBack", "131----透传数据--" + hParam + "--" + lParam + "--" + pString);
            if (TextUtils.isEmpty(pString)) return;
            try {
                // A string starting with "FD" is also not "=", so it falls into the else branch
                // below and is posted a second time as raw XLinkTranslateDataBus data.
                if (pString.startsWith("FD")) {
                    PStringAction pStringAction = new PStringAction(pString);
                    EventBus.getDefault().post(pStringAction);
                }
                // "=a,b" 形式的数据拆成两个参数转发
                if (pString.startsWith("=")) {
                    // The first and last characters are dropped, spaces are removed and the rest
                    // is split on commas. Example: "=1, 2;" becomes "1,2", giving ["1","2"]. Any
                    // other part count is dropped silently, and a bare "=" throws and lands in the
                    // catch.
                    String[] strings = pString.substring(1, pString.length() - 1).replaceAll(" ", "").split(",");
                    if (strings.length == 2) {
                        XLinkTranslateDataBus.post(strings[0], strings[1]);
                    }
                } else {
                    XLinkTranslateDataBus.post(pString);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "Exception pString==" + pString);
            }
        } else if (msgType == Constant.XCLOUDMSG_TRANSALT) {
            if (pString == null || pString.equals("")) {
                return;
            }
            LogUtil.e(TAG, "pString===" + pString);
            Class clasas = null;
            try {
                // Non-JSON text, a missing or non-Integer device_type, or a type missing from
                // typeMap (Class.forName(null)) all throw. Such payloads fall through to the cmd
                // checks in the catch block.
                JSONObject jsonObject = (JSONObject) JSONObject.parse(pString);
                int device_type = (Integer) jsonObject.get("device_type");
                clasas = Class.forName(typeMap.get(Integer.valueOf(device_type)));
                callBack(pString, clasas);
            } catch (Exception e) {
                // Text containing "cmd=302" goes to GprsDoor and text containing "cmd=888" goes to
                // AllGO. Anything else is posted raw as a WatchBackBean.
                if (pString.contains("cmd") && pString.contains("cmd=302")) {
                    try {
                        clasas = Class.forName("com.velrovel.community.gateway.GprsDoor");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    callBack(pString, clasas);
                }
                else if (pString.contains("cmd") && pString.contains("cmd=888")) {
                    try {
                        clasas = Class.forName("com.velrovel.community.gateway.AllGO");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    callBack(pString, clasas);
                } else {
                    WatchBackBean watchBackBean = new WatchBackBean();
                    watchBackBean.setpString(pString);
                    EventBus.getDefault().post(watchBackBean);
                }
            }
        } else if (msgType == Constant.XCLOUDMSG_ALLDEVICE) {
            LogUtil.d(TAG, "搜索设备列表成功");
            if (pString == null || pString.equals("")) {
                return;
            }
            try {
                LogUtil.d(TAG, "pString==" + pString);
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown JSON fields are ignored, so extra server fields do not fail the
                // DeviceListBean parse. A parse failure is only logged, and no event is posted.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                DeviceListBean bean = objectMapper.readValue(pString, DeviceListBean.class);
                EventBus.getDefault().post(bean);
            } catch (Exception e) {
                LogUtil.e(TAG, "Exception pString==" + pString);
            }

        } else if (msgType == Constant.XCLOUDMSG_MANOFFLINE) {// 下线通知
            ConnectStatuBus statuBus = new ConnectStatuBus();
            // For both status messages pString carries the device uid; status 0 marks it offline
            // and 1 marks it online.
            statuBus.setDevice_uid(pString);
            statuBus.setStatu(0);
            EventBus.getDefault().post(statuBus);
        } else if (msgType == Constant.XCLOUDMSG_MANONLINE) {// 上线通知
            ConnectStatuBus statuBus = new ConnectStatuBus();
            statuBus.setDevice_uid(pString);
            statuBus.setStatu(1);
            EventBus.getDefault().post(statuBus);
            // A device coming online is also reconnected with helloXLink.
            XLinkHelper.getIntance().helloXLink(pString);
        }
    }

    /*回调回来的类，开始进行操作*/
    private void callBack(String s, Class clasas) {
        try {
            Factory.createGateWay(clasas).dealAction(s);
        } catch (Exception e) {
            LogUtil.e("P2pcallBack", e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // Sent while the receiver is still registered so that a restart can be triggered.
        sendBroadcast(new Intent("com.velrovel.smarthome.videocall.destroy"));
        unregisterReceiver(smartAlarmreceiver);
        EventBus.getDefault().unregister(this);
        // Quitting the looper ends the handler thread and discards any pending login messages.
        mMyHandler.getLooper().quit();
        super.onDestroy();
    }


    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 re-logs in without touching the SDK, and message 1 unloads and
            // reinitialises it first.
            if (msg.what == 0) {
                p2pLogin(false);
            } else if (msg.what == 1)
                p2pLogin(true);

        }
    }
}
