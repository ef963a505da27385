/*
 * Stand-in for a gateway's own Wi-Fi set-up (its firmware can't be had): a gateway powered on with no
 * Wi-Fi listens for the smart-config senders' broadcasts (ESPTouch, Elian, SimpleConfig, sound waves)
 * and keeps its own access point DDHome_<uid> up, where the app's ap_wifi_set LAN message reaches it.
 * Given a network name it joins that network and comes on line.
 */
package standin.xlink;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSONObject;
import com.example.DDlibs.smarthhomedemo.common.SmartHomeApplication;
import com.velrovel.commom.utils.LogUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WifiSetup {
    private static final String TAG = "WifiSetup";
    /** Gateways powered on but on no Wi-Fi: they listen for a network to join. */
    private static final Set<Gateway> listening = Collections.newSetFromMap(new WeakHashMap<Gateway, Boolean>());

    private WifiSetup() {
    }

    /** The gateway, still powered, leaves its Wi-Fi: off line, listening, its access point up. */
    public static void leave(Gateway g) {
        synchronized (XCloud.get()) {
            g.power(false);
            listening.add(g);
        }
    }

    /** A smart-config sender broadcast this network: every listening gateway hears it; true when one joined. */
    public static boolean heard(String ssid) {
        boolean joined = false;
        synchronized (XCloud.get()) { // the cloud's lock: it also calls apSet holding it
            for (Gateway g : new ArrayList<>(listening)) {
                joined |= join(g, ssid);
            }
        }
        return joined;
    }

    /** The sound-wave sender's tones, packed as voice2.encoder.DataEncoder packs them: name, then password. */
    public static boolean heard(byte[] tones) {
        int len = tones.length == 0 ? 0 : Math.min(tones[0] & 0xFF, tones.length - 1);
        return heard(new String(tones, 1, len, StandardCharsets.UTF_8));
    }

    /** ap_wifi_set (the name in Base64) sent on the network the phone is on: the gateway whose access point that is joins. */
    static void apSet(JSONObject request) {
        WifiManager wifi = (WifiManager) SmartHomeApplication.getApplication().getSystemService(Context.WIFI_SERVICE);
        String phoneOn = wifi.getConnectionInfo().getSSID().replace("\"", "");
        for (Gateway g : new ArrayList<>(listening)) {
            if (phoneOn.equals("DDHome_" + g.uid)) {
                join(g, new String(Base64.getMimeDecoder().decode(request.getString("ssid")), StandardCharsets.UTF_8));
            }
        }
    }

    private static boolean join(Gateway g, String ssid) {
        if (ssid == null || ssid.isEmpty()) {
            return false;
        }
        LogUtil.e(TAG, "gateway " + g.uid + " joins " + ssid);
        listening.remove(g);
        g.power(true);
        return true;
    }
}
