/*
 * Stand-in for Broadcom's Cooee smart-config library (com.broadcom.cooee; a native library no registry
 * serves). One send is one round of packets that carry the Wi-Fi name and password to a listening
 * device; no packet leaves this machine, so a round only takes its time.
 */
package com.broadcom.cooee;

public class Cooee {

    private static final long ROUND_MS = 200;

    public static void send(String ssid, String password, int ip) {
        if (ssid == null) {
            return;
        }
        try {
            Thread.sleep(ROUND_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
