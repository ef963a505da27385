/*
 * Stand-in for a gateway (or cloud camera) behind the XLink device cloud, with its child devices. It keeps
 * each child's state and answers what the app sends in the form the app's parsers read:
 * - text commands "=<child id>,<code>#" (AllGoUtil) with "=<child id>,<sign>#" (a letter and a number);
 * - lock frames (HywaDoorUtil: FE, id, length, then 55 ... checksum) with FD frames of the same layout;
 * - JSON get/set (XLinkHelperUtil) with the JSON of the services asked for or set; told device_update, it
 *   takes the newest firmware the upgrade server (DeviceArea) has released for its product and answers its
 *   device_version;
 * - air conditioners' and voice IR hubs' commands (IrRemote) and 485 breakers' Modbus frames (Bus485).
 */
package standin.xlink;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welroLix.util.Constant;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.camera.Frames;

public class Gateway {
    static final int GATEWAY = 39;
    static final int CAMERA = 12;
    /** 注册模式、清空列表等命令发往的固定 id */
    private static final String SELF = "999999999";

    final String uid;
    final String ip = "127.0.0.1";
    String password;
    boolean online = true;
    boolean subscribed;
    private final XCloud cloud;
    private boolean registering;
    private final List<Integer> pairing = new ArrayList<>();
    private final Map<Integer, String> prefixes = new LinkedHashMap<>();
    private final Map<String, Child> children = new LinkedHashMap<>();
    /** 每个设备(网关本身或子设备)的服务值，键为 device_id，再为服务名 */
    private final Map<String, JSONObject> services = new LinkedHashMap<>();
    /** 摄像机本身（云台、清晰度、Wi-Fi、SD 卡），收到第一条摄像机消息或通电时建立 */
    CloudCamera camera;
    private final IrRemote remotes = new IrRemote();
    private final Bus485 breakers = new Bus485();

    Gateway(XCloud cloud, String uid) {
        this.cloud = cloud;
        this.uid = uid;
    }

    CloudCamera camera() {
        if (camera == null) {
            camera = new CloudCamera(Calendar.getInstance());
        }
        return camera;
    }

    /** Switches the gateway on or off line (its power): the cloud tells its subscribers. */
    public void power(boolean on) {
        online = on;
        cloud.online(this);
    }

    /** A sensor's alarm raised at the device: the gateway reports "=child,p1#", linked cameras take a photo, the cloud keeps both. */
    public void alarm(String child) {
        cloud.report(this, text(child, "p1"));
        standin.cloud.SecurityArea.alarm(uid, child, cloud.snapshots(child));
    }

    /** Whether this camera takes a photo when that child alarms (its linkage_alarm_photo with status 1). */
    boolean photographs(String child) {
        JSONArray links = services.containsKey(uid) ? services.get(uid).getJSONArray("linkage_alarm_photo") : null;
        for (int i = 0; links != null && i < links.size(); i++) {
            if (child.equals(links.getJSONObject(i).getString("device_uid")) && links.getJSONObject(i).getIntValue("status") == 1) {
                return true;
            }
        }
        return false;
    }

    /** A fingerprint (type 2) or card (6) enrolled at a lock: it reports the new user (0D) and the cloud keeps it. */
    public void enrol(String child, int type) {
        Child c = child(child);
        c.lock = c.lock == null ? new Lock() : c.lock;
        int user = c.lock.nextUser++;
        c.lock.passwords.put(user, "type " + type);
        cloud.report(this, Lock.frame(Long.parseLong(child), 0x0D, new int[]{0, user >> 8 & 0xFF, user & 0xFF}));
        standin.cloud.SecurityArea.enrolled(uid, child, type, user);
    }

    /** The gateway takes a new (MD5) password; subscriptions with the old one end. */
    public void password(String password) {
        synchronized (cloud) {
            subscribed &= password.equals(this.password);
            this.password = password;
        }
    }

    /** Whether it is on line (powered and connected). */
    public boolean isOnline() {
        return online;
    }

    /** A child of this type presses its pairing button: it joins now in register mode, else at the next one. */
    public void pair(int type) {
        synchronized (cloud) {
            if (registering) {
                registering = false;
                cloud.report(this, join(type));
            } else {
                pairing.add(type);
            }
        }
    }

