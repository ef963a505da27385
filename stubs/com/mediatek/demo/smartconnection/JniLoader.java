/*
 * Stand-in for MediaTek's smart-connection loader (com.mediatek.demo.smartconnection; a native library
 * no registry serves). It would broadcast the Wi-Fi name and password for a camera to pick up; no
 * broadcast leaves this machine, so it keeps its state and answers init/start/stop as the library does
 * (0 = done).
 */
package com.mediatek.demo.smartconnection;

public class JniLoader {

    private static final int PROTO_VERSION = 5;
    private static final int LIB_VERSION = 0;

    private boolean initialised;
    private boolean started;

    /** Nothing native to load: the stand-in is the library. */
    public static boolean LoadLib() {
        return true;
    }

    public int GetProtoVersion() {
        return PROTO_VERSION;
    }

    public int GetLibVersion() {
        return LIB_VERSION;
    }

    /** Readies sending with protocol versions 1, 4 and 5 as asked; at least one is needed. */
    public int InitSmartConnection(String key, String target, int sendV1, int sendV4, int sendV5) {
        if (sendV1 == 0 && sendV4 == 0 && sendV5 == 0) {
            return -1;
        }
        initialised = true;
        return 0;
    }

    public int SetSendInterval(float oldInterval, float newInterval) {
        return initialised && oldInterval >= 0 && newInterval >= 0 ? 0 : -1;
    }

    public int StartSmartConnection(String ssid, String password, String custom) {
        if (!initialised || ssid == null || ssid.isEmpty()) {
            return -1;
        }
        started = true;
        return 0;
    }

    public int StopSmartConnection() {
        if (!started) {
            return -1;
        }
        started = false;
        return 0;
    }
}
