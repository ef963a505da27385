/*
 * Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge; served by no registry): when
 * a page has loaded, it gives the page the bridge object and then calls onCustomPageFinishd.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
        onCustomPageFinishd(view, url);
    }

    /** The page has loaded and can use the bridge. */
    protected void onCustomPageFinishd(WebView view, String url) {
    }
}
