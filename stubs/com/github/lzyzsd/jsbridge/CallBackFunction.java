/*
 * Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge; served by no registry): where
 * the answer to a bridge call goes.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
