/*
 * Stand-in for the sound-wave Wi-Fi setup SDK's player listener (voice2.encoder; a native library no
 * registry serves).
 */
package voice2.encoder;

public interface VoicePlayerListener {

    void onPlayStart(VoicePlayer player);

    /** All rounds were played (not called after stop). */
    void onPlayEnd(VoicePlayer player);
}
