/*
 * Stand-in for Realtek's SimpleConfig library (com.realtek.simpleconfiglib; a native library no
 * registry serves). It would send the Wi-Fi profile (name, BSSID, password, PIN) in timed rounds for a
 * device to pick up; no packet leaves this machine, so it hands the name to the stand-in gateways
 * without Wi-Fi (standin.xlink.WifiSetup), takes the profile and the timings it is
 * given, reads the phone's address from Android, and tells TreadMsgHandler when the configuration time
 * has run out with no device found.
 */
package com.realtek.simpleconfiglib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import standin.xlink.WifiSetup;

public class SCLibrary {

    /** What TreadMsgHandler gets when the configuration time ran out. */
    private static final int MSG_NO_DEVICE = -1;

    public static int TotalConfigTimeMs = 120000;
    public static int OldModeConfigTimeMs;
    public static byte ProfileSendRounds = 1;
    public static int ProfileSendTimeIntervalMs = 1000;
    public static int PacketSendTimeIntervalMs;
    public static byte EachPacketSendCounts = 1;

    public Handler TreadMsgHandler;

    private WifiManager wifiManager;
    private String ssid;
    private boolean sending;

    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            if (sending) {
                sending = false;
                if (TreadMsgHandler != null) {
                    TreadMsgHandler.sendEmptyMessage(MSG_NO_DEVICE);
                }
            }
        }
    };

    public void rtk_sc_init() {
        rtk_sc_reset();
    }

    public void WifiInit(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The phone's IPv4 address on Wi-Fi, 0 while it has none. */
    public int WifiGetIpInt() {
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return 0;
        }
        return wifiManager.getConnectionInfo().getIpAddress();
    }

    public void rtk_sc_set_packet_type(boolean profileOnly) {
    }

    public void rtk_sc_reset() {
        ssid = null;
    }

    public void rtk_sc_set_default_pin(String pin) {
    }

    public void rtk_sc_set_ssid(String ssid) {
        this.ssid = ssid;
    }

    public void rtk_sc_set_bssid(String bssid) {
    }

    public void rtk_sc_set_password(String password) {
    }

    public void rtk_sc_set_pin(String pin) {
    }

    /** A discovery packet for devices configured before; none can hear it here. */
    public void rtk_sc_send_discover_packet(byte[] packet, String ip) {
    }

    /** Starts sending the profile for TotalConfigTimeMs. */
    public void rtk_sc_start(String user, String userPin) {
        if (ssid == null || TreadMsgHandler == null) {
            return;
        }
        sending = true;
        WifiSetup.heard(ssid);
        TreadMsgHandler.removeCallbacks(timeUp);
        TreadMsgHandler.postDelayed(timeUp, TotalConfigTimeMs);
    }

    public void rtk_sc_stop() {
        sending = false;
        if (TreadMsgHandler != null) {
            TreadMsgHandler.removeCallbacks(timeUp);
        }
    }
}
