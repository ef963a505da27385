/*
 * Singleton bridge between the native link library, the video decoder and the audio players.
 * Incoming encoded video frames go into a queue through addToMediaQueue; a background thread polls
 * the queue, decodes each frame into one shared pixel buffer and hands that buffer to the
 * registered callback, then paces playback. Incoming audio is G.711-decoded and passed to the
 * player. Outgoing audio opens a write session in startRecord, and sendMediaDataXLink sends on
 * that session's handle. initPlayer must run before the audio and recording methods, which read
 * player and recorder without null checks in places; destroyWork stops the decode thread so that a
 * later initPlayer can set up the decoder and thread again.
 */
package com.welroLix.util;

import Studio.Braretro.XLinkService.CDK;

import android.graphics.Bitmap;
import android.util.Log;

import com.microembed.sccodec.IVideoDataCallBack;
import com.microembed.sccodec.QueueOfVideoByte;
import com.microembed.sccodec.VideoDataBuf;
import com.microembed.sccodec.VideoDecoder;
import com.microembed.sccodec.VideoSleep;
import com.welroLix.media.AudioRecordHkPlay;
import com.welroLix.media.AudioTrackPlay;

import java.nio.ByteBuffer;

import x1.Studio.Core.OnlineService;

public class HkLinkHelper {
	
	private static final String TAG = "HkLinkHelper";
	
	/**
	 * Created lazily in getInstance under the class lock, which is taken on every call.
	 */
	private static HkLinkHelper mHkLinkHelper;

	/**
	 * Volatile because destroyWork sets it on the caller's thread while sendDataThread reads it on
	 * each loop pass.
	 */
	private volatile boolean isVideoStop = false;
	/**
	 * Guards both decoder init and thread start in initPlayer; only destroyWork resets it.
	 */
	private boolean VideoInited = false;
	private boolean isDecode_ = true;
	private int mPixelSize;
	private AudioTrackPlay player;
	private AudioRecordHkPlay recorder;
	/**
	 * Handle returned by OpenSession; it stays 0 until startRecord runs.
	 */
	private int recordResult = 0;///录音返回码
	private int mEncode;
	/**
	 * Output for G.711 decode, reused by every playAudio call, so its contents change on the next
	 * call.
	 */
	private byte[] musicOutByte = new byte[1000];
	private QueueOfVideoByte VideoQueue = new QueueOfVideoByte();
	private int mFrameHeight;
	private int mFrameWidth;
	private int mFream;
	private int mTime;
	/**
	 * Decode target of width*height*3 bytes; for 640x480 that is 921600.
	 */
	private byte[] mPixel;
	private boolean canRecord = false;
    private IVideoDataCallBack videoDataOfCallBack;
    
    private VideoDecoder mVideoDecoder = new VideoDecoder();
	private CDK cdk = new CDK();
	private OnlineService onlineService = new OnlineService();

	private HkLinkHelper() {
	}

	public static HkLinkHelper getInstance() {
		synchronized (HkLinkHelper.class) {
			if (mHkLinkHelper == null) {
				mHkLinkHelper = new HkLinkHelper();
			}
		}
		return mHkLinkHelper;
	}

	/**
	 * A null argument is only logged, and the previous callback stays in place.
	 */
	public void setCallBackData(IVideoDataCallBack videoDataOfCallBack){
		if(videoDataOfCallBack != null){
			this.videoDataOfCallBack = videoDataOfCallBack;
			Log.e("IVideoDataCallBack", "is init");
		}else{
			Log.e("IVideoDataCallBack", "is null");
		}
	}
	/**
	 * Clears queued frames and replaces the audio player every time, but initialises the decoder
	 * only while VideoInited is false.
	 */
	public void initPlayer(int width, int heigth) {

		this.mFrameHeight = heigth;
		this.mFrameWidth = width;
		clearQueue();
		if (!VideoInited) {
			mVideoDecoder.init(2, 1, width, heigth);
			isVideoStop = false;
		}

		if (player != null) {
			player.stopPlay();
		}
		player = new AudioTrackPlay();
		player.starPlay();

		recorder = new AudioRecordHkPlay(); 

		// With a negative dimension it returns before VideoInited is set, so the next call
		// initialises the decoder again and starts no thread.
		if(mFrameWidth <= -1 || mFrameHeight <= -1) {
			return;
		}
		// Read before VideoInited is set, so repeat calls with a valid size do not start a second
		// thread.
		boolean startThread = !VideoInited;
		VideoInited = true;
		mPixelSize = width * heigth * 3;
		mPixel = new byte[mPixelSize];
		for(int i = 0; i < mPixel.length; i++){
			mPixel[i] = 0;
		}
		// buff shares mPixel's storage, so each decode is visible through buff without a copy.
		buff = ByteBuffer.wrap(mPixel);
		// Only the first call with a valid size since destroyWork starts a decode thread.
		if (startThread) {
			new sendDataThread().start();
		}
	}
	
