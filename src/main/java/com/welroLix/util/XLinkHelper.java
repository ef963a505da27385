/*
 * Wraps one shared CDK instance for broadcast, cloud host setup, login, messaging, session open
 * and close, G.711 audio and noise suppression, and runs a video decode loop on its own looper
 * thread. Callers push packets with addToMediaQueue; initMediaPlayer sizes the shared output
 * buffer, initialises the decoder and starts the loop. Each mediaPlay run takes one packet,
 * decodes it into mideaOutByte, hands mideaBuffer to MediaCallBack and schedules the next run.
 * Session closes posted by closedMediaSession run on that same thread between decode steps.
 * destoryWork sets a flag so the next run releases the decoder and ends the loop.
 */
package com.welroLix.util;

import Studio.Braretro.XLinkService.CDK;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.microembed.sccodec.VideoDecoder;
import com.welroLix.bean.MediaFrameBean;
import com.welroLix.media.AudioRecordPlay;
import com.welroLix.media.AudioTrackPlay;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class XLinkHelper {
    private boolean canRecord = false;
    /**
     * Session id that startRecord gets from OpenSession; sendMediaDataXLink passes it as its first
     * argument. It stays 0 until startRecord runs.
     */
    private int recordResult = 0;
    private MediaCallBack mediaCallBack;

    /**
     * Created on the first getIntance call, then returned by every later call.
     */
    private static XLinkHelper xlinkHelper;
    private CDK cdk;
    private AudioTrackPlay player;
    private AudioRecordPlay recorder;

    /**
     * addToMediaQueue adds packets from the caller's thread, and mediaPlay takes them on the
     * handler thread, so a concurrent queue is used.
     */
    private ConcurrentLinkedQueue<MediaFrameBean> queue = new ConcurrentLinkedQueue<>();
    private MyHandler mMyHandler;
    private VideoDecoder mVideoDecoder;
    /**
     * destoryWork sets this and initMediaPlayer clears it. mediaPlay checks it at the start of
     * each run and in its failure paths.
     */
    private boolean isQuitVideo;
    /**
     * Set by initMediaPlayer and updated when the decoder reports a new size. byteBufferToBitmap
     * also reads these.
     */
    private int mFrameHeight;
    private int mFrameWidth;
    /**
     * Static, so one frame buffer is shared by every helper. It is reallocated when an
     * initMediaPlayer call needs a larger one.
     */
    private static byte[] mideaOutByte;
    /**
     * Output of G711XDecode in playAudio, reused on every call.
     */
    private byte[] musicOutByte = new byte[1000];
    /**
     * Wraps mideaOutByte, so the callback sees what decode writes into that array.
     */
    private static ByteBuffer mideaBuffer;

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public static XLinkHelper getIntance() {
        if (null == xlinkHelper) {
            xlinkHelper = new XLinkHelper();
        }
        return xlinkHelper;
    }

    private XLinkHelper() {
        mVideoDecoder = new VideoDecoder();
        cdk = new CDK();

    }

    public void broadcastOpenXLink() {
        cdk.XBroadcastOpen(3252, 3251);
    }


    public void broadcastXLink(String native_id, String crypt_message) {
        cdk.XBroadcast(native_id, crypt_message, crypt_message.length());
    }


    public void broadcastCloseXLink() {
        cdk.XBroadcastClose();
    }


    public void setCdkMediaCallBack(XlinkMediaCallBack callBack) {
        cdk.setCallback(callBack);
    }

    public void setCdkOrderCallBack(XlinkCallBack orderBack) {
        cdk.setOrderBack(orderBack);
    }

    /**
     * Registers every combination of the three arrays, e.g. 2 hosts × 1 port × 3 host types gives
     * 6 entries. Nothing is added unless InitWelroLix(0) returns 1.
     */
    public void initXLink(String[] hosts, int[] ports, int[] hostTypes) {
        if (cdk.InitWelroLix(0) == 1) {
            for (String host : hosts) {
                for (int port : ports) {
                    for (int hostType : hostTypes) {
                        cdk.AddXCloudHost(host, port, hostType);
                    }
                }
            }
        }
    }


    public int loginXLink(String username, String appToken) {
        return cdk.LogIn(username, appToken);
    }


    public int subscribeXLink(String subscribe, String notify) {
        return cdk.Subscribe(subscribe, notify, 1);
    }

    public void helloXLink(String helloMan) {
        cdk.HelloXMan(helloMan);
    }


    public void postXLinkMessage(String nativeID, String message) {
        cdk.PostXMessage(nativeID, 0, message);
    }


    public int postXLinkByteMessage(String nativeID, byte[] bytes) {
        return cdk.PostBMessage(nativeID, Constant.XCLOUDMSG_ONLY_TRANSALT, bytes, bytes.length);
    }

    public void postXLinkMessageModifyPwd(String message) {
        cdk.PostXMessageEX("0", Constant.XCLOUDMSG_MODIFY_DEVICE_PASSWORD, message);
    }

    public int sendMediaDataXLink(int sessionID, int channelID, byte[] buf, int nLen) {
        // Sends on the write session that startRecord opened, so startRecord must run first.
        return cdk.SendMediaData(recordResult, sessionID, channelID, 0, buf, nLen);
    }


    public int openMediaSession(String nativeID, int channelID, int flag) {
        int sessionID = cdk.OpenSession(nativeID, channelID, flag);
        // Only the two video channels start the callback's countdown. Other channels just open the
        // session.
        if (channelID == Constant.HIDEOVIDEO || channelID == Constant.MIDDLEVIDEO) {
            if (mediaCallBack != null) {
                mediaCallBack.startCountDown();
            }
        }
        return sessionID;
    }

    public int openMediaSessionByFile(String fileName, String file_md5, int channelID, int flag) {
        int xCloudFile = cdk.OpenXCloudFile(fileName, file_md5, channelID, flag);
        if (channelID == Constant._XCLOUDRES_FILE_VODVIDEO) {
            if (mediaCallBack != null) {
                mediaCallBack.startCountDown();
            }
        }
        return xCloudFile;
    }


    /**
     * Posts code 1 so that CloseSession runs on the decode thread, never during a decode step.
     * Before initMediaPlayer has created the handler, nothing is closed.
     */
    public void closedMediaSession(int sessionID, int channelId) {
        if (mMyHandler != null) {
            Message msg = new Message();
            msg.arg1 = sessionID;
            msg.arg2 = channelId;
            msg.what = 1;
            mMyHandler.sendMessage(msg);
        }
    }

    public void closedMediaSessionByFile(int sessionID, int channelId) {
        if (mMyHandler != null) {
            Message msg = new Message();
            msg.arg1 = sessionID;
            msg.arg2 = channelId;
            msg.what = 2;
            mMyHandler.sendMessage(msg);
        }
    }


    /**
     * Dispatches on msg.what: 0 runs one decode step, 1 calls CloseSession and 2 calls
     * CloseXCloudFile, with arg1 and arg2 as the session and channel ids.
     */
    private class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mediaPlay();
            } else if (msg.what == 1) {
                cdk.CloseSession(msg.arg1, msg.arg2);
            } else if (msg.what == 2) {
                cdk.CloseXCloudFile(msg.arg1, msg.arg2);
            }
        }
    }


    public int unInitXLink() {
        return cdk.UNInitWelroLix();
    }


    /**
     * Stops the old player before replacing it. The recorder is replaced without being stopped.
     */
    public void initVoice() {
        if (player != null) {
            player.stopPlay();
        }
        player = new AudioTrackPlay();
        recorder = new AudioRecordPlay();
    }

    public void initMediaPlayer(int width, int hight) {
        mFrameWidth = width;
        mFrameHeight = hight;
        isQuitVideo = false;
        // Later calls reset the existing buffer while it holds width*hight*3 bytes, and
        // allocate a larger one otherwise.
        if (mideaOutByte != null && mideaBuffer != null && mideaOutByte.length >= width * hight * 3) {
            // Example: for 640×480 the check needs 921600 bytes, so a buffer that an earlier
            // 1280×720 call allocated is reused.
            mideaBuffer.clear();
        } else {
            mideaOutByte = new byte[width * hight * 3];
            mideaBuffer = ByteBuffer.wrap(mideaOutByte);
        }
        queue.clear();
        mVideoDecoder.init(2, 1, width, hight);
        // Quits any previous looper thread, starts a new one and posts message 0, which begins the
        // decode loop, once the decoder is ready: a frame decoded before init fails.
        initThread();
    }


    public void playAudio(byte[] buf, int len) {
        // The check is on buf.length, while len is what is decoded. Decoded output goes to the
        // 1000-byte musicOutByte, and the returned count i limits what the player gets.
        if (player != null && buf != null && buf.length != 0) {
            int i = cdk.G711XDecode(buf, len, musicOutByte, Constant.alaw);
            player.dealPcmData(musicOutByte, i);
        }
    }

    public int encodeAudio(byte[] in, byte[] out, int len) {
        return cdk.G711XEncode(in, in.length, out, len);
    }


    public void destoryWork() {
        isQuitVideo = true;
    }


    public int xCloudLogout() {
        return cdk.LogOut();
    }


    public boolean isRecord() {
        if (recorder == null) {
            recorder = new AudioRecordPlay();
        }
        return recorder.isRecord();
    }


    /**
     * Creates a player if none exists, flips its stop flag and returns the new value, so true
     * means audio is now stopped.
     */
    public boolean dealVoice() {
        if (player == null) {
            player = new AudioTrackPlay();
        }
        player.setStop(!player.isStop());
        return player.isStop();
    }


    public boolean getVoiceState() {
        // Having no player counts as stopped.
        if (player == null || player.isStop()) {
            return true;
        }
        return false;
    }

    public synchronized void startRecord(String dev_id, int channelID) {
        // Opens a write session on the VIDEO channel, keeps its id for sendMediaDataXLink and
        // gives it to the recorder. recorder must already exist, from initVoice or isRecord.
        recordResult = cdk.OpenSession(dev_id, Constant.VIDEO, Constant._XLOUDRES_OPT_WRITE);
        // Queues a close through the handler, with channelID as the session id and VIDEO as the
        // channel.
        closedMediaSession(channelID, Constant.VIDEO);
        recorder.setRecord(true);
        recorder.startRecord(recordResult);

    }

    public void stopRecord() {
        // Needs a recorder, as startRecord does.
        recorder.setRecord(false);
        recorder.stopRecord();
    }

    public void stopVoice() {
        if (player != null) {
            player.stopPlay();
        }

    }

    public void clossSession(int idChnID, int id) {
        // Closes at once on the caller's thread, unlike closedMediaSession.
        cdk.CloseSession(idChnID, id);
    }


    private void initThread() {
        if (mMyHandler != null) {
            // quitSafely runs messages already due and drops delayed ones, so a decode step the
            // old loop had scheduled never runs and that thread ends.
            mMyHandler.getLooper().quitSafely();
        }
        HandlerThread thread = new HandlerThread("handler_thread");
        thread.start();
        mMyHandler = new MyHandler(thread.getLooper());
        mMyHandler.sendEmptyMessage(0);

    }

    public int getVideoWidth() {
        return mVideoDecoder.frameWidth();
    }


    public int GetVideoHeight() {
        return mVideoDecoder.frameHeight();
    }

    /**
     * The channel id becomes the packet type. mediaPlay treats types 1 and 2 differently.
     */
    public void addToMediaQueue(int channelID, int tStamp, byte[] pData,
                                int nSize) {
        MediaFrameBean bean = new MediaFrameBean();
        bean.setpBuf(pData);
        bean.setType(channelID);
        bean.setnBuflen(nSize);
        bean.setTime(tStamp);
        queue.add(bean);
    }

    public void clearQueue() {
        queue.clear();
    }

    public interface MediaCallBack {
        void playMedia(String key, ByteBuffer buffer, int width, int height, int time);

        void changeReso(int width, int height);

        void startCountDown();

        void showDialog();

    }


    /**
     * Each run handles at most one packet and schedules the next run. An empty queue waits 300 ms.
     * Missing data or a failed decode retries at once, and a success is paced by dealMediaDelay.
     * On quit it releases resources and schedules nothing, which ends the loop.
     */
    private synchronized void mediaPlay() {
        try {
            if (isQuitVideo) {
                releaseResources();
                return;
            }
            if (queue.isEmpty()) {
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            long start = System.currentTimeMillis();
            MediaFrameBean avPacket = queue.peek();
            if (avPacket == null) {
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            // A type-1 head is taken as peeked. With more than 100 queued, leading type-2 packets
            // are dropped and the next packet is taken. Example: 120 queued with 5 type-2 at the
            // head, so 5 are dropped and the sixth is decoded. If only type-2 packets remain, poll
            // gives null and the run retries after 300 ms.
            if (avPacket.getType() == 1) {
                queue.poll();
            } else if (queue.size() > 100) {
                // queue is backing up: drop pending type-2 packets
                while (avPacket != null && avPacket.getType() == 2) {
                    queue.poll();
                    avPacket = queue.peek();
                }
                avPacket = queue.poll();
            } else {
                avPacket = queue.poll();
            }
            if (avPacket == null) {
                mMyHandler.sendEmptyMessageDelayed(0, 300);
                return;
            }
            byte[] imageData = avPacket.getpBuf();
            int timeTamp = avPacket.getTime();
            if (imageData != null && imageData.length > 0) {
                int decodeResult = mVideoDecoder.decode(imageData, imageData.length, mideaOutByte, mideaOutByte.length);
                if (decodeResult == -1) {
                    Log.e("ContentValues", "decode fail");
                    if (isQuitVideo) {
                        releaseResources();
                    } else {
                        mMyHandler.sendEmptyMessage(0);
                    }
                } else {
                    // changeReso fires before playMedia so the listener can resize first.
                    // mideaOutByte keeps its size here.
                    if (mFrameWidth != mVideoDecoder.frameWidth() || mFrameHeight != mVideoDecoder.frameHeight()) {
                        mFrameWidth = mVideoDecoder.frameWidth();
                        mFrameHeight = mVideoDecoder.frameHeight();
                        if (mediaCallBack != null) {
                            mediaCallBack.changeReso(mFrameWidth, mFrameHeight);
                        }
                    }
                    // Rewinds so the reader starts at the first decoded byte.
                    mideaBuffer.position(0);
                    if (mediaCallBack != null) {
                        mediaCallBack.playMedia("", mideaBuffer, mFrameWidth, mFrameHeight, timeTamp);
                    }
                    dealMediaDelay(avPacket, start);
                }
            } else {
                mMyHandler.sendEmptyMessage(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception retries after 300 ms unless quitting. Nothing is released on this
            // path.
            if (!isQuitVideo) {
                mMyHandler.sendEmptyMessageDelayed(0, 300);
            }
        }
    }

    /**
     * Destroys the decoder but keeps the object, and initMediaPlayer later calls init on it again.
     */
    private void releaseResources() {
        queue.clear();
        System.gc();
        if (mVideoDecoder != null) {
            mVideoDecoder.destroy();
        }
    }

    /**
     * 对queue队列的操作及其耗时，因此时效性处理必须在执行解码后，
     * avPacket为当前要播放的数据包 因此要处理延时只能根据当前avPacket包的时间戳
     */
    private void dealMediaDelay(MediaFrameBean avPacket, long start) {
        /* 解码完成，准备播放前的处理 */
        int end = (int) (System.currentTimeMillis() - start);// 计算耗时

        // 从当前缓存数据包中获取其时间戳
        int curTimeStamp = avPacket.getTime();
        // 从当前缓存count
        int curCount = queue.size();
        // curTimeStamp acts as the frame interval in ms. Example: 40 with end 10 gives delayTime
        // 30, fbps 1000/40 = 25, speed 40/25 = 1.6. With 10 queued (under 25) the sleep is
        // (int)(30 - 1.6) = 28 ms. With 2 queued it is 40, and from 100 queued it is 0.
        int delayTime = curTimeStamp - end;
        double fbps = 15;
        double speed = 5;
        double defalutTime = 66;
        if (curTimeStamp > 0 && curTimeStamp < 1000) {
            // Integer division: 300 gives 3, not 3.33.
            fbps = 1000 / curTimeStamp;
            defalutTime = curTimeStamp;
            speed = (defalutTime / fbps);
        }

        // 在合理休眠时间范围内
        if (delayTime > 0 && delayTime < 150) {
            int sleepTimes;
            if (curCount < 3) {
                sleepTimes = (int) (defalutTime);
            } else if (curCount < fbps) {// 当前缓存小于定义的帧率
                sleepTimes = (int) (delayTime - speed * 1.0);
            } else if (curCount < fbps * 2) {// 当前缓存小于定义的帧率的2倍
                sleepTimes = (int) (delayTime - speed * 2.0);
            } else if (curCount < fbps * 3) {// 当前缓存小于定义的帧率的3倍
                sleepTimes = (int) (delayTime - speed * 3.0);
            } else if (curCount < fbps * 4) {// 当前缓存小于定义的帧率的4倍
                sleepTimes = (int) (delayTime - speed * 4.0);
            } else {
                sleepTimes = delayTime * 0;
            }
            // Example: delayTime 2 with 30 queued (fbps 25) gives (int)(2 - 3.2) = -1, so the wait
            // falls back to defalutTime, 40 ms.
            if (sleepTimes < 0) {
                mMyHandler.sendEmptyMessageDelayed(0, (long) defalutTime);
            } else {
                mMyHandler.sendEmptyMessageDelayed(0, sleepTimes);
            }
        } else {
            // A delay of zero or less, or of 150 ms or more, runs the next step at once.
            mMyHandler.sendEmptyMessage(0);
        }
    }


    public Bitmap byteBufferToBitmap(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Uses the last known frame size, so the buffer must hold a frame of that size.
        // buffer.array() needs an array-backed buffer such as mideaBuffer.
        byte[] picBuf = new byte[mFrameWidth * mFrameHeight * 3];
        cdk.Yuv2Rgb(buffer.array(), picBuf, mFrameWidth, mFrameHeight);
        // RGB_565 uses 2 bytes per pixel, so copyPixelsFromBuffer reads width*height*2 bytes from
        // the start of picBuf.
        Bitmap bitmap = Bitmap.createBitmap(mFrameWidth, mFrameHeight,
                Bitmap.Config.RGB_565);
        ByteBuffer buffer1 = ByteBuffer.wrap(picBuf);
        bitmap.copyPixelsFromBuffer(buffer1);
        return Bitmap.createBitmap(bitmap);
    }

    public boolean isCanRecord() {
        return canRecord;
    }

    public void setCanRecord(boolean canRecord) {
        this.canRecord = canRecord;
    }

    public void setMediaCallBack(MediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }


    /**
     * 初始化降噪算法
     */
    public void NoiseNsInit() {
        cdk.NoiseNsInit(8000, 2);
    }

    /**
     * 释放降噪算法
     */
    public void NoiseNsDestroy() {
        cdk.NoiseNsDestroy();
    }

    public void NoiseSuppressionx8(byte[] in, int len, byte[] out) {
        cdk.NoiseSuppressionx8(in, len, out);
    }
}
