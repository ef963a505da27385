/*
 * G.711 A-law and u-law coding (ITU-T G.711), the audio codec of CDK's native library (G711XEncode,
 * G711XDecode), for the XLink stand-in: 16-bit PCM samples to one byte each and back.
 */
package standin.xlink;

final class G711 {
    private G711() {
    }

    static byte[] encode(short[] pcm, boolean alaw) {
        byte[] out = new byte[pcm.length];
        for (int i = 0; i < pcm.length; i++) {
            out[i] = alaw ? alaw(pcm[i]) : ulaw(pcm[i]);
        }
        return out;
    }

    static byte alaw(int sample) {
        int sign = sample >= 0 ? 0x80 : 0;
        int magnitude = Math.min(sample >= 0 ? sample : -sample - 1, 32767) >> 3;
        int segment = 0;
        while (segment < 7 && magnitude >= (32 << segment)) {
            segment++;
        }
        int mantissa = segment == 0 ? magnitude >> 1 : (magnitude >> segment) & 0x0F;
        return (byte) ((sign | segment << 4 | mantissa) ^ 0x55);
    }

    static short alawToPcm(byte code) {
        int a = (code ^ 0x55) & 0xFF;
        int segment = (a >> 4) & 0x07;
        int mantissa = a & 0x0F;
        int magnitude = segment == 0 ? (mantissa << 4) + 8 : ((mantissa << 4) + 0x108) << (segment - 1);
        return (short) ((a & 0x80) != 0 ? magnitude : -magnitude);
    }

    static byte ulaw(int sample) {
        int sign = sample < 0 ? 0x80 : 0;
        int magnitude = Math.min(Math.abs(sample), 32635) + 0x84;
        int segment = 7;
        while (segment > 0 && (magnitude & (0x4000 >> (7 - segment))) == 0) {
            segment--;
        }
        int mantissa = (magnitude >> (segment + 3)) & 0x0F;
        return (byte) ~(sign | segment << 4 | mantissa);
    }

    static short ulawToPcm(byte code) {
        int u = ~code & 0xFF;
        int magnitude = ((((u & 0x0F) << 3) + 0x84) << ((u >> 4) & 0x07)) - 0x84;
        return (short) ((u & 0x80) != 0 ? -magnitude : magnitude);
    }
}
