/*
 * Stand-in for the infrared devices behind a gateway: the air conditioner child (dtype 104, text commands)
 * and the voice IR hubs (dtype 101/105, binary commands), each keeping the state of the appliance it
 * drives. No document of these frames can be had: the layouts follow the app's own code, their only
 * source (device/aircondition/AirControlActivity and its layout's command tags, AllGoUtil.setVoiceCommand,
 * device/voice/VoiceActivity).
 * - Air conditioner: "=<id>,<code>#" with P1/P0 or P01/P00 (on/off), M0-M3 (cold, hot, dehumidify, fan),
 *   S0-S3 (auto, low, middle, high fan), A0-A4 (swing), T<n> (temperature, in range) and GA (status); a
 *   voice hub of type 105 takes the same, and P<k>1/P<k>0 for its appliance k (1 TV, 2 set-top box, 3 fan,
 *   4 floor heating; VoiceNewActivity). It answers
 *   "=<id>,s<1 on, 0 off>#" (the state sign the home list reads; other letters there mean alarms or
 *   readings) and then its state frame: FD, the id (4 bytes, low byte first), the
 *   length, on, mode, fan, swing, temperature, 0 (not read by the app), lowest and highest temperature,
 *   and a check byte (the inverted sum of the bytes from the length on).
 * - Voice hub of type 101: FE, the id, the length, A0 02 and a key: 01/02 air conditioner on/off,
 *   03/04/05 cold, hot, dehumidify, 06-11 (hex) the temperature 18-29, 12-19 (hex) on/off of the TV,
 *   set-top box, fan and floor heating. It answers the same frame with FD in front (done).
 * Gateway hands it every code but ST and xx (the gangs query, the removal) of a child that is one of these
 * (by its type, else its id's model); a lamp's M1/M0 and A<n> are the lamp's own.
 */
package standin.xlink;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IrRemote {
    static final int MIN_DEGREE = 16;
    static final int MAX_DEGREE = 30;

    private final Map<String, int[]> remotes = new HashMap<>();

    /** 0 on, 1 mode, 2 fan, 3 swing, 4 temperature, 5-8 TV, set-top box, fan, floor heating */
    private int[] state(String id) {
        return remotes.computeIfAbsent(id, k -> new int[]{0, 0, 0, 0, 26, 0, 0, 0, 0});
    }

    /** Applies an air conditioner's text command; returns its answers (none for a code it does not know). */
    List<byte[]> command(String id, String code) {
        int[] s = state(id);
        List<byte[]> answers = new ArrayList<>();
        int n = code.length() > 1 && code.substring(1).matches("\\d+") ? Integer.parseInt(code.substring(1)) : -1;
        int at = "PMSA".indexOf(code.charAt(0));
        if (at >= 0 && n >= 0 && n <= (at == 3 ? 4 : 3)) {
            s[at] = code.charAt(0) == 'P' ? Math.min(n, 1) : n;
        } else if (at == 0 && n / 10 >= 1 && n / 10 <= 4 && n % 10 <= 1) {
            s[4 + n / 10] = n % 10;
        } else if (code.charAt(0) == 'T' && n >= MIN_DEGREE && n <= MAX_DEGREE) {
            s[4] = n;
        } else if (!code.equals("GA")) {
            return answers;
        }
        answers.add(("=" + id + ",s" + s[0] + "#").getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[6 + 8 + 1];
        out[0] = (byte) 0xFD;
        long uid = Long.parseLong(id);
        for (int i = 0; i < 4; i++) {
            out[1 + i] = (byte) (uid >> 8 * i);
        }
        out[5] = (byte) out.length;
        int[] values = {s[0], s[1], s[2], s[3], s[4], 0, MIN_DEGREE, MAX_DEGREE};
        for (int i = 0; i < values.length; i++) {
            out[6 + i] = (byte) values[i];
        }
        byte chk = 0;
        for (int i = 5; i < out.length - 1; i++) {
            chk += out[i];
        }
        out[out.length - 1] = (byte) ~chk;
        answers.add(out);
        return answers;
    }

    /** A voice hub's key (FE id length A0 02 key): applied to the appliance it drives, answered with FD. */
    byte[] key(String id, byte[] in) {
        int[] s = state(id);
        int key = in[8] & 0xFF;
        if (key == 1 || key == 2) {
            s[0] = key == 1 ? 1 : 0;
        } else if (key >= 3 && key <= 5) {
            s[1] = key - 3;
        } else if (key >= 6 && key <= 0x11) {
            s[4] = 18 + key - 6;
        } else if (key >= 0x12 && key <= 0x19) {
            s[5 + (key - 0x12) / 2] = key % 2 == 0 ? 1 : 0;
        } else {
            return null;
        }
        byte[] out = in.clone();
        out[0] = (byte) 0xFD;
        return out;
    }
}
