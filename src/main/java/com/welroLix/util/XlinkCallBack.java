/*
 * Contract for CDK order messages, registered through setCdkOrderCallBack.
 */
package com.welroLix.util;

public interface XlinkCallBack {
    void xCloudMsgCallBack(int type, int ssrc, int Id, String devID, int buflen);
}
