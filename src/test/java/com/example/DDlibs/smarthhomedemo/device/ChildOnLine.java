package com.example.DDlibs.smarthhomedemo.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.example.DDlibs.smarthhomedemo.utils.MD5Util;
import com.example.DDlibs.smarthhomedemo.utils.XLinkHelperUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.velrovel.commom.eventbus.XLinkSubscribeSuccessBus;
import com.velrovel.commom.service.CloudEvents;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.cloud.CloudApiServer;
import standin.cloud.CloudSession;
import standin.cloud.Store;
import standin.host.Phone;
import standin.xlink.XCloud;

/**
 * Test helper: a signed-in account (o1) whose home list has one child device of an on-line gateway, as
 * GateWayAdapter hands it to the device's screen; the device cloud logged in and the gateway subscribed.
 */
public final class ChildOnLine {
    public static final String GATEWAY = "40001234";
    public final Store store;
    public final CloudEvents cloud;
    public final IndexDeviceBean.ResultListBean bean;

    public ChildOnLine(String uid, int type, int deviceId, String extra) throws Exception {
        store = CloudSession.signIn("o1");
        cloud = new CloudEvents().start();
        XCloud.get().powerOn(GATEWAY, MD5Util.string2MD5("pw"));
        XLinkHelperUtil.getInstance().subscribe(GATEWAY, MD5Util.string2MD5("pw"));
        cloud.next(XLinkSubscribeSuccessBus.class);
        MainDevicesFragment.gateMap.put(GATEWAY, true);
        JSONObject row = new JSONObject(true);
        row.put("openid", "o1");
        row.put("device_id", deviceId);
        row.put("device_uid", uid);
        row.put("dtype_code", type);
        row.put("device_name", "Device " + type);
        row.put("gateway_uid", GATEWAY);
        row.put("gateway_id", 3);
        row.put("master", 1);
        row.put("dstatus", "1");
        row.put("extra", extra);
        store.table("device").add(row);
        bean = JSON.parseObject(row.toJSONString(), IndexDeviceBean.ResultListBean.class);
    }

    /** Starts the device's screen and lets its loading time (the screen's count-down) run out. */
    public void open(Phone phone, Class<?> screen) {
        phone.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseActivity.RESULT_LISTBEAN, bean));
        later(phone, 600);
    }

    /** Lets the app's clock run on (its delayed messages and count-downs), then lets the stand-ins answer. */
    public static void later(Phone phone, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        phone.idle(300);
    }

    public Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(BaseActivity.RESULT_LISTBEAN, bean);
    }

    public void stop() {
        cloud.stop();
        CloudApiServer.stop();
        MainDevicesFragment.gateMap.clear();
    }
}
