/*
 * Stand-in for a cloud camera (device type 12) behind the XLink device cloud: the camera JSON services
 * it answers (CapacityKey's camera_ability) from its own kept state: pan/tilt (ptz_control), the
 * picture definition, its Wi-Fi (ssid, connect_wifi), and its SD card, which holds one recording an
 * hour of the days since it was powered on and the two before (get_video_record by time and page,
 * storage, storage_set "clear"). Gateway hands it a camera's services; XCloud's media sessions stream
 * its picture and the recordings it holds.
 */
package standin.xlink;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeSet;

public class CloudCamera {
    /** 录像文件: rec_yyyyMMddHHmm.mp4，每小时一段，每段 60 MB，卡 8 GB */
    private static final int RECORDING_MB = 60;
    private static final int CARD_MB = 8192;
    /** 云台每步转 5 度，水平 ±175，垂直 ±45 */
    private static final int STEP = 5;
    private static final int PAN_MAX = 175;
    private static final int TILT_MAX = 45;

    private final TreeSet<String> card = new TreeSet<>();
    private int pan;
    private int tilt;
    private String definition = "high";
    private String ssid = "Home-WiFi";

    CloudCamera(Calendar now) {
        Calendar hour = (Calendar) now.clone();
        hour.set(Calendar.MINUTE, 0);
        Calendar first = (Calendar) hour.clone();
        first.add(Calendar.DAY_OF_MONTH, -2);
        first.set(Calendar.HOUR_OF_DAY, 0);
        SimpleDateFormat name = new SimpleDateFormat("'rec_'yyyyMMddHHmm'.mp4'", Locale.US);
        for (; !first.after(hour); first.add(Calendar.HOUR_OF_DAY, 1)) {
            card.add(name.format(first.getTime()));
        }
    }

    /** The cloud camera with this uid, once a step has powered it on (the start command's camera step). */
    public static CloudCamera of(String uid) {
        return XCloud.get().find(uid).camera();
    }

    /** Where the camera looks: pan and tilt in degrees. */
    public int[] position() {
        return new int[]{pan, tilt};
    }

    /** The recordings on its SD card, oldest first. */
    public java.util.Set<String> card() {
        return card;
    }

    boolean holds(String file) {
        return card.contains(file);
    }

    /** The answer to one service asked for (value null) or set: {answering service, value}, or null when not a camera service. */
    Object[] answer(String key, Object value, boolean set) {
        switch (key) {
            case "ptz_control":
                if (set && value instanceof JSONObject) {
                    turn(((JSONObject) value).getString("ptz_direction"));
                }
                JSONObject ptz = new JSONObject(true);
                ptz.put("pan", pan);
                ptz.put("tilt", tilt);
                return new Object[]{key, ptz};
            case "definition":
                if (set && value != null) {
                    definition = value.toString();
                }
                return new Object[]{key, definition};
            case "ssid":
                return new Object[]{key, ssid};
            case "connect_wifi":
                ssid = ((JSONObject) value).getString("ssid");
                return new Object[]{"ssid", ssid};
            case "storage_set":
                if ("clear".equals(value)) {
                    card.clear();
                }
                return new Object[]{"storage", storage()};
            case "storage":
                return new Object[]{key, storage()};
            case "get_video_record":
                return new Object[]{key, recordings((JSONObject) value)};
            default:
                return null;
        }
    }

    private void turn(String direction) {
        if ("left".equals(direction) || "right".equals(direction)) {
            pan = Math.max(-PAN_MAX, Math.min(PAN_MAX, pan + ("left".equals(direction) ? -STEP : STEP)));
        } else if ("up".equals(direction) || "down".equals(direction)) {
            tilt = Math.max(-TILT_MAX, Math.min(TILT_MAX, tilt + ("down".equals(direction) ? -STEP : STEP)));
        }
    }

    JSONObject storage() {
        JSONObject storage = new JSONObject(true);
        storage.put("total_storage", String.valueOf(CARD_MB));
        storage.put("used_storage", String.valueOf(card.size() * RECORDING_MB));
        storage.put("storage_status", 1);
        return storage;
    }

    /** The recordings from start_datetime to end_datetime (yyyyMMddHHmmss), page_size to a page, pages from 1. */
    private JSONArray recordings(JSONObject ask) {
        String from = ask.getString("start_datetime").substring(0, 12);
        String to = ask.getString("end_datetime").substring(0, 12);
        int size = Math.max(1, ask.getIntValue("page_size"));
        int skip = (Math.max(1, ask.getIntValue("page")) - 1) * size;
        JSONArray page = new JSONArray();
        for (String file : card) {
            String time = file.substring(4, 16);
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0 && skip-- <= 0 && page.size() < size) {
                JSONObject record = new JSONObject(true);
                record.put("filename", file);
                page.add(record);
            }
        }
        return page;
    }
}
