/*
 * Sends a push-user update CGI command carrying info.pwd to the device info.uid through
 * NativeCaller, then reports success to the page's callback.
 */
package com.weldevo.demo.h5;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import vstc2.nativecaller.NativeCaller;

public class H5Utils {
    public void cgi(H5Info info, CallBackFunction function) {
        String cgi = "set_update_push_user.cgi?loginuse=admin&loginpas=" + info.pwd + "&user=admin&pwd=" + info.pwd;
        NativeCaller.TransferMessage(info.uid, cgi, 1);
        function.onCallBack("success");
    }
}
