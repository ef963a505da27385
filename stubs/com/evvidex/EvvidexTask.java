/*
 * Stand-in for the ESPTouch smart-config task (the app carries ESPTouch under com.evvidex; the library
 * is served only outside the registries this build reaches, and its Wi-Fi broadcasts can't be sent
 * here). A device that listens for them answers the phone once it has joined the network: the stand-in
 * gateways without Wi-Fi (standin.xlink.WifiSetup) hear the name; when none joins, the task waits its
 * time out (or until interrupted) and reports that no device took the settings.
 */
package com.evvidex;

import android.content.Context;

import standin.xlink.WifiSetup;

public class EvvidexTask {

    private static final long TIMEOUT_MS = 60000;

    private final String ssid;
    private final String password;
    private volatile boolean interrupted;

    public EvvidexTask(String ssid, String bssid, String password, boolean isSsidHidden, Context context) {
        this.ssid = ssid;
        this.password = password;
    }

    /** Blocks until a device answers, the time runs out or interrupt() is called. */
    public IEvvidexResult executeForResult() {
        if (ssid == null || password == null) {
            throw new IllegalArgumentException("ssid and password are needed");
        }
        final boolean joined = WifiSetup.heard(ssid);
        long end = joined ? 0 : System.currentTimeMillis() + TIMEOUT_MS;
        synchronized (this) {
            while (!interrupted && System.currentTimeMillis() < end) {
                try {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return new IEvvidexResult() {
            @Override
            public boolean isSuc() {
                return joined;
            }
        };
    }

    public synchronized void interrupt() {
        interrupted = true;
        notifyAll();
    }
}
