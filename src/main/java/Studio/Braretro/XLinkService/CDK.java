/*
 * Declares native entry points, implemented in the libraries loaded at class initialization, and
 * routes callbacks back into Java. Message callbacks become a String, either as text or as a hex
 * dump, and go to the XlinkCallBack set with setOrderBack. Media callbacks are forwarded unchanged
 * to the XlinkMediaCallBack set with setCallback. Both listeners are instance fields, so the
 * instance that receives callbacks must be the one that was configured.
 */
package Studio.Braretro.XLinkService;

import com.welroLix.util.Constant;
import com.welroLix.util.XlinkCallBack;
import com.welroLix.util.XlinkMediaCallBack;

public class CDK
{
	/**
	 * The libraries load once, in the order listed, when the class is first initialized. If any
	 * one is absent, System.loadLibrary throws UnsatisfiedLinkError out of the initializer and the
	 * class cannot be used afterwards.
	 */
	static
	{
    	//加载xCloudLink JNI库
    	System.loadLibrary("welrolix");
    	System.loadLibrary("avutil-52");
    	System.loadLibrary("swscale-2");   
    	System.loadLibrary("avcodec-55");
    	System.loadLibrary("avformat-55");

    	System.loadLibrary("xffcode");

	}
	
	public native int  InitWelroLix(int nIntType);
	public native int  UNInitWelroLix();
	public native int  AddXCloudHost(String ip, int port, int nHostType);
	
	public native int  OpenSession(String pDevID, int nIntType, int nSendMsg);
	public native int  CloseSession(int nSessionId, int nIntType);
	public native int  SendMediaData(int nCmd, int nIntCmd, int nDocType, int nSessionId, byte[] pData, int nSize);
	public native int  LogIn(String pUser, String pPassword);
	public native int  LogOut();
	public native int  Subscribe(String pDevID, String userID, int msgType);
	public native int  PostXMessage(String pDevID, int subMsgType, String pJasonMsg);
	public native int  PostBMessage(String pDevID, int subMsgType, byte[] pData, int nUserDataLen);
	public native int  PostXMessageEX(String pDevID, int subMsgType, String pJasonMsg);
	
	public native int  OpenXCloudFile(String pDevID,String pFileName,int nFileType,int nCmd);
	public native int  CloseXCloudFile(int nFileHandle,int nType);
	public native int  XBroadcast(String pDevID,String pFileName,int nPos);
	public native int  XBroadcastOpen(int nPos,int pos2);
	public native int  XBroadcastClose();
	
	public native int  XMSGEncode(byte[] pSrcJsonMsg, int nSrcJsonSize, byte[] pEncodeDataMsg);
	public native int  NoiseNsInit(int nNsType,int nSampleRate);
	public native int  NoiseSuppressionx8(byte[] pEncodeDataMsg,int nDataMsgSize,byte[] pSpeexByte);
	public native int  NoiseNsDestroy();
	public native int  G711XEncode(byte[] pEncodeData,int nDataLen,byte[] pG711XEncode,int flag);
	public native int  G711XDecode(byte[] pEncodeData,int nDataLen,byte[] pG711XDecode,int flag);
	public native int  HelloXMan(String Name);
	
	public native int  Yuv2Rgb(byte[] inJByteArray,byte[] outJByteArray,int ImageWidth,int ImageHeight);
	
	
	private XlinkMediaCallBack callback;
	private XlinkCallBack orderBack;
	
	public void xcloudMsgCallBack(int sessionId, int nCmd, int nIntCmd, byte[] msg, int nMsgLength)
	{
		String msgString = "";
		if (msg != null && nMsgLength != 0)
		{
			// For these two session ids the bytes stay text only if the decoded string starts with
			// '='; otherwise they become a hex dump, so {0x01, 0x02} is sent as "01 02 ". A null
			// msg or a zero length sends an empty string.
			if (sessionId == Constant.XCLOUDMSG_TRANSALT_BIN || sessionId == Constant.XCLOUDMSG_TRANSALT_COMB)
			{
				msgString = new String(msg);
				if(!msgString.startsWith("="))
				{
					msgString = Bytes2HexString(msg);
				}
			}
			else
			{
				msgString = new String(msg);
			}
		}
		// orderBack is not checked for null, so setOrderBack must have received a listener first
		// or this throws NullPointerException. Listener exceptions propagate to the caller here,
		// unlike the media path.
		orderBack.xCloudMsgCallBack(sessionId, nCmd, nIntCmd, msgString, nMsgLength);
	}
	
	/** 
     * @Description: 将bytes[]转成16进制字符串
     */  
    public static String Bytes2HexString(byte[] b) {  
    	String ret = "";  
    	for (int i = 0; i < b.length; i++) {  
    		// Masking with 0xFF maps negative bytes to 0..255, so (byte)-1 gives "ff" rather than
    		// "ffffffff". Single digits get a leading '0', so each byte takes exactly two
    		// characters plus a trailing space: {0x0A, (byte)0xFF} gives "0A FF ".
    		String hex = Integer.toHexString(b[i] & 0xFF);  
    		if (hex.length() == 1) {  
    			hex = '0' + hex;  
    		}  
    		ret += hex.toUpperCase() + " ";  
    	}  
    	return ret;  
    } 
	
	public void xcloudMediaCallBack(int sessionId, int nCmd, int nIntCmd, int msgType, byte[] msg, int nMsgLength)
	{
		try
		{
			// A null listener silently drops the packet, and listener exceptions are printed
			// instead of reaching the caller.
			if(callback!=null)
				callback.xcloudMediaCallBack(sessionId, nCmd, nIntCmd, msgType, msg, nMsgLength);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setCallback(XlinkMediaCallBack callback) {
		this.callback = callback;
	}
	
	public void setOrderBack(XlinkCallBack back) {
		// Null is ignored and the previous listener is kept, whereas setCallback accepts null and
		// so can clear media forwarding.
		if(back==null)
			return;
		this.orderBack = back;
	}
}
