/*
 * Stand-in for MediaTek's Elian smart-connection library (com.mediatek.elian; a native library no
 * registry serves). It would broadcast the Wi-Fi name and password for a device to pick up; no
 * broadcast leaves this machine, so it checks what it is given, hands the name to the stand-in gateways
 * without Wi-Fi (standin.xlink.WifiSetup) and answers as the library does.
 */
package com.mediatek.elian;

import standin.xlink.WifiSetup;

public class ElianNative {

    private boolean initialised;

    /** Nothing native to load: the stand-in is the library. */
    public static boolean LoadLib() {
        return true;
    }

    /** 0 once ready to send; target may be null (every device). */
    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        if (sendV1 == 0 && sendV4 == 0) {
            return -1;
        }
        initialised = true;
        return 0;
    }

    /** 0 when sending has started: it needs InitSmartConnection first and a Wi-Fi name. */
    public int StartSmartConnection(String ssid, String password, String custom) {
        if (!initialised || ssid == null || ssid.isEmpty()) {
            return -1;
        }
        WifiSetup.heard(ssid);
        return 0;
    }

    /** 0 once sending has stopped; it needs InitSmartConnection first. */
    public int StopSmartConnection() {
        return initialised ? 0 : -1;
    }
}