	private ByteBuffer buff;
	public int getQueueSize() {
		return VideoQueue.size();
	}

	/**
	 * While the queue is empty the loop checks again at once; it exits only when isVideoStop is
	 * set or an exception is thrown.
	 */
	public class sendDataThread extends Thread {
		@Override
		public void run() {
			try {
				while (!isVideoStop) {
					if (!isEmpty()) {
						Log.d("djw", "1111111111111111");
						VideoDataBuf tmp = VideoQueue.poll();
						if(tmp == null){
							continue;
						}
						int time = tmp.getTime();
						int size = tmp.getSize();
						byte[] mbuff = tmp.getBuf();
						if(mbuff != null && mbuff.length > 0 && isDecode_){
							/*
							 * decoder
							 */
							int result = mVideoDecoder.decode(mbuff, mbuff.length, mPixel, mPixelSize);
							// A failed decode skips the callback and the pacing sleep for that
							// frame.
							if (result == -1) {
								Log.e(TAG, "decode fail");
								continue;
							}
							// Takes the decoder's reported size so the callback gets the real
							// frame size even if it differs from initPlayer's.
							if (mFrameWidth != mVideoDecoder.frameWidth() || mFrameHeight != mVideoDecoder.frameHeight()) {
								mFrameWidth = mVideoDecoder.frameWidth();
								mFrameHeight = mVideoDecoder.frameHeight();
							}	
							// Rewinds so the consumer reads the frame from its start.
							buff.position(0);
							int surplus = getQueueSize();
							if(videoDataOfCallBack != null){
								Log.d("djw", "222222222222");
			                    videoDataOfCallBack.OnCallbackFunForDataServer("",buff, mFrameWidth, mFrameHeight,size, time);
							}
							// The remaining queue length lets VideoSleep pace playback.
							VideoSleep.opeartion(time,surplus);// 设置播放速度
							continue;
						}
					}
					
				}

			} catch (Exception e) {
				// Any exception ends the thread while VideoInited stays true, so no new thread
				// starts until destroyWork runs.
				e.printStackTrace();
				Log.e(TAG, "解码错误---------" + e.getMessage());
			}
		}

	}

	public void playAudio(byte[] audiobuf, int audiosize) {

		if (player == null)
			return;
		if(audiobuf == null || audiobuf.length == 0){
			return;
		}
		// mWlen is the decoded byte count, and only that many bytes go to the player.
		int mWlen = cdk.G711XDecode(audiobuf, audiosize, musicOutByte, Constant.alaw);

		player.dealPcmData(musicOutByte, mWlen);

	}

	public void destroyVideoDecoder() {
		if (mVideoDecoder != null)
			mVideoDecoder.destroy();
	}

	public int getVideoWidth() {
		return mVideoDecoder.frameWidth();
	}

	public int GetVideoHeight() {
		return mVideoDecoder.frameHeight();
	}

	public void addToMediaQueue(int mFream, int mTime, byte[] src, int size) {

		// Wraps the first size bytes of src.
		VideoDataBuf tmp = new VideoDataBuf(src, 0, size);
		VideoQueue.add(tmp);
	}
	public void clearQueue() {
		if (VideoQueue != null) {
			VideoQueue.clear();
		}
	}
	public boolean isEmpty() {
		return VideoQueue.isEmpty();
	}

