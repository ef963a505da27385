/*
 * Records microphone audio as 16-bit mono at 8000 Hz in 640-byte chunks, runs each chunk through
 * XLinkHelper's noise suppression and encoder, and sends encoded chunks while the helper allows
 * recording. A Handler loop repeats dealVoice every 40 ms while isRecord is true, so
 * setRecord(true) has to precede startRecord. stopRecord ends capture, frees the noise suppressor
 * and closes the session for recordResult.
 */
package com.welroLix.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welroLix.util.Constant;
import com.welroLix.util.XLinkHelper;

public class AudioRecordPlay {
    /**
     * Session value saved by startRecord and passed to clossSession when recording stops.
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
    private AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
    /**
     * 640 bytes equals 320 samples, or 40 ms at 8000 Hz, matching the repost delay. The arrays
     * hold the raw, suppressed and encoded data.
     */
    private byte[] firstByte = new byte[640];
    private byte[] secondByte = new byte[640];
    private byte[] thirdByte = new byte[640];
    private MyHandler mMyHandler;


    public void startRecord(final int recordResult) {
        if (audioRecord != null) {
            this.recordResult = recordResult;
            audioRecord.startRecording();
            XLinkHelper.getIntance().NoiseNsInit();
        }
        // The Handler uses the calling thread's Looper; that thread must have one, and it runs
        // every dealVoice call.
        mMyHandler = new MyHandler();
        mMyHandler.obtainMessage().sendToTarget();
    }

    private synchronized void dealVoice() {
        try {
            if (mMyHandler == null) {
                mMyHandler = new MyHandler();
            }
            // An empty or failed read schedules a retry in 40 ms and skips encoding.
            if (isRecord && audioRecord.read(firstByte, 0, firstByte.length) <= 0) {
                mMyHandler.sendEmptyMessageDelayed(0, 40);
                return;
            }

            XLinkHelper.getIntance().NoiseSuppressionx8(firstByte, firstByte.length, secondByte);

            int encodeCustom = XLinkHelper.getIntance().encodeAudio(secondByte, thirdByte, Constant.alaw);

            if (XLinkHelper.getIntance().isCanRecord()) {
                // Only a positive encoded length is sent.
                if (encodeCustom > 0) {
                    XLinkHelper.getIntance().sendMediaDataXLink(Constant.VIDEO, Constant.XCLOUDEFRM_YLOST, thirdByte, encodeCustom);
                }
            }
            if (isRecord) {
                mMyHandler.sendEmptyMessageDelayed(0, 40);
            } else {
                stopRecord();
            }

        } catch (Exception e) {
            // An exception before the repost leaves no pending message, which ends the loop.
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
     * Shares the instance lock with dealVoice, so stopping waits for any chunk being processed.
     */
    public synchronized void stopRecord() {
        isRecord = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        XLinkHelper.getIntance().NoiseNsDestroy();

        XLinkHelper.getIntance().clossSession(recordResult, Constant.VIDEO);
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