    /** As pair(type), the child's id starting with prefix (its model: 110/120/130 a 1/2/3-gang switch, 620 a plain lamp). */
    public void pair(int type, String prefix) {
        synchronized (cloud) {
            if (prefix != null) {
                prefixes.put(type, prefix);
            }
        }
        pair(type);
    }

    /** A new child of the type joins (its id starts with the type, 152 for type 105) and reports its version. */
    private byte[] join(int type) {
        String prefix = prefixes.containsKey(type) ? prefixes.remove(type) : type == 105 ? "152" : String.valueOf(type); // no leading 0: a lock's id goes through HywaDoorUtil as an int
        int n = 1;
        while (children.containsKey(prefix + String.format("%06d", n))) {
            n++;
        }
        String id = prefix + String.format("%06d", n);
        child(id).type = type;
        return text(id, "v1");
    }

    /** One child device's state: gangs on (bit 0 = gang 1), curtain position (110 = not calibrated), a lock. */
    private static class Child {
        int type;
        int gangs;
        int position = 110;
        boolean reversed;
        int humidity = 450;
        int temperature = 215;
        Lock lock;
        Lamp lamp;
    }

    private Child child(String id) {
        Child c = children.get(id);
        if (c == null) {
            c = new Child();
            children.put(id, c);
        }
        return c;
    }

    /** The gangs of a child that are on (bit 0 = gang 1). */
    public int gangs(String id) {
        return child(id).gangs;
    }

    List<byte[]> frame(byte[] data) {
        List<byte[]> answers = new ArrayList<>();
        if (data.length > 0 && data[0] == (byte) 0xFE) {
            if (data.length > 8 && data[6] == 0x55) {
                String id = String.valueOf(le32(data, 1));
                Child c = child(id);
                if (c.lock == null) {
                    c.lock = new Lock();
                }
                byte[] answer = c.lock.answer(data);
                answers.add(answer);
                if ((data[9] & 0xFF) == 0x30 && answer[14] == 0) {
                    standin.cloud.SecurityArea.opened(uid, id);
                }
            } else if (data.length == 13) {
                lampFrame(String.valueOf(le32(data, 1)), data, answers);
            } else if (data.length > 8) {
                String id = String.valueOf(le32(data, 1));
                byte[] answer = data[6] == (byte) 0xA0 && data[7] == 2 ? remotes.key(id, data) : breakers.answer(id, data);
                if (answer != null) {
                    answers.add(answer);
                }
            }
            return answers;
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("=") || !text.endsWith("#") || text.indexOf(',') < 0) {
            return answers;
        }
        String id = text.substring(1, text.indexOf(','));
        String code = text.substring(text.indexOf(',') + 1, text.length() - 1);
        if (SELF.equals(id)) {
            self(code, answers);
        } else if (remote(id) && !code.matches("ST|xx")) {
            answers.addAll(remotes.command(id, code));
        } else {
            String sign = command(id, code);
            if (sign != null) {
                answers.add(text(id, sign));
            }
        }
        return answers;
    }

    /** An air conditioner (104) or voice IR hub (101, 105): by the type it paired with, else by its id's model (104, 101, 152). */
    private boolean remote(String id) {
        int type = children.containsKey(id) ? children.get(id).type : 0;
        return type == 0 ? id.matches("(104|101|152)\\d*") : type == 104 || type == 101 || type == 105;
    }

    private void self(String code, List<byte[]> answers) {
        if (code.equals("R1")) {
            // 注册模式：已按下配对键的子设备随即入网，以 v(版本) 报到；否则等待 pair
            registering = pairing.isEmpty();
            if (!registering) {
                answers.add(join(pairing.remove(0)));
            }
        } else if (code.equals("GC")) {
            children.clear();
        } else if (code.equals("GL")) {
            for (Map.Entry<String, Child> e : children.entrySet()) {
                answers.add(text(e.getKey(), "s" + e.getValue().gangs));
            }
        }
    }

