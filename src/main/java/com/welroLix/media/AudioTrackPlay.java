/*
 * Plays 16-bit mono PCM at 8000 Hz through a streaming AudioTrack on the system stream, which the
 * constructor creates and starts. dealPcmData writes a chunk only when the player is neither
 * stopped nor paused. isStop starts true, so setStop(false) is needed before any data plays. After
 * stopPlay releases the track, writes are ignored and starPlay does nothing.
 */
package com.welroLix.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioTrackPlay {

    private int mFrequency = 8000;
    private int mChannel = AudioFormat.CHANNEL_OUT_MONO;
    private int mSampBit = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTrack mAudioTrack;
    private int minBufSize = 0;
    private int mPrimePlaySize = 0;
    private boolean isStop = true;
    private boolean isPause;

    public AudioTrackPlay() {
        minBufSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
        // The track buffer is four times the platform minimum.
        mPrimePlaySize = minBufSize * 4;
        mAudioTrack = new AudioTrack(AudioManager.STREAM_SYSTEM, mFrequency, mChannel, mSampBit, mPrimePlaySize, AudioTrack.MODE_STREAM);
        starPlay();
    }

    public void dealPcmData(byte[] data, int dataLen) {
        // The field is read once, so the null check and the write use the same reference.
        AudioTrack track = mAudioTrack;
        if (!isStop && !isPause && track != null) {
            track.write(data, 0, dataLen);
        }
    }

    public void starPlay() {
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }

    }


    public void stopPlay() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            // The field is nulled after release, so later calls skip the released track.
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
