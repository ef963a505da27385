/*
 * Stand-in for the XLink device cloud that CDK's native library talks to (the library itself can't be
 * had). It keeps the account's login, the hosts the app added, the gateways the app subscribed to and
 * the media sessions, and answers on one thread of its own through CDK's callbacks, as the native
 * library does. Runs in this process only: nothing is sent over the network.
 */
package standin.xlink;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welroLix.util.Constant;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import Studio.Braretro.XLinkService.CDK;

public class XCloud {
    private static XCloud cloud;

    /** 一台摄像机一次推送的帧数（1 个 I 帧 + P 帧），间隔 40 ms；直播会话之后每秒一帧 */
    private static final int FRAMES = 5;

    private final ScheduledThreadPoolExecutor thread = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "xcloud");
        t.setDaemon(true);
        return t;
    });
    private final List<String> hosts = new ArrayList<>();
    private final Map<String, Gateway> gateways = new LinkedHashMap<>();
    private final Map<Integer, String> sessions = new HashMap<>();
    private final Set<Integer> talking = new HashSet<>();
    private boolean inited;
    private boolean lanOpen;
    private boolean unreachable;
    private String user;
    private CDK client;
    private int nextSession = 1;

    public static synchronized XCloud get() {
        if (cloud == null) {
            cloud = new XCloud();
        }
        return cloud;
    }

    /** Forgets every gateway, login and session (a fresh cloud, e.g. for each test). */
    public static synchronized void reset() {
        if (cloud != null) {
            cloud.thread.shutdownNow();
        }
        cloud = null;
    }

    /** Whether the cloud has sent all that is due by now (what it sends later, such as a motor's report, aside). */
    public static synchronized boolean quiet() {
        if (cloud == null) {
            return true;
        }
        for (Runnable task : cloud.thread.getQueue()) {
            if (((Delayed) task).getDelay(TimeUnit.MILLISECONDS) <= 0) {
                return false;
            }
        }
        return cloud.thread.getActiveCount() == 0;
    }

    /** The gateway (or camera) with this uid, as the cloud knows it; made on first sight. */
    public synchronized Gateway gateway(String uid) {
        Gateway g = gateways.get(uid);
        if (g == null) {
            g = new Gateway(this, uid);
            gateways.put(uid, g);
        }
        return g;
    }

    /** The gateway with this uid, or null while no step has powered it on. */
    public synchronized Gateway find(String uid) {
        return gateways.get(uid);
    }

    /** A gateway is powered on with this (MD5) password: a new one, or one reset to a new password. */
    public synchronized Gateway powerOn(String uid, String password) {
        Gateway g = gateway(uid);
        if (g.password != null && !g.password.equals(password)) {
            g.power(false); // 复位后重启：订阅者先收到离线
        }
        g.password(password);
        g.power(true);
        return g;
    }

    /** A frame the gateway sends of itself (a child joined in register mode). */
    synchronized void report(Gateway g, byte[] frame) {
        if (user != null && g.subscribed && g.online) {
            send(Constant.XCLOUDMSG_ONLY_TRANSALT, 0, frame);
        }
    }

    /** The photos the cameras linked to that child take of its alarm (file paths), by camera uid. */
    synchronized Map<String, String> snapshots(String child) {
        Map<String, String> photos = new LinkedHashMap<>();
        for (Gateway g : gateways.values()) {
            if (g.online && g.photographs(child)) {
                photos.put(g.uid, Snapshot.take(g.uid));
            }
        }
        return photos;
    }

    synchronized int init() {
        inited = true;
        return 1;
    }

    synchronized int unInit() {
        inited = false;
        hosts.clear();
        user = null;
        sessions.clear();
        talking.clear();
        return 0;
    }

    synchronized int addHost(String ip, int port) {
        if (!inited) {
            return -1;
        }
        hosts.add(ip + ":" + port);
        return 0;
    }

    /** How many media sessions (live or file) are open now. */
    public synchronized int openSessions() {
        return sessions.size();
    }

    /**
     * The phone's network goes down (true) or comes back: down, the cloud's connection is lost (a
     * log-in failure with a connection error) and each log-in fails so after a 3 s connect timeout.
     */
    public synchronized void unreachable(boolean down) {
        if (down && user != null) {
            logOut();
            msg(Constant.XCLOUDMSG_LOGINFAIL, Constant.LOGINSTATUS_CONERR, "");
        }
        unreachable = down;
    }

    synchronized int logIn(CDK cdk, String name, String password) {
        client = cdk;
        if (unreachable) {
            thread.schedule(() -> msg(Constant.XCLOUDMSG_LOGINFAIL, Constant.LOGINSTATUS_CONERR, ""), 3, TimeUnit.SECONDS);
        } else if (hosts.isEmpty()) {
            msg(Constant.XCLOUDMSG_LOGINFAIL, Constant.LOGINSTATUS_CONERR, "");
        } else if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            msg(Constant.XCLOUDMSG_LOGINFAIL, Constant.LOGINSTATUS_PSSWDERR, "");
        } else {
            user = name;
            msg(Constant.XCLOUDMSG_LOGINSUCCESS, 0, name);
        }
        return 0;
    }

    synchronized int logOut() {
        user = null;
        for (Gateway g : gateways.values()) {
            g.subscribed = false;
        }
        return 0;
    }

    synchronized int subscribe(String uid, String password) {
        if (user == null) {
            return -1;
        }
        Gateway g = gateways.get(uid);
        JSONObject answer = new JSONObject(true);
        answer.put("product_uid", uid);
        if (g == null) {
            // 从未通电的设备：订阅成功但不在线
            answer.put("product_status", false);
            msg(Constant.XCLOUDMSG_SUBSCRIBESUCCESS, 0, answer.toJSONString());
            return 0;
        }
        if (g.password == null) {
            g.password = password == null ? "" : password;
        }
        if (!g.password.equals(password == null ? "" : password)) {
            answer.put("product_status", false);
            answer.put("error_code", Constant.LOGINSTATUS_PSSWDERR);
            msg(Constant.XCLOUDMSG_SUBSCRIBEFAIL, 0, answer.toJSONString());
            return 0;
        }
        g.subscribed = true;
        answer.put("product_status", g.online);
        msg(Constant.XCLOUDMSG_SUBSCRIBESUCCESS, 0, answer.toJSONString());
        if (g.online) {
            msg(Constant.XCLOUDMSG_MANONLINE, 0, uid);
        }
        return 0;
    }

    /** A gateway went on or off line: its subscribers hear of it. */
    synchronized void online(Gateway g) {
        if (user != null && g.subscribed) {
            msg(g.online ? Constant.XCLOUDMSG_MANONLINE : Constant.XCLOUDMSG_MANOFFLINE, 0, g.uid);
        }
    }

    private Gateway reachable(String uid) {
        Gateway g = user == null ? null : gateways.get(uid);
        return g != null && g.subscribed && g.online ? g : null;
    }

    synchronized int postB(String uid, byte[] data, int len) {
        Gateway g = reachable(uid);
        if (g == null || data == null) {
            return -1;
        }
        byte[] frame = new byte[Math.min(len, data.length)];
        System.arraycopy(data, 0, frame, 0, frame.length);
        for (byte[] answer : g.frame(frame)) {
            send(Constant.XCLOUDMSG_ONLY_TRANSALT, 0, answer);
        }
        return frame.length;
    }

    /** A command the cloud sends a gateway on line (a scene run): the gateway applies it and its subscribers hear the answers. */
    public synchronized void command(String uid, String text) {
        Gateway g = find(uid);
        for (byte[] answer : g != null && g.online ? g.frame(text.getBytes(StandardCharsets.UTF_8)) : new ArrayList<byte[]>()) {
            report(g, answer);
        }
    }

    /** A report the gateway sends after a while (a motor's travel). */
    void reportLater(Gateway g, byte[] frame, long millis) {
        thread.schedule(() -> report(g, frame), millis, TimeUnit.MILLISECONDS);
    }

    synchronized int postX(String uid, int type, String json) {
        JSONObject request = parse(json);
        if (request == null) {
            return -1;
        }
        // 修改密码等消息发往 "0"，由云端按消息里的 device_id 转给设备
        Gateway g = reachable("0".equals(uid) ? request.getString("device_id") : uid);
        if (g == null) {
            return -1;
        }
        if (type == Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD) {
            return g.modifyPassword(request) ? 0 : -1;
        }
        String answer = g.json(request);
        if (answer != null) {
            msg(Constant.XCLOUDMSG_TRANSALT, 0, answer);
        }
        return 0;
    }

    synchronized int broadcastOpen() {
        lanOpen = true;
        return 0;
    }

    synchronized int broadcastClose() {
        lanOpen = false;
        return 0;
    }

    /** A LAN broadcast from the phone (its own address first): the gateways on line answer a discovery. */
    synchronized int broadcast(String phoneIp, String message) {
        if (!lanOpen) {
            return -1;
        }
        JSONObject request = parse(message);
        if (request != null && "ap_wifi_set".equals(request.getString("msg_type"))) {
            WifiSetup.apSet(request);
        } else if (request != null && "lan_discovery".equals(request.getString("msg_type"))) {
            for (Gateway g : gateways.values()) {
                if (g.online) {
                    JSONObject answer = new JSONObject(true);
                    answer.put("msg_id", request.get("msg_id"));
                    answer.put("msg_type", "lan_discovery");
                    answer.put("device_id", g.uid);
                    answer.put("device_type", Gateway.GATEWAY);
                    answer.put("ip", g.ip);
                    msg(Constant.XCLOUDMSG_ALLDEVICE, 0, answer.toJSONString());
                }
            }
        }
        return message.length();
    }

    /** A media session to a camera: reading streams a few frames of the channel, writing opens the talk channel. */
    synchronized int openSession(CDK cdk, String uid, int channel, int option) {
        Gateway g = reachable(uid);
        if (g == null) {
            msg(Constant.XCLOUDMSG_SESSIONFAIL, 0, uid);
            return -1;
        }
        int id = nextSession++;
        sessions.put(id, uid);
        msg(Constant.XCLOUDMSG_SESSIONSUCCESS, id, uid);
        if (option == Constant._XLOUDRES_OPT_WRITE) {
            talking.add(id);
            msg(Constant.XCLOUDMSG_SESSION_WRITE_START, id, uid);
        } else {
            stream(cdk, id, channel, channel == Constant.VIDEO, g, 0, true);
        }
        return id;
    }

    /** A recording on the camera's card: the video file plays its pictures, the stream file its sound. */
    synchronized int openFile(CDK cdk, String uid, String name, int type, int option) {
        Gateway g = reachable(uid);
        boolean read = option == Constant._XLOUDRES_OPT_READ;
        if (g == null || name == null || name.isEmpty() || read && g.camera != null && !g.camera.holds(name)) {
            return -1;
        }
        int id = nextSession++;
        sessions.put(id, uid);
        if (read) {
            boolean sound = type != Constant._XCLOUDRES_FILE_VODVIDEO;
            stream(cdk, id, sound ? Constant.VIDEO : type, sound, g, 0, false);
        }
        return id;
    }

    synchronized int closeSession(int id) {
        String uid = sessions.remove(id);
        if (uid != null && talking.remove(id)) {
            msg(Constant.XCLOUDMSG_SESSION_WRITE_STOP, id, uid);
        }
        return uid == null ? -1 : 0;
    }

    synchronized int sendMedia(int id, int size) {
        return sessions.containsKey(id) ? size : -1;
    }

    /** Frame n of a session: the first FRAMES 40 ms apart; a live session goes on, one frame a second, until closed. */
    private void stream(final CDK cdk, final int id, final int channel, final boolean sound, final Gateway camera,
                        final int n, final boolean live) {
        if (n >= FRAMES && !live) {
            return;
        }
        thread.schedule(() -> {
            synchronized (XCloud.this) {
                if (!sessions.containsKey(id)) {
                    return;
                }
            }
            byte[] frame = sound ? camera.sound(n) : camera.picture(channel, n);
            // 帧类型: 第一帧为 I 帧(1)，其余为 P 帧(2)；时间戳为帧间隔 40 ms
            cdk.xcloudMediaCallBack(id, channel, n == 0 ? Constant.XCLOUDEFRM_FRAMEI : Constant.XCLOUDEFRM_FRAMEP,
                    40, frame, frame.length);
            stream(cdk, id, channel, sound, camera, n + 1, live);
        }, n == 0 ? 0 : n < FRAMES ? 40 : 1000, TimeUnit.MILLISECONDS);
    }

    private static JSONObject parse(String json) {
        try {
            return JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void msg(int type, int param, String text) {
        send(type, param, text.getBytes(StandardCharsets.UTF_8));
    }

    private void send(final int type, final int param, final byte[] data) {
        final CDK cdk = client;
        if (cdk != null) {
            thread.execute(() -> cdk.xcloudMsgCallBack(type, param, 0, data, data.length));
        }
    }
}