    /** Applies a child command and returns the sign the child answers with, or null when it answers nothing. */
    private String command(String id, String code) {
        Child c = child(id);
        // 灯的开关(M1/M0)即第一路的开关
        code = code.equals("M1") ? "N1" : code.equals("M0") ? "F1" : code;
        char op = code.isEmpty() ? ' ' : code.charAt(0);
        int n = number(code.substring(Math.min(1, code.length())));
        if (code.equals("xx")) {
            children.remove(id);
            services.remove(id);
            return "xx";
        } else if (code.equals("ST") || code.equals("GS") || code.equals("G3")) {
            return "s" + c.gangs;
        } else if (code.equals("G1")) {
            return "g" + c.position;
        } else if (code.equals("X1")) {
            c.reversed = !c.reversed;
            return "X1";
        } else if (op == 'N' && n > 0) {
            c.gangs |= 1 << (n - 1);
            return "n" + n;
        } else if (op == 'F' && n > 0) {
            c.gangs &= ~(1 << (n - 1));
            return "f" + n;
        } else if ((code.equals("P1") || code.equals("Q1")) && c.position == 110) {
            // 校准：电机走完全程(约 2 秒)后才报告位置
            c.position = code.equals("P1") ? 100 : 0;
            cloud.reportLater(this, text(id, "g" + c.position), 2000);
            return null;
        } else if (code.equals("P1") || code.equals("Q1") || op == 'K') {
            c.position = code.equals("P1") ? 100 : code.equals("Q1") ? 0 : Math.max(0, Math.min(100, n));
            return "g" + c.position;
        } else if (Lamp.takes(code)) {
            return lamp(c).command(code);
        } else if (code.equals("S1")) {
            return "g" + c.position;
        } else if (op == 'R' && n >= 0 && n <= 3) {
            // 温湿度: R0 湿度整数, R1 湿度小数, R2 温度整数, R3 温度小数
            int value = n < 2 ? c.humidity : c.temperature;
            return "efgh".charAt(n) + String.valueOf(n % 2 == 0 ? value / 10 : value % 10);
        }
        return null;
    }

    private static Lamp lamp(Child c) {
        if (c.lamp == null) {
            c.lamp = new Lamp();
        }
        return c.lamp;
    }

    /** A lamp's channel frame (setAllGoCommand): lit or dark as its channels say; answers its state. */
    private void lampFrame(String id, byte[] data, List<byte[]> answers) {
        Child c = child(id);
        c.gangs = lamp(c).frame(data, 6) ? c.gangs | 1 : c.gangs & ~1;
        answers.add(text(id, "s" + c.gangs));
    }

    /**
     * A change made at the device itself, reported by the gateway as it happens: "N" toggles gang N
     * (a wall switch or socket pressed; reported "m" + N + 0|1), "P%" moves a curtain by hand to P %,
     * "T/H" is a sensor's new temperature and humidity (read when the app asks).
     */
    public void press(String id, String what) {
        Child c = child(id);
        String sign;
        if (what.contains("/")) {
            // 温湿度传感器的新读数(温度/湿度)，等网关查询
            c.temperature = Math.round(Float.parseFloat(what.split("/")[0]) * 10);
            c.humidity = Math.round(Float.parseFloat(what.split("/")[1]) * 10);
            return;
        } else if (what.endsWith("%")) {
            c.position = Math.max(0, Math.min(100, number(what.substring(0, what.length() - 1))));
            sign = "g" + c.position;
        } else {
            int gang = Math.max(1, number(what));
            c.gangs ^= 1 << (gang - 1);
            sign = "m" + gang + (c.gangs >> (gang - 1) & 1);
        }
        cloud.report(this, text(id, sign));
    }

    /** What the child holds now, for the start command's `state` step. */
    public String state(String id) {
        Child c = children.get(id);
        return c == null ? "no child " + id : "gangs on (bit 0 = gang 1): " + Integer.toBinaryString(c.gangs) + ", curtain " + c.position
                + (c.lamp == null ? "" : ", lamp mode C" + c.lamp.mode + " cold " + c.lamp.cold + " warm " + c.lamp.warm
                + " fade " + c.lamp.fadeIn + "/" + c.lamp.fadeOut + " channels " + Arrays.toString(c.lamp.channels));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] text(String id, String sign) {
        return ("=" + id + "," + sign + "#").getBytes(StandardCharsets.UTF_8);
    }

    private static long le32(byte[] b, int at) {
        return (b[at] & 0xFFL) | (b[at + 1] & 0xFFL) << 8 | (b[at + 2] & 0xFFL) << 16 | (b[at + 3] & 0xFFL) << 24;
    }

    /** A door lock: battery, language, volume and its passwords by user code. */
    private static class Lock {
        int battery = 100;
        int language;
        int volume = 1;
        int nextUser = 1;
        final Map<Integer, String> passwords = new LinkedHashMap<>();

