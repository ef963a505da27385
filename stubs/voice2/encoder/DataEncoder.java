/*
 * Stand-in for the sound-wave Wi-Fi setup SDK's encoder (voice2.encoder; a native library no registry
 * serves): packs what a device must hear into the bytes VoicePlayer plays. The stand-in's packing is
 * each part's UTF-8 bytes, preceded by its length.
 */
package voice2.encoder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class DataEncoder {

    public static byte[] encodeSSIDWiFi(String ssid, String password) {
        return pack(bytes(ssid), bytes(password));
    }

    public static byte[] pack(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            int len = Math.min(part.length, 255);
            out.write(len);
            out.write(part, 0, len);
        }
        return out.toByteArray();
    }

    public static byte[] bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}
