/*
 * Sounds an alarm by looping the default alarm tone on the alarm stream while vibrating in a
 * repeating pattern, until close() is called. playBeepSoundAndVibrate first calls close(), so only
 * one player and one vibration are active at a time. If there is no alarm tone it falls back to
 * the notification tone, and if playback fails the vibration still starts. The mediaPlayer and
 * vibrator fields hold the running resources, and close() and releasePlayer() release them.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

/**
 * 报警弹窗的提示：循环播放系统报警铃声并振动，直到 close()
 */
public class AlertVoiceManager {

    /**
     * No delay, then 800 ms of vibration and a 600 ms pause; repeat index 0 replays the pattern
     * from the start.
     */
    private static final long[] VIBRATE_PATTERN = {0, 800, 600};

    private final Context context;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    public AlertVoiceManager(Context context) {
        // The application context keeps the player and vibrator from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public void playBeepSoundAndVibrate() {
        // Stops any earlier tone and vibration so that repeated alarms don't stack up.
        close();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        if (uri != null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.setLooping(true);
                // Prepares synchronously; a missing or unreadable tone throws here and is caught
                // below.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Frees the half-built player, so close() has nothing left to stop for it.
                releasePlayer();
            }
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    /**
     * 停止铃声和振动
     */
    public void close() {
        releasePlayer();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // stop() can throw when the player never reached a playing state; release() still
                // runs after it.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
