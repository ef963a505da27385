/*
 * Builds JSON command strings by plain string concatenation and hands them to the XLinkHelper
 * singleton, which either broadcasts them on the local network or posts them to one device id.
 * Callers get the shared instance from getInstance and then call one method per command. The class
 * keeps no state besides the singleton reference, so the methods do not depend on each other and
 * can be called in any order. Most messages share one envelope: msg_id, msg_type "get" or "set",
 * an outer device_id and device_type, and a devices array with one entry whose services object
 * carries the command.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velrovel.commom.utils.LogUtil;
import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;
import com.calmeVik.exutil.CapacityKey;

public class XLinkHelperUtil {
    /**
     * Written into the JSON without quotes, so device_type appears as a bare number. It is the
     * outer type for the get-info, time, timing and delay messages.
     */
    private static final String GATEWAY_DEVICE_TYPE = "39";

    private static final String TAG = "XLinkHelperUtil";

    /**
     * Created lazily by getInstance and never reset, so every caller shares this one instance.
     */
    private static XLinkHelperUtil mXLinkHelpUtil;

    /**
     * Every call takes the class lock, not just the first one. The lock makes sure only one
     * instance is ever built, even when threads race on the first call.
     */
    public static XLinkHelperUtil getInstance() {
        synchronized (XLinkHelperUtil.class) {
            if (mXLinkHelpUtil == null)
                mXLinkHelpUtil = new XLinkHelperUtil();
        }
        return mXLinkHelpUtil;
    }

    /**
     * Private so that instances can only come from getInstance.
     */
    private XLinkHelperUtil() {
    }

    /**
     * Backslashes are doubled before quotes are escaped. Reversing the order would double the
     * backslash just added before each quote: a"b must become a\"b, not a\\"b. Null is returned
     * unchanged, and string concatenation then writes it as the text null. Only these two
     * characters are escaped; any other character passes through as it is.
     */
    private static String escapeJson(String value) {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 订阅
     */
    public void subscribe(String devIdStr, String keyString) {
        // Passes both arguments straight to XLinkHelper; nothing is checked or changed here.
        XLinkHelper.getIntance().subscribeXLink(devIdStr, keyString);
    }

    /**
     * 向局域网发送当前同步网络时间
     * @param context
     */
    public void sendWifiSyncTime(Context context) {
        // This address is logged and then passed as the first argument to broadcastXLink.
        String ip = WifiUtil.getLocalIpAddress(context);
        LogUtil.e(TAG, "本机IP地址---localIpAddress---" + ip);
        // One clock reading feeds both msg_id and timestamp, so the two always match.
        long syncTime = System.currentTimeMillis();
        String dst = "off";
        // dst is "on" only when TimeUtil reports daylight time; otherwise it stays "off".
        if (TimeUtil.getIsDaylightTime())
            dst = "on";
        // Integer division drops the milliseconds, so 5999 ms becomes msg_id 5.
        long msg_id = syncTime / 1000;
        // msg_id is written as a bare number, while the same value under timestamp is quoted as a
        // string. The timezone text from TimeUtil is inserted without escaping.
        String syncJson = "{\n" + "    \"msg_id\":" + msg_id + ",\n" + "    \"msg_type\":\"" + "lan_discovery"
                + "\",\n" + "    \"timestamp\":" + "\"" + msg_id + "\"," + "\n" + "    \"timezone\":\""
                + TimeUtil.getTimeZone() + "\"," + "\n" + "    \"dst\":\"" + dst + "\"\n" + "}";
        LogUtil.e(TAG, "发送局域网搜索设备广播---json---" + syncJson);

        XLinkHelper.getIntance().broadcastXLink(ip, syncJson);
    }

    /**
     * 为连接AP模式WI-FI发送局域网广播
     * @param context
     * @param ssid
     * @param ssidPwd
     */
    public void sendWifiAPWIFISyncTime(Context context, String ssid, String ssidPwd) {
        String curIp = WifiUtil.getLocalIpAddress(context);
        // String.getBytes() with no argument uses the platform default charset. A null ssid throws
        // NullPointerException here, and no try/catch catches it. The Base64 text contains no
        // quote or backslash, so the ssid needs no escaping.
        String ssid64 = Base64.encode(ssid.getBytes());
        // msg_id is a fixed number. The password is escaped with escapeJson, while the ssid goes
        // in as Base64.
        String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"" + "ap_wifi_set" + "\",\n" + "\"ssid\":" + "\""
                + ssid64 + "\"," + "\n" + "\"ssid_pwd\":" + "\"" + escapeJson(ssidPwd) + "\"" + "\n" + "}";
        XLinkHelper.getIntance().broadcastXLink(curIp, json);
    }

    /**
     * 获取智能设备信息
     * @param deviceUid
     */
    public void sendGetDeviceInfo(String deviceUid) {
        // Null or empty ids return before anything is built or sent.
        if (TextUtils.isEmpty(deviceUid))
            return;

        try {
            // deviceUid appears twice, once as the outer device_id and once inside the single
            // devices entry. get_attribute is sent with an empty string value.
            String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"get\",\n" + "\"device_id\":\"" + deviceUid
                    + "\",\n" + "\"device_type\":" + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\":[\n" + " {\"device_id\":\""
                    + deviceUid + "\",\"device_type\":" + GATEWAY_DEVICE_TYPE + ",\n" + "  \"services\":{\n"
                    + "        \"get_attribute\":\"\"\n" + "   }\n" + " }\n" + "]\n" + "}\n";
            LogUtil.e(TAG, "get_attribute==" + json);
            // Any exception from building or posting is caught below and only printed, so the
            // caller gets no failure signal.
            XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级
     * @param deviceUid
     */
    public void sendUpdateDevice(String deviceUid, String deviceType) {
        // Same null/empty guard as sendGetDeviceInfo.
        if (TextUtils.isEmpty(deviceUid))
            return;
        try {
            // deviceType comes from the caller and is inserted without quotes. Numeric text yields
            // a JSON number, and any other text is written exactly as given. device_update is sent
            // with an empty string value.
            String json = "{\n" + "\"msg_id\":" + 123321 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + deviceUid
                    + "\",\n" + "\"device_type\":" + deviceType + ",\n" + "\"devices\":[\n" + "  {\"device_id\":\""
                    + deviceUid + "\",\"device_type\":" + deviceType + ",\n" + "\"services\":{\n"
                    + "        \"device_update\":\"\"\n" + "      }\n" + "    }\n" + "  ]\n" + "}";
            LogUtil.e(TAG, "send = " + json);
            XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步时间
     * @param deviceUid
     */
    public void sendTimeSycn(String deviceUid) {
        if (TextUtils.isEmpty(deviceUid))
            return;

        try {
            // Epoch seconds, for example 7250 ms becomes 7. It is written quoted under
            // device_time.timestamp.
            long timestamp = System.currentTimeMillis() / 1000;
            String dst = "off";
            if (TimeUtil.getIsDaylightTime()) {
                dst = "on";
            }
            // Read just before building the message, so timezone and dst reflect the moment of the
            // call.
            String timezone = TimeUtil.getTimeZone();

            // timestamp, timezone and dst are nested under services.device_time, not placed at the
            // top level as in the LAN broadcast.
            String json = "{\n" + "\"msg_id\":" + 545535 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\": \"" + deviceUid
                    + "\",\n" + "\"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\": [\n"
                    + "        {\n" + "            \"device_id\": \"" + deviceUid + "\",\n"
                    + "            \"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n"
                    + "            \"services\": {\n" + "            \"device_time\":{  \n"
                    + "              \"timestamp\":" + "\"" + timestamp + "\"" + ",\n" + "              \"timezone\":" + "\""
                    + timezone + "\"" + ",\n" + "              \"dst\":" + "\"" + dst + "\"" + "\n"
                    + "                 }\n" + "             }\n" + "         }\n" + "       ]\n" + "}";
            LogUtil.e(TAG, "device_time==" + json);
            XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     * @param deviceUid
     */
    public void sendModifyPwd(String deviceUid, String oldPwd, String newPwd) {
        // The device type comes from CapacityKey.petmachine_type, not from a parameter. Unlike
        // most senders here, this method has no empty-id guard.
        String deviceType = CapacityKey.petmachine_type;
        // Both passwords go through MD5Util.string2MD5 before building, and only those results
        // appear in the JSON.
        String md5OldPwd = MD5Util.string2MD5(oldPwd);
        String md5NewPwd = MD5Util.string2MD5(newPwd);
        try {
            // The new value goes under access_password and the old one under old_access_password.
            String json = "{\n" + "\"msg_id\":" + 123321 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + deviceUid
                    + "\",\n" + "\"device_type\":" + deviceType + ",\n" + "\"devices\":[\n" + "  {\"device_id\":\""
                    + deviceUid + "\",\"device_type\":" + deviceType + ",\n" + "\"services\":{\n"
                    + "        \"access_password\":\"" + md5NewPwd + "\",\n" + "        \"old_access_password\":\""
                    + md5OldPwd + "\"\n" + "      }\n" + "    }\n" + "  ]\n" + "}";
            // postXLinkMessageModifyPwd takes only the JSON; the device id travels inside the
            // message body alone.
            XLinkHelper.getIntance().postXLinkMessageModifyPwd(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param filePath
     * @return file Index
     */
    public static int openFile(String deviceUid, String filePath) {
        // Static, unlike the other senders. The returned index identifies the session, and
        // closeFile needs that same value later. Both calls pass the same _XCLOUDRES_FILE_6
        // constant.
        int fileIndex = XLinkHelper.getIntance().openMediaSessionByFile(deviceUid, filePath, Constant._XCLOUDRES_FILE_6,
                Constant._XLOUDRES_OPT_WRITE);
        return fileIndex;
    }

    /**
     * 关闭文件操作
     */
    public void closeFile(int fileId) {
        // The file-type constant must match the one openFile used for this fileId.
        XLinkHelper.getIntance().closedMediaSessionByFile(fileId, Constant._XCLOUDRES_FILE_6);
    }

    /**
     * 新增定时任务
     * 
     * @param uid
     * @param snr
     * @param enable
     * @param status
     * @param hour
     * @param minute
     */
    public void addTimingTask(String gatewayUid, String uid, int snr, int enable, int status, String day, int hour, int minute) {
        // The outer envelope is addressed to the gateway with GATEWAY_DEVICE_TYPE. The inner
        // devices entry names the sub-device uid with socket_type.
        String socket_type = CapacityKey.socket_type;
        try {
            // Inside timing, day is quoted text, while snr, enable, status, hour and minute are
            // bare numbers written exactly as passed; nothing checks their range.
            String json = "{\n" + "\"msg_id\":" + 545535 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + gatewayUid
                    + "\",\n" + "\"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\": [\n" + "        {\n"
                    + "            \"device_id\":" + "\"" + uid + "\"" + ",\n" + "            \"device_type\": " + socket_type
                    + ",\n" + "            \"services\": {\n" + "            \"timing\":{  \n" + "              \"snr\":"
                    + snr + ",\n" + "              \"enable\":" + enable + ",\n" + "              \"day\":\"" + day + "\",\n"
                    + "              \"status\":" + status + ",\n" + "              \"hour\":" + hour + ",\n"
                    + "              \"minute\":" + minute + "\n" + "                 }\n" + "             }\n"
                    + "         }\n" + "       ]\n" + "}";
            LogUtil.e(TAG, "device_time==" + json);
            // Posted to the gateway id, not to uid.
            XLinkHelper.getIntance().postXLinkMessage(gatewayUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除定时任务
     * 
     * @param uid
     * @param snr
     */
    public void delTimingTask(String gatewayUid, String uid, int snr) {
        String socket_type = CapacityKey.socket_type;
        try {
            // del_timing carries only snr, the same field addTimingTask sends.
            String json = "{\n" + "\"msg_id\":" + 545535 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + gatewayUid
                    + "\",\n" + "\"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\": [\n" + "        {\n"
                    + "            \"device_id\":" + "\"" + uid + "\"" + ",\n" + "            \"device_type\": " + socket_type
                    + ",\n" + "            \"services\": {\n" + "            \"del_timing\":{  \n" + "              \"snr\":"
                    + snr + "\n" + "                 }\n" + "             }\n" + "         }\n" + "       ]\n" + "}";
            LogUtil.e(TAG, "device_time==" + json);
            XLinkHelper.getIntance().postXLinkMessage(gatewayUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增延时任务
     * 
     * @param uid
     * @param snr
     * @param enable
     * @param cycleTimes
     * @param status
     * @param hour
     * @param minute
     */
    public void addDelayTask(String gatewayUid, String uid, int snr, int enable, int status, int cycleTimes, int hour, int minute) {
        String socket_type = CapacityKey.socket_type;
        try {
            // Same envelope as addTimingTask, but delay_task carries cycle_times instead of day.
            // The JSON field order differs from the parameter order: status comes before
            // cycleTimes in the signature.
            String json = "{\n" + "\"msg_id\":" + 545535 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + gatewayUid
                    + "\",\n" + "\"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\": [\n" + "        {\n"
                    + "            \"device_id\":" + "\"" + uid + "\"" + ",\n" + "            \"device_type\": " + socket_type
                    + ",\n" + "            \"services\": {\n" + "            \"delay_task\":{  \n" + "              \"snr\":"
                    + snr + ",\n" + "              \"enable\":" + enable + ",\n" + "              \"cycle_times\":" + cycleTimes
                    + ",\n" + "              \"status\":" + status + ",\n" + "              \"hour\":" + hour + ",\n"
                    + "              \"minute\":" + minute + "\n" + "                 }\n" + "             }\n"
                    + "         }\n" + "       ]\n" + "}";
            LogUtil.e(TAG, "device_time==" + json);
            // Errors are caught below and only printed, as in the other task senders.
            XLinkHelper.getIntance().postXLinkMessage(gatewayUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除延时任务
     * 
     * @param uid
     * @param snr
     */
    public void delDelayTask(String gatewayUid, String uid, int snr) {
        String socket_type = CapacityKey.socket_type;
        try {
            // del_delay carries only snr, the same field addDelayTask sends.
            String json = "{\n" + "\"msg_id\":" + 545535 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + gatewayUid
                    + "\",\n" + "\"device_type\": " + GATEWAY_DEVICE_TYPE + ",\n" + "\"devices\": [\n" + "        {\n"
                    + "            \"device_id\":" + "\"" + uid + "\"" + ",\n" + "            \"device_type\": " + socket_type
                    + ",\n" + "            \"services\": {\n" + "            \"del_delay\":{  \n" + "              \"snr\":"
                    + snr + "\n" + "                 }\n" + "             }\n" + "         }\n" + "       ]\n" + "}";
            LogUtil.e(TAG, "device_time==" + json);
            XLinkHelper.getIntance().postXLinkMessage(gatewayUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图像翻转
     * 
     * @param deviceUid
     */
    public void sendFlip(String deviceUid, String deviceType) {
        // picture_inversion is sent with an empty value. This method has no try/catch, so
        // exceptions from XLinkHelper reach the caller.
        String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + deviceUid
                + "\",\n" + "\"device_type\":" + deviceType + ",\n" + "\"devices\":[\n" + "     {\"device_id\":\""
                + deviceUid + "\",\"device_type\":" + deviceType + ",\n" + "      \"services\":\n"
                + "         {\n" + "            \"picture_inversion\":\"\" \n" + "         }\n" + "     }\n" + "]\n"
                + "}\n";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 获取设备属性
     * 
     * @param deviceUid
     */
    public void getSettingData(String deviceUid, String deviceType) {
        try {
            // Same get_attribute request as sendGetDeviceInfo, but the type comes from the caller,
            // there is no empty-id guard and nothing is logged.
            String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"get\",\n" + "\"device_id\":\"" + deviceUid
                    + "\",\n" + "\"device_type\":" + deviceType + ",\n" + "\"devices\":[\n" + " {\"device_id\":\""
                    + deviceUid + "\",\"device_type\":" + deviceType + ",\n" + "  \"services\":{\n"
                    + "        \"get_attribute\":\"\"\n" + "   }\n" + " }\n" + "]\n" + "}\n";
            XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除sdcard
     * 
     * @param deviceUid
     */
    public void sendDeleteSDCard(String deviceUid, String deviceType) {
        // storage_set carries the fixed value "clear". This method has no try/catch.
        String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\"" + deviceUid
                + "\",\n" + "\"device_type\":" + deviceType + ",\n" + "\"devices\":[\n" + " {\"device_id\":\"" + deviceUid
                + "\",\"device_type\":" + deviceType + ",\n" + "  \"services\":{\n"
                + "     \"storage_set\":\"clear\"\n" + "  }\n" + " }\n" + "]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 摇头
     * 
     * @param deviceUid
     */
    public void sendShakeOrder(String deviceUid, String deviceType) {
        // The parameter named deviceType is written as ptz_direction, while device_type is the
        // fixed text 12 in both places. This message is built as one compact line without
        // newlines.
        String json = "{\"msg_id\":" + 123456 + ",\"msg_type\":\"set\",\"device_id\":\"" + deviceUid
                + "\",\"device_type\":" + "12" + ",\"devices\":[{\"device_id\":\"" + deviceUid + "\",\"device_type\":"
                + "12" + ",\"services\":{\"ptz_control\": {\"ptz_direction\":\"" + deviceType + "\"}}}]}";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 获取录像数据
     * 
     * @param deviceUid
     */
    public void getVideoHistory(String deviceUid, String startTime, String endTime, int currentPage) {
        // page_size is fixed at 20 and page is taken from currentPage, so currentPage 3 asks for
        // page 3 at 20 records per page. startTime and endTime are inserted verbatim inside
        // quotes.
        String json = "{\n" + "\"msg_id\":" + 123456 + ",\n" + "\"msg_type\":\"get\",\n" + "\"device_id\":\"" + deviceUid
                + "\",\n" + "\"device_type\":" + "12" + ",\n" + "\"devices\":[\n" + "{\"device_id\":\"" + deviceUid
                + "\",\"device_type\":" + "12" + ",\n" + "  \"services\":{\n"
                + "     \"get_video_record\":{\n" + "\"start_datetime\":\"" + startTime + "\"," + "\n" + "\"end_datetime\":\""
                + endTime + "\"," + "\n" + "\"page_size\":" + 20 + "," + "\n" + "\"page\":" + currentPage + "\n"
                + "     } \n" + "  }\n" + " }\n" + "]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 联动
     * 
     * @param deviceUid
     * @param status
     */
    public void setLinkAge(String gateWayId, String deviceUid, int status) {
        // Both device_id fields hold the gateway id. The linked device and its status go inside
        // linkage_alarm_photo, with status as a bare number.
        String json = "{\n" + "\"msg_id\":" + 1522052426 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\""
                + gateWayId + "\",\n" + "\"device_type\":" + "12" + ",\n" + "\"devices\":[\n" + "{\"device_id\":\""
                + gateWayId + "\",\"device_type\":" + "12" + ",\n" + "\"services\":{\n"
                + "\"linkage_alarm_photo\": {\n" + "\"device_uid\":\"" + deviceUid + "\",\n" + "\"status\":" + status + "\n"
                + "        }\n" + "      }\n" + "    }\n" + "  ]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(gateWayId, json);
    }

    /**
     * 获取联动设备
     * 
     * @param deviceUid
     */
    public void getLinkAge(String deviceUid) {
        // A get on the same linkage_alarm_photo service that setLinkAge writes, sent with an empty
        // value.
        String json = "{\n" + "\"msg_id\":" + 1522052426 + ",\n" + "\"msg_type\":\"get\",\n" + "\"device_id\":\""
                + deviceUid + "\",\n" + "\"device_type\":" + "12" + ",\n" + "\"devices\":[\n" + "{\"device_id\":\""
                + deviceUid + "\",\"device_type\":" + "12" + ",\n" + "\"services\":{\n"
                + "        \"linkage_alarm_photo\":\"\" \n" + "      }\n" + "    }\n" + "  ]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 设置预置位
     * 
     * @param deviceUid
     */
    public void setPreset(String deviceUid) {
        // preset_bit_number is always 1; the caller cannot choose another slot.
        String json = "{\n" + "\"msg_id\":" + 1522052426 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\""
                + deviceUid + "\",\n" + "\"device_type\":" + "12" + ",\n" + "\"devices\":[\n" + "{\"device_id\":\""
                + deviceUid + "\",\"device_type\":" + "12" + ",\n" + "  \"services\":{\n"
                + "     \"preset_bit\":{\n" + "        \"preset_bit_number\":1\n" + "     } \n" + "  }\n" + " }\n"
                + "]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(deviceUid, json);
    }

    /**
     * 配网
     * 
     * @param gateWayId
     */
    public void setWUWIFI(String gateWayId, String ssid, String ssidPwd) {
        // Unlike the AP broadcast, ssid is escaped with escapeJson instead of Base64, so my"net is
        // sent as my\"net. Both ids point to the gateway.
        String json = "{\n" + "\"msg_id\":" + 1522052426 + ",\n" + "\"msg_type\":\"set\",\n" + "\"device_id\":\""
                + gateWayId + "\",\n" + "\"device_type\":" + "12" + ",\n" + "\"devices\":[\n" + "{\"device_id\":\""
                + gateWayId + "\",\"device_type\":" + "12" + ",\n" + "  \"services\":{\n"
                + "     \"connect_wifi\":{\n" + "\"ssid\":\"" + escapeJson(ssid) + "\"," + "\"ssid_pwd\":\"" + escapeJson(ssidPwd) + "\"\n" + "}\n"
                + "  }\n" + " }\n" + "]\n" + "}";
        XLinkHelper.getIntance().postXLinkMessage(gateWayId, json);
    }

}