        /** The FD answer to one FE frame: FE's id, total length, 55, length, 0A, function, 4 zero bytes, values, checksum. */
        byte[] answer(byte[] in) {
            int function = in[9] & 0xFF;
            int payloadAt = 18;
            int payloadEnd = Math.max(payloadAt, 6 + 2 + (in[7] & 0xFF));
            byte[] p = new byte[Math.max(0, Math.min(payloadEnd, in.length - 1) - payloadAt)];
            System.arraycopy(in, payloadAt, p, 0, p.length);
            return frame(le32(in, 1), function, apply(function, p));
        }

        /** An FD frame of the lock with this id: FD, id, total length, 55, length, 0A, function, 4 zero bytes, values, checksum. */
        static byte[] frame(long id, int function, int[] values) {
            byte[] out = new byte[6 + 3 + 6 + values.length];
            out[0] = (byte) 0xFD;
            for (int i = 0; i < 4; i++) {
                out[1 + i] = (byte) (id >> 8 * i);
            }
            out[5] = (byte) out.length;
            out[6] = 0x55;
            out[7] = (byte) (6 + values.length);
            out[8] = 0x0A;
            out[9] = (byte) function;
            for (int i = 0; i < values.length; i++) {
                out[14 + i] = (byte) values[i];
            }
            byte chk = 0;
            for (int i = 7; i < out.length - 1; i++) {
                chk += out[i];
            }
            out[out.length - 1] = (byte) ~chk;
            return out;
        }

        private int[] apply(int function, byte[] p) {
            final int ok = 0x00;
            final int fail = 0xFE;
            switch (function) {
                case 0x22:
                    return new int[]{battery};
                case 0x30:
                    return new int[]{p.length >= 4 && passwords.containsValue(hex(p, 1, 3)) ? ok : fail};
                case 0x15: {
                    if (p.length < 4 || passwords.containsValue(hex(p, 1, 3))) {
                        return new int[]{fail, 0, 0};
                    }
                    int user = nextUser++;
                    passwords.put(user, hex(p, 1, 3));
                    return new int[]{ok, user >> 8 & 0xFF, user & 0xFF};
                }
                case 0x11: {
                    int user = p.length >= 3 ? (p[1] & 0xFF) << 8 | (p[2] & 0xFF) : -1;
                    return new int[]{passwords.remove(user) != null ? ok : fail};
                }
                case 0x21:
                    return new int[]{ok, language, volume, ok, ok};
                case 0x24: {
                    String version = "V1.0";
                    int[] v = new int[version.length() + 3];
                    for (int i = 0; i < version.length(); i++) {
                        v[i + 1] = version.charAt(i);
                    }
                    return v;
                }
                case 0x13:
                    if (p.length >= 2 && p[0] == 1) {
                        language = p[1];
                    } else if (p.length >= 2 && p[0] == 3) {
                        volume = p[1];
                    } else {
                        return new int[]{fail, ok};
                    }
                    return new int[]{ok, ok};
                case 0x26:
                case 0x28:
                    return new int[]{ok, ok};
                default:
                    return new int[]{fail, ok};
            }
        }

        private static String hex(byte[] b, int from, int count) {
            StringBuilder s = new StringBuilder();
            for (int i = from; i < from + count && i < b.length; i++) {
                s.append(String.format("%02X", b[i] & 0xFF));
            }
            return s.toString();
        }
    }

    boolean modifyPassword(JSONObject request) {
        JSONObject set = firstServices(request);
        if (set == null || password == null || !password.equals(set.getString("old_access_password"))) {
            return false;
        }
        password = set.getString("access_password");
        return true;
    }

    private static JSONObject firstServices(JSONObject request) {
        JSONArray devices = request.getJSONArray("devices");
        return devices == null || devices.isEmpty() ? null : devices.getJSONObject(0).getJSONObject("services");
    }

