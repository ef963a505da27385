/*
 * Contract for CDK media packets, registered through setCdkMediaCallBack.
 */
package com.welroLix.util;

public interface XlinkMediaCallBack {
    void xcloudMediaCallBack(int ssrc, int sessionID, int channelID, int tstamp, byte[] buf, int nLen);
}
