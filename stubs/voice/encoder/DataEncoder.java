/*
 * Stand-in for the first sound-wave Wi-Fi setup SDK's encoder (voice.encoder; a native library no
 * registry serves). It packs as the second version (voice2.encoder) does: each part's bytes, preceded
 * by its length.
 */
package voice.encoder;

public class DataEncoder {

    public static byte[] encodeSSIDWiFi(String ssid, String password) {
        return voice2.encoder.DataEncoder.encodeSSIDWiFi(ssid, password);
    }

    /** The device's MAC address (as many bytes as known) and the Wi-Fi password. */
    public static byte[] encodeMacWiFi(byte[] mac, String password) {
        return voice2.encoder.DataEncoder.pack(mac == null ? new byte[0] : mac,
                voice2.encoder.DataEncoder.bytes(password));
    }
}
