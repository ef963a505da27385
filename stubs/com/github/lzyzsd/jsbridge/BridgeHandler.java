/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge; served by no registry): native
 * code that the page calls by name through the bridge.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
