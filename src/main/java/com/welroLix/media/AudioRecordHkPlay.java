/*
 * Captures microphone audio as 16-bit mono at 8000 Hz in 640-byte chunks. Each chunk goes through
 * HkLinkHelper's noise suppression and encoding, and the encoded bytes are sent when the helper
 * reports that recording is allowed. A Handler drives the loop: startRecord starts capture and
 * posts a first message, and each message runs dealVoice while isRecord is true, which reposts
 * itself after 40 ms. setRecord(true) must come before startRecord, or the first message does
 * nothing. stopRecord stops capture, frees noise suppression and closes the session for
 * recordResult.
 */
package com.welroLix.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welroLix.util.Constant;
import com.welroLix.util.HkLinkHelper;

public class AudioRecordHkPlay {
    /**
     * Session value given to startRecord and later passed to clossSession.
     */
    int recordResult = 0;
    private boolean isRecord;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    //音频输入-麦克风
    private static int sampleRateInHz = 8000;
    //采样率
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    //单声道
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //量化位数
    private int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    /**
     * The capture buffer is twice the platform minimum, and the recorder is created along with
     * each instance.
     */
    private AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
    /**
     * 640 bytes is 320 16-bit samples, or 40 ms at 8000 Hz, which matches the 40 ms repost delay.
     * The three arrays hold the raw, noise-suppressed and encoded data.
     */
    private byte[] firstByte = new byte[640];
    private byte[] secondByte = new byte[640];
    private byte[] thirdByte = new byte[640];
    private MyHandler mMyHandler;


    public void startRecord(final int recordResult) {
        if (audioRecord != null) {
            this.recordResult = recordResult;
            audioRecord.startRecording();
            HkLinkHelper.getInstance().NoiseNsInit(8000, 2);
        }
        // A no-argument Handler binds to the calling thread's Looper, so startRecord must run on a
        // thread that has one, and dealVoice then runs there.
        mMyHandler = new MyHandler();
        mMyHandler.obtainMessage().sendToTarget();
    }

    private synchronized void dealVoice() {
        try {
            if (mMyHandler == null) {
                mMyHandler = new MyHandler();
            }
            // When no bytes are read, it retries in 40 ms without encoding or sending anything.
            if (isRecord && audioRecord.read(firstByte, 0, firstByte.length) <= 0) {
                mMyHandler.sendEmptyMessageDelayed(0, 40);
                Log.e("audioRecord", "audioRecord->0," + isRecord);
                return;
            }

            HkLinkHelper.getInstance().NoiseSuppressionx8(firstByte, firstByte.length, secondByte);

            // Returns the encoded length; only a positive length is sent.
            int encodeCustom = HkLinkHelper.getInstance().encodeAudio(secondByte, secondByte.length, thirdByte, Constant.alaw);

            if (HkLinkHelper.getInstance().isCanRecord()) {
                if (encodeCustom > 0) {
                    int state = HkLinkHelper.getInstance().sendMediaDataXLink(Constant.VIDEO, Constant.XCLOUDEFRM_YLOST, 0, thirdByte, encodeCustom);
                    Log.e("SendMediaData>>>>>>", "" + state);
                }
            }
            if (isRecord) {
                mMyHandler.sendEmptyMessageDelayed(0, 40);
            } else {
                stopRecord();
            }

        } catch (Exception e) {
            // If the exception is thrown before the repost, no further message is queued and the
            // loop ends.
            Log.e("dealVoice", e.getMessage());
        }
    }


    public void setRecord(boolean record) {
        isRecord = record;
    }

    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Synchronized with dealVoice, so teardown cannot interleave with a chunk in progress.
     */
    public synchronized void stopRecord() {
        isRecord = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        HkLinkHelper.getInstance().NoiseNsDestroy();

        HkLinkHelper.getInstance().clossSession(recordResult, Constant.VIDEO);
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRecord) {
                dealVoice();
            }
        }
    }

}