    /** Answers a JSON get or set: the same envelope, each device with the services asked for or as set. */
    String json(JSONObject request) {
        JSONArray devices = request.getJSONArray("devices");
        if (devices == null) {
            return null;
        }
        boolean set = "set".equals(request.getString("msg_type"));
        JSONArray answered = new JSONArray();
        for (int i = 0; i < devices.size(); i++) {
            JSONObject device = devices.getJSONObject(i);
            String id = device.getString("device_id");
            int type = device.getIntValue("device_type");
            JSONObject kept = kept(id, type);
            JSONObject asked = device.getJSONObject("services");
            JSONObject out = new JSONObject(true);
            for (String key : asked == null ? Collections.<String>emptySet() : asked.keySet()) {
                Object value = asked.get(key);
                Object[] own = type == CAMERA ? camera().answer(key, value, set) : null;
                if (own != null) {
                    out.put((String) own[0], own[1]);
                } else if (set && key.equals("device_update")) {
                    // 升级：网关取其产品已发布的最新固件，并报告新版本
                    JSONObject version = kept.getJSONObject("device_version");
                    version.put("g_version", standin.cloud.DeviceArea.update(id, version.getString("g_version")));
                    out.put("device_version", version);
                } else if (set) {
                    String answer = setService(kept, key, value);
                    out.put(answer, answer.equals(key) ? value : kept.get(answer));
                } else if (key.equals("get_attribute")) {
                    for (String attribute : attributes(type)) {
                        own = type == CAMERA ? camera().answer(attribute, null, false) : null;
                        out.put(attribute, own != null ? own[1] : kept.get(attribute));
                    }
                } else {
                    out.put(key, kept.containsKey(key) ? kept.get(key) : new JSONArray());
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("device_id", id);
            d.put("device_type", type);
            d.put("services", out);
            answered.add(d);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("msg_id", request.get("msg_id"));
        answer.put("msg_type", request.getString("msg_type"));
        answer.put("device_id", request.getString("device_id"));
        answer.put("device_type", request.getIntValue("device_type"));
        answer.put("devices", answered);
        return answer.toJSONString();
    }

    private static String[] attributes(int type) {
        return type == CAMERA ? new String[]{"device_version", "storage"} : new String[]{"device_info", "device_version"};
    }

    /** A device's services, first filled with what it reports of itself. */
    private JSONObject kept(String id, int type) {
        JSONObject kept = services.get(id);
        if (kept == null) {
            kept = new JSONObject(true);
            JSONObject version = new JSONObject(true);
            version.put("h_version", "1.0");
            version.put("g_version", "1.0.0");
            version.put("edition", 1);
            kept.put("device_version", version);
            if (type != CAMERA) {
                JSONObject info = new JSONObject(true);
                info.put("ip", ip);
                info.put("netmask", "255.0.0.0");
                info.put("router_ip", ip);
                info.put("dns", ip);
                info.put("if_dhcp", 1);
                info.put("mac", String.format("%012X", id.hashCode() & 0xFFFFFFFFL));
                kept.put("device_info", info);
            }
            services.put(id, kept);
        }
        return kept;
    }

    /** Keeps a set value (tasks and linkages in lists by their number or device); returns the service that answers. */
    private static String setService(JSONObject kept, String key, Object value) {
        if (key.equals("timing") || key.equals("delay_task")) {
            replace(kept, key, "snr", value);
        } else if (key.equals("del_timing") || key.equals("del_delay")) {
            replace(kept, key.equals("del_timing") ? "timing" : "delay_task", "snr", value);
            kept.getJSONArray(key.equals("del_timing") ? "timing" : "delay_task").remove(value);
        } else if (key.equals("linkage_alarm_photo")) {
            replace(kept, key, "device_uid", value);
        } else {
            kept.put(key, value);
        }
        return key;
    }

    /** Puts value into the list service, in place of the item with the same field. */
    private static void replace(JSONObject kept, String key, String field, Object value) {
        JSONArray list = kept.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            kept.put(key, list);
        }
        String id = ((JSONObject) value).getString(field);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (id != null && id.equals(list.getJSONObject(i).getString(field))) {
                list.remove(i);
            }
        }
        list.add(value);
    }

    /** A coded picture of the camera (HD on channel 20, smaller otherwise), moving one step per frame. */
    byte[] picture(int channel, int n) {
        return channel == Constant.HIDEOVIDEO ? Frames.coded(uid, n, 640, 360) : Frames.coded(uid, n, 320, 180);
    }

    /** 40 ms of the camera's sound (a 440 Hz tone, 8 kHz) in G.711 A-law. */
    byte[] sound(int n) {
        short[] pcm = new short[320];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * (n * pcm.length + i) / 8000.0));
        }
        return G711.encode(pcm, true);
    }
}
