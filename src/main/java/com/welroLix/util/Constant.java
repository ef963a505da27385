/*
 * Shared integer codes for the media link: frame kinds, a media type, resource file kinds, message
 * types, audio law selectors, video channels, login status values and session open modes. The
 * fields are public static but not final, so any code can reassign them at runtime.
 */
package com.welroLix.util;

public class Constant {
	// 媒体数据区的类型
	public static int XCLOUDEFRM_IMP = 0x00; 	// 关键帧，一般也是IFRAME 0
	public static int XCLOUDEFRM_FRAMEI = 0x01; // 关键帧，一般也是IFRAME，一些带有缓冲区的需要用该类型来表示该帧为关键帧。
	public static int XCLOUDEFRM_FRAMEP = 0x02; 
	public static int XCLOUDEFRM_YLOST = 0x03; // 丢失了YFRAME

	// 媒体类型
	public static int VIDEO = 0x0C; 			// 000011,00 视频

	public static int _XCLOUDRES_FILE_6 =  55;   			///< 324p视频文件

	public static int _XCLOUDRES_FILE_VIDEO =  58;   			///< 视频采集媒体流回放
	public static int _XCLOUDRES_FILE_VODVIDEO =  59;   		///< 按需播放指定视频

	
		// 消息类型	
	public static int XCLOUDMSG_CLOSESESSION=   118   ; // 这个消息只是用户接收指令，来关闭连接多媒体服务器的会话连接
	public static int XCLOUDMSG_CONTROL	=    121   ;   	// 按指定格式来控制移动侦测，视频采集，报警三个功能的开关。
	public static int XCLOUDMSG_SESSION_WRITE_START = 122;
	public static int XCLOUDMSG_SESSION_WRITE_STOP = 123;
	public static int XCLOUDMSG_SESSION_READ_START= 124   ; // 音视频播放开始
	public static int XCLOUDMSG_SESSION_READ_STOP = 125   ; 
	public static int XCLOUDMSG_TRANSALT		=   119     ; // 设备透传指令	
	public static int XCLOUDMSG_TRANSALT_COMB	= 131       ; // 设备透传指令(组合)
	public static int  XCLOUDMSG_ONLY_TRANSALT   =  131         ; // 一次性的设备透传指令
	public static int  XCLOUDMSG_MESSAGE_PUSH   =  132         ; // 消息推送
	public static int XCLOUDMSG_MODIFY_DEVICE_PASSWORD = 133; //modify device password
	
	public static int XCLOUDMSG_ALLDEVICE =    110 ;  // 查询在线设备
	public static int XCLOUDMSG_LOGINFAIL =    111 ;   // 用户登录动态服务器失败
	public static int XCLOUDMSG_LOGINSUCCESS =   112 ;   // 用户登录动态服务器成功
	public static int XCLOUDMSG_MANOFFLINE  = 113     ; // 设备下线
	public static int XCLOUDMSG_MANONLINE  =   114    ; // 设备上线
	public static int XCLOUDMSG_SESSIONFAIL =    115   ; // 打开会话失败
	public static int XCLOUDMSG_SESSIONSUCCESS =   116  ; // 打开会话成功
	
	public static int XCLOUDMSG_OPENSESSION =  117  ;// 打开会话，
	public static int XCLOUDMSG_TRANSALT_BIN= 128     ; // 设备透传指令(二进制方式)
	public static int XCLOUDMSG_ALARM	    =     120 ; // 报警消息。
	public static int XCLOUDMSG_SUBSCRIBEFAIL  = 126    ; // 订阅失败(服务器在线列表中无此用户)
	public static int XCLOUDMSG_SUBSCRIBESUCCESS =  127; // 订阅成功(服务器在线列表中有此用户)
	
	/**
	 * HkLinkHelper.playAudio always passes alaw to G711XDecode, so incoming audio is decoded as
	 * a-law.
	 */
	public static int alaw = 0x00;									/// a律
	public static int ulaw = 0x01;									/// u律

	public static int HIDEOVIDEO= 20;		/*手机中视频通道*/
	public static int MIDDLEVIDEO= 21;		/*网络摄像头中视频通道*/
	

	/**
	 * Zero here means a connection error, not success; none of these values stands for a
	 * successful login.
	 */
	public static int LOGINSTATUS_UNKNOWERR =  1;
	public static int LOGINSTATUS_DBERR =	2;
	public static int LOGINSTATUS_PSSWDERR =  3;
	public static int LOGINSTATUS_CONERR =	0;

	/**
	 * Open mode for CDK.OpenSession; startRecord uses the write mode to open an outgoing session.
	 */
	public static int _XLOUDRES_OPT_READ	=   0x00;				//BYTE 读
	public static int _XLOUDRES_OPT_WRITE = 0x01;				//BYTE 写,写的打开比较特殊
	
}