	/**
	 * The loop exits on its next check; the decoder is not destroyed here.
	 */
	public void destroyWork() {
		VideoInited = false;
		isVideoStop = true;
	}

	/**
	 * Leaves VideoInited unchanged, so initPlayer initialises the decoder again only after
	 * destroyWork.
	 */
	public void releaseResources() {

		if (player != null) {
			player.stopPlay();
		}
		if (recorder != null && recorder.isRecord()) {
			recorder.stopRecord();
		}

		clearQueue();
		System.gc();
		destroyVideoDecoder();
	}
	
	public void setVoice(boolean isStop, boolean isPause){
		if(player == null){
			return;
		}
		player.setStop(isStop);
		player.setPause(isPause);
	}
	/**
	 * Toggles the stop state: it returns true when playback is now stopped or there is no player,
	 * and false when it has resumed.
	 */
	public boolean dealVoice(){
		if(player == null){
			return true;
		}
		if(!player.isStop()){
			player.setStop(true);
			return true;
		}else{
			player.setStop(false);
			return false;
		}
	}
	public boolean isRecord(){
		return recorder.isRecord();
	}

	public boolean isListening(){
		/*
		 * 播放既未暂停也未停止时即为正在监听
		 */
		if(!player.isPause() && !player.isStop()){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Synchronized so that two calls cannot overlap while recordResult is written. Playback stays
	 * paused until stopRecord.
	 */
	public  synchronized void startRecord(String RecordPath) {

		recordResult = cdk.OpenSession(RecordPath, Constant.VIDEO, Constant._XLOUDRES_OPT_WRITE);
		Log.e("djw", "recordResult-----"+recordResult);
		if(recorder != null){
			recorder.setRecord(true);
			recorder.startRecord(recordResult);
		}
		if(player != null){
			player.setPause(true);
		}
	}

	public void stopRecord() {
		if (recorder != null) {
			recorder.setRecord(false);
			recorder.stopRecord();
		}
		if(player != null){
			player.setPause(false);
		}
	}

	/**
	 * Needs an array-backed buffer, such as the one given to the callback, and uses the last
	 * decoded width and height. The w*h*3 array is larger than the w*h*2 bytes an RGB_565 bitmap
	 * copies, and a copy of the bitmap is returned.
	 */
	public Bitmap byteBufferToBitmap(ByteBuffer buff){
		if(buff == null){
			return null;
		}
		Bitmap bitmap = null;
		byte[] mPicPixelDecodeYVU = new byte[mFrameWidth*mFrameHeight*3];//RGB数据
		if(onlineService != null){
			onlineService.saveBitmapYuv2Rgb(buff.array(), mPicPixelDecodeYVU, mFrameWidth, mFrameHeight);
		}
		
		bitmap = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.RGB_565);
		
		bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mPicPixelDecodeYVU));
		return Bitmap.createBitmap(bitmap);
	}

	public void setCanRecord(boolean canRecord){
		this.canRecord = canRecord;
	}
	public boolean isCanRecord(){
		return canRecord;
	}


	
	/*
	 * 降噪等jni的调用
	 * 
	 */
	public void NoiseNsInit(int sampleRate, int level){
		cdk.NoiseNsInit(sampleRate, level);
	}
	
	public void NoiseNsDestroy(){
		cdk.NoiseNsDestroy();
	}
	
	public void NoiseSuppressionx8(byte[] data,int lowFrequency,byte[] output){
		cdk.NoiseSuppressionx8(data, lowFrequency, output);
	}
	
	public int encodeAudio(byte[] mRecordRaw,int length, byte[] mRecordEncode, int mEncode) {
		// Encodes the whole of mRecordRaw with the given G.711 variant.
		return cdk.G711XEncode(mRecordRaw, mRecordRaw.length, mRecordEncode, mEncode);
	}
	public int sendMediaDataXLink(int videoType, int videoType2, int encodeLength, byte[] mRecordEncode, int length){
		// Sends on the session handle from the most recent startRecord.
		return cdk.SendMediaData(recordResult, videoType, videoType2, encodeLength, mRecordEncode, length);
	}
	
	public void clossSession(int mFrameRate,int SessionType){

		cdk.CloseSession(mFrameRate, SessionType);
	}
	
}
