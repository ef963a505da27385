/*
 * Stand-in for the XLink native library behind Studio.Braretro.XLinkService.CDK (JNI; the library can't
 * be had). Under Robolectric, CDK is instrumented (robolectric.properties: instrumentedPackages) and this
 * shadow (shadows=standin.xlink.ShadowCDK) implements its native methods: the cloud calls go to XCloud,
 * which answers through CDK's own callbacks (xcloudMsgCallBack, xcloudMediaCallBack); the codec calls
 * (G.711, noise suppression, YUV to RGB) are done here.
 */
package standin.xlink;

import com.welroLix.util.Constant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import Studio.Braretro.XLinkService.CDK;
import standin.camera.Frames;

@Implements(CDK.class)
public class ShadowCDK {
    @RealObject
    private CDK cdk;

    @Implementation
    protected int InitWelroLix(int nIntType) {
        return XCloud.get().init();
    }

    @Implementation
    protected int UNInitWelroLix() {
        return XCloud.get().unInit();
    }

    @Implementation
    protected int AddXCloudHost(String ip, int port, int nHostType) {
        return XCloud.get().addHost(ip, port);
    }

    @Implementation
    protected int LogIn(String pUser, String pPassword) {
        return XCloud.get().logIn(cdk, pUser, pPassword);
    }

    @Implementation
    protected int LogOut() {
        return XCloud.get().logOut();
    }

    @Implementation
    protected int Subscribe(String pDevID, String userID, int msgType) {
        return XCloud.get().subscribe(pDevID, userID);
    }

    @Implementation
    protected int HelloXMan(String name) {
        return 0;
    }

    @Implementation
    protected int PostXMessage(String pDevID, int subMsgType, String pJasonMsg) {
        return XCloud.get().postX(pDevID, subMsgType, pJasonMsg);
    }

    @Implementation
    protected int PostXMessageEX(String pDevID, int subMsgType, String pJasonMsg) {
        return XCloud.get().postX(pDevID, subMsgType, pJasonMsg);
    }

    @Implementation
    protected int PostBMessage(String pDevID, int subMsgType, byte[] pData, int nUserDataLen) {
        return XCloud.get().postB(pDevID, pData, nUserDataLen);
    }

    @Implementation
    protected int XBroadcastOpen(int nPos, int pos2) {
        return XCloud.get().broadcastOpen();
    }

    @Implementation
    protected int XBroadcast(String pDevID, String pFileName, int nPos) {
        return XCloud.get().broadcast(pDevID, pFileName);
    }

    @Implementation
    protected int XBroadcastClose() {
        return XCloud.get().broadcastClose();
    }

    @Implementation
    protected int OpenSession(String pDevID, int nIntType, int nSendMsg) {
        return XCloud.get().openSession(cdk, pDevID, nIntType, nSendMsg);
    }

    @Implementation
    protected int CloseSession(int nSessionId, int nIntType) {
        return XCloud.get().closeSession(nSessionId);
    }

    @Implementation
    protected int OpenXCloudFile(String pDevID, String pFileName, int nFileType, int nCmd) {
        return XCloud.get().openFile(cdk, pDevID, pFileName, nFileType, nCmd);
    }

    @Implementation
    protected int CloseXCloudFile(int nFileHandle, int nType) {
        return XCloud.get().closeSession(nFileHandle);
    }

    @Implementation
    protected int SendMediaData(int nCmd, int nIntCmd, int nDocType, int nSessionId, byte[] pData, int nSize) {
        return XCloud.get().sendMedia(nCmd, nSize);
    }

    /** PCM16 (little-endian) to one G.711 byte per sample; flag Constant.alaw or ulaw. */
    @Implementation
    protected int G711XEncode(byte[] pEncodeData, int nDataLen, byte[] pG711XEncode, int flag) {
        int n = Math.min(Math.min(nDataLen, pEncodeData.length) / 2, pG711XEncode.length);
        for (int i = 0; i < n; i++) {
            int sample = (short) ((pEncodeData[2 * i] & 0xFF) | pEncodeData[2 * i + 1] << 8);
            pG711XEncode[i] = flag == Constant.alaw ? G711.alaw(sample) : G711.ulaw(sample);
        }
        return n;
    }

    /** G.711 bytes to PCM16 (little-endian); returns the bytes written. */
    @Implementation
    protected int G711XDecode(byte[] pEncodeData, int nDataLen, byte[] pG711XDecode, int flag) {
        int n = Math.min(Math.min(nDataLen, pEncodeData.length), pG711XDecode.length / 2);
        for (int i = 0; i < n; i++) {
            short sample = flag == Constant.alaw ? G711.alawToPcm(pEncodeData[i]) : G711.ulawToPcm(pEncodeData[i]);
            pG711XDecode[2 * i] = (byte) sample;
            pG711XDecode[2 * i + 1] = (byte) (sample >> 8);
        }
        return 2 * n;
    }

    @Implementation
    protected int NoiseNsInit(int nNsType, int nSampleRate) {
        return 0;
    }

    /** Passes the sound through unchanged (no noise suppression here). */
    @Implementation
    protected int NoiseSuppressionx8(byte[] pEncodeDataMsg, int nDataMsgSize, byte[] pSpeexByte) {
        int n = Math.min(Math.min(nDataMsgSize, pEncodeDataMsg.length), pSpeexByte.length);
        System.arraycopy(pEncodeDataMsg, 0, pSpeexByte, 0, n);
        return n;
    }

    @Implementation
    protected int NoiseNsDestroy() {
        return 0;
    }

    /** A decoded I420 picture to RGB_565 pixels, as the caller copies them into a Bitmap. */
    @Implementation
    protected int Yuv2Rgb(byte[] inJByteArray, byte[] outJByteArray, int ImageWidth, int ImageHeight) {
        return Frames.i420ToRgb565(inJByteArray, outJByteArray, ImageWidth, ImageHeight) ? 0 : -1;
    }
}
