/*
 * Stand-in for the sound-wave Wi-Fi setup SDK's player (voice2.encoder; a native library no registry
 * serves): plays encoded bytes as tones through the speaker for a device's microphone. Each byte is
 * two 4-bit symbols; symbol n sounds at freqs[n], and freqs[16], freqs[17], freqs[18] mark the start,
 * a repeated symbol and the end. A message is played playCount times, muteIntervalMs apart, on a
 * thread of its own, telling the listener when it starts and ends; the stand-in gateways without Wi-Fi
 * (standin.xlink.WifiSetup) hear it.
 */
package voice2.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import standin.xlink.WifiSetup;

public class VoicePlayer {

    private static final int SAMPLE_RATE = 44100;
    private static final int TONE_MS = 50;
    private static final int SYMBOLS = 16;

    private int[] freqs;
    private VoicePlayerListener listener;
    private volatile Thread playing;

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    /** At least 19 frequencies in Hz: 16 symbols, then start, repeat and end. */
    public void setFreqs(int[] freqs) {
        this.freqs = freqs.clone();
    }

    public void play(final byte[] data, final int playCount, final int muteIntervalMs) {
        if (freqs == null || freqs.length < SYMBOLS + 3 || data == null) {
            throw new IllegalStateException("setFreqs needs " + (SYMBOLS + 3) + " frequencies before play");
        }
        stop();
        final short[] pcm = tones(data);
        Thread thread = new Thread("VoicePlayer") {
            @Override
            public void run() {
                playRounds(this, data, pcm, playCount, muteIntervalMs);
            }
        };
        playing = thread;
        thread.start();
    }

    public void stop() {
        Thread thread = playing;
        playing = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void playRounds(Thread self, byte[] data, short[] pcm, int playCount, int muteIntervalMs) {
        VoicePlayerListener l = listener;
        if (l != null) {
            l.onPlayStart(this);
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
        long soundMs = pcm.length * 1000L / SAMPLE_RATE;
        try {
            track.play();
            for (int round = 0; round < playCount && playing == self; round++) {
                track.write(pcm, 0, pcm.length);
                WifiSetup.heard(data);
                Thread.sleep(soundMs + muteIntervalMs);
            }
        } catch (InterruptedException e) {
            return;
        } finally {
            track.release();
        }
        l = listener;
        if (playing == self && l != null) {
            playing = null;
            l.onPlayEnd(this);
        }
    }

    /** Start tone, one tone per 4-bit symbol (the repeat tone for a symbol equal to the last), end tone. */
    private short[] tones(byte[] data) {
        int[] symbols = new int[data.length * 2 + 2];
        symbols[0] = freqs[SYMBOLS];
        int last = -1;
        for (int i = 0; i < data.length * 2; i++) {
            int symbol = i % 2 == 0 ? (data[i / 2] >> 4) & 0xF : data[i / 2] & 0xF;
            symbols[i + 1] = symbol == last ? freqs[SYMBOLS + 1] : freqs[symbol];
            last = symbol == last ? -1 : symbol;
        }
        symbols[symbols.length - 1] = freqs[SYMBOLS + 2];
        int perTone = SAMPLE_RATE * TONE_MS / 1000;
        short[] pcm = new short[symbols.length * perTone];
        for (int t = 0; t < symbols.length; t++) {
            for (int s = 0; s < perTone; s++) {
                pcm[t * perTone + s] = (short) (Math.sin(2 * Math.PI * symbols[t] * s / SAMPLE_RATE) * 12000);
            }
        }
        return pcm;
    }
}
