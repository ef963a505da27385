/*
 * Stand-in for a lamp child device behind a gateway (the plain white lamp and the colour lamp). It keeps
 * what the app sets over the gateway and answers each command with its code in lower case:
 * - text commands (AllGoUtil, BaseActivity.sendCmd): C1..C8 colour modes, Q1..Q8 scenes (kept as the mode),
 *   A<n>/B<n> fade-in/fade-out time, L1..L5 warm level, Y1..Y3 cold level (on and off are the gang commands);
 * - the channel frame of setAllGoCommand: FE, id, length, then "D0 D1 cold warm red green blue".
 */
package standin.xlink;

final class Lamp {
    /** Y1 = 50 %, Y2 = 0 %, Y3 = 100 % (AllGoUtil.coldLemp). */
    private static final int[] COLD = {50, 0, 100};

    int mode;
    int fadeIn;
    int fadeOut;
    int warm = 50;
    int cold = 50;
    /** The channels of the last frame: D0, D1, cold, warm, red, green, blue. */
    final int[] channels = new int[7];

    /** True for a code only a lamp takes. */
    static boolean takes(String code) {
        return code.matches("[CABLY]\\d+");
    }

    /** Applies the command; returns the sign the lamp answers with. */
    String command(String code) {
        int n = Integer.parseInt(code.substring(1));
        switch (code.charAt(0)) {
            case 'C':
                mode = n;
                break;
            case 'A':
                fadeIn = n;
                break;
            case 'B':
                fadeOut = n;
                break;
            case 'L':
                warm = Math.max(0, Math.min(4, n - 1)) * 25;
                break;
            default:
                cold = COLD[Math.max(0, Math.min(2, n - 1))];
                break;
        }
        return code.toLowerCase();
    }

    /** Takes the seven channel bytes of a frame; returns whether the lamp is now lit. */
    boolean frame(byte[] data, int at) {
        for (int i = 0; i < channels.length && at + i < data.length; i++) {
            channels[i] = data[at + i] & 0xFF;
        }
        return channels[1] != 0 && (channels[2] | channels[3] | channels[4] | channels[5] | channels[6]) != 0;
    }
}
