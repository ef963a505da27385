/*
 * Stand-in for the first sound-wave Wi-Fi setup SDK's player (voice.encoder; a native library no
 * registry serves): plays the same way as the second version's (voice2.encoder.VoicePlayer).
 */
package voice.encoder;

public class VoicePlayer extends voice2.encoder.VoicePlayer {
}
