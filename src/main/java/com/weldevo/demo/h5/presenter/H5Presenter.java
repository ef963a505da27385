/*
 * Connects a BridgeWebView to an H5Contract.View: initWeb stores the H5Info, installs a page
 * client, registers JavaScript bridge handlers, then installs a chrome client. Some handlers
 * answer the page with a fixed string; the rest route by name through callHandler to view methods,
 * small JSON parsers or H5Utils. Finished page loads clear history if setClearHistory was called
 * beforehand and then invoke the page's WindowLoading handler. A scanPage request parks its
 * callback until scanCouponResult delivers the result.
 */
package com.weldevo.demo.h5.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.weldevo.demo.h5.H5Info;
import com.weldevo.demo.h5.H5Utils;
import com.weldevo.demo.h5.contract.H5Contract;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Presenter implements H5Contract.Presenter {
    private H5Contract.View mView;
    private Context mContent;
    H5Utils mH5Utils;
    /**
     * Set by initWeb; the set_update_push_user.cgi branch hands it to H5Utils, so initWeb must run
     * before that handler fires.
     */
    private H5Info info;

    public H5Presenter(H5Contract.View view) {
        mView = view;
        mContent = view.getContext();
        mH5Utils = new H5Utils();
    }


    /**
     * info is stored before anything else because the registrations below read its fields and
     * callHandler reads it later.
     */
    public void initWeb(BridgeWebView webView, H5Info info) {
        this.info = info;
        setWebViewClient(webView);
        // These handlers ignore the page's argument and always answer with the fixed string given
        // here.
        registerDefNativeCallHandler(webView, "getUserid", "10605921");
        registerDefNativeCallHandler(webView, "getAuthkey", "");
        registerDefNativeCallHandler(webView, "getLanguage", "ZH");
        registerDefNativeCallHandler(webView, "getOEMID", "OEM");
        registerDefNativeCallHandler(webView, "getFlowPageColor", "");
        // The field values are read now, so later changes to info's ccid, signa or operator are
        // not seen by the page.
        registerDefNativeCallHandler(webView, "getIccid", info.ccid);
        registerDefNativeCallHandler(webView, "signalStrength", info.signa);
        registerDefNativeCallHandler(webView, "getOperator", info.operator);
        registerNativeCallHandler(webView, "configNavigationBarOrder");
        registerNativeCallHandler(webView, "configNavigationBarOrderCno");
        registerNativeCallHandler(webView, "configNavigationBarColor");
        registerNativeCallHandler(webView, "configNavigationBarHidden");
        registerNativeCallHandler(webView, "configNavigationBarRightButtons");
        registerNativeCallHandler(webView, "configStatusBarHidden");
        registerNativeCallHandler(webView, "configStatusBarStyle");
        registerNativeCallHandler(webView, "scanPage");
        registerNativeCallHandler(webView, "displayDiscountCoupon");
        registerNativeCallHandler(webView, "newPage");
        registerNativeCallHandler(webView, "payPage");
        registerNativeCallHandler(webView, "pay");
        registerNativeCallHandler(webView, "resumedPage");
        registerNativeCallHandler(webView, "paySuccessPage");
        registerNativeCallHandler(webView, "queryProductInfo");
        registerNativeCallHandler(webView, "getDeviceCover");
        registerNativeCallHandler(webView, "showMessage");
        registerNativeCallHandler(webView, "set_update_push_user.cgi");
        registerNativeCallHandler(webView, "supportCloud");
        registerNativeCallHandler(webView, "supportCry");
        registerNativeCallHandler(webView, "supportLeave");
        registerNativeCallHandler(webView, "getDeviceCover");
        setWebChromeClient(webView);
    }

    public void setWebViewClient(BridgeWebView webView) {
        Disposable disposable = getEmptyDisposable();
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            protected void onCustomPageFinishd(WebView view, String url) {
                super.onCustomPageFinishd(view, url);
                // Clearing after the load finishes leaves only this page in the back list;
                // resetting the flag limits it to this one load.
                if (isClearHistory) {
                    view.clearHistory();
                    isClearHistory = false;
                }
                disposable.isDisposed();
                // Runs on every finished load, invoking the page's WindowLoading handler with no
                // data and ignoring its reply.
                callWindowLoading(webView);
            }
        });
    }

    public void setWebChromeClient(BridgeWebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("接受到标题 title = %s", title);
                mView.setTitle(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.d("veepai", "url" + url + "message" + message);
                // The alert is confirmed at once without showing any dialog; returning true tells
                // the WebView it was handled.
                result.confirm();
                return true;

            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The view's dialog is closed once progress reaches 100; lower values are ignored.
                if (newProgress >= 100) {
                    mView.closeDialog();
                }
            }
        });
    }

    private boolean isClearHistory;

    public void setClearHistory() {
        this.isClearHistory = true;
    }

    public void callWindowLoading(BridgeWebView webView) {
        webView.callHandler("WindowLoading", null, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {

            }
        });
    }


    /**
     * data is captured at registration; a null callback is skipped, so nothing is sent.
     */
    private void registerDefNativeCallHandler(BridgeWebView webView, String method, final String data) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(data);
                }
            }
        });
    }

    private void registerNativeCallHandler(BridgeWebView webView, final String method) {
        if (mView == null) {
            return;
        }

        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                callHandler(method, data, function);
            }
        });
    }

    /**
     * Dispatches by exact name with TextUtils.equals. Only configNavigationBarColor, newPage,
     * showMessage and the push-user CGI reply at once; scanPage replies later through
     * scanCouponResult, and other names never invoke the callback.
     */
    private void callHandler(String method, String data, CallBackFunction function) {
        if (TextUtils.equals("configNavigationBarColor", method)) {
            mView.configNavigationBarColor(data);
            function.onCallBack("success");

        } else if (TextUtils.equals("configNavigationBarHidden", method)) {
            // Passes true for any value other than "0", null included: "1" gives true, "0" gives
            // false.
            mView.configNavigationBarHidden(!TextUtils.equals("0", data));

        } else if (TextUtils.equals("configNavigationBarOrder", method)) {
            mView.configNavigationBarOrder(data);

        } else if (TextUtils.equals("configStatusBarHidden", method)) {
            mView.configStatusBarHidden(!TextUtils.equals("0", data));

        } else if (TextUtils.equals("configNavigationBarOrderCno", method)) {
            mView.configNavigationBarOrderCno(data);

        } else if (TextUtils.equals("configNavigationBarRightButtons", method)) {
            mView.configNavigationBarRightButtoninfo(data);

        } else if (TextUtils.equals("configStatusBarStyle", method)) {
            // Inverted relative to the hidden flags: only exactly "0" yields true.
            mView.configStatusBarStyle(TextUtils.equals("0", data));

        } else if (TextUtils.equals("scanPage", method)) {
            processScanPage(data, function);

        } else if (TextUtils.equals("displayDiscountCoupon", method)) {
            processDisplayDiscountCoupon(data);

        } else if (TextUtils.equals("newPage", method)) {
            mView.newPage(data);
            function.onCallBack("success");

        } else if (TextUtils.equals("payPage", method) || TextUtils.equals("pay", method)) {

        } else if (TextUtils.equals("paySuccessPage", method)) {
            processPaySuccessPage(data);
        } else if (TextUtils.equals("queryProductInfo", method)) {
            processQueryProductInfo(data, function);
        } else if (TextUtils.equals("getDeviceCover", method)) {
            getDeviceCover(data, function);
        } else if (TextUtils.equals("showMessage", method)) {
            mView.showMessage(data);
            function.onCallBack("success");

        } else if (TextUtils.equals("set_update_push_user.cgi", method)) {
            // Uses the info saved by initWeb; H5Utils sends the command and replies to the page.
            mH5Utils.cgi(info, function);

        } else if (TextUtils.equals("supportCloud", method)) {

        } else if (TextUtils.equals("supportCry", method)) {

        } else if (TextUtils.equals("supportLeave", method)) {

        } else if (TextUtils.equals("resumedPage", method)) {
            Log.e("veepai", "resumedPage" + data);

        }
    }

    /**
     * Overwritten by each scanPage request and never cleared, so repeated scanCouponResult calls
     * reach the same callback.
     */
    private CallBackFunction mScanPageFunction;

    /**
     * Delivers data to the callback saved by the latest scanPage request; with none saved, the
     * data is dropped.
     */
    public void scanCouponResult(String data) {
        CallBackFunction function = mScanPageFunction;
        if (function != null) {
            function.onCallBack(data);
        }
    }

    /**
     * The callback is saved before the scanner opens, so a result delivered during mView.scanPage
     * already finds it; data is not used.
     */
    private void processScanPage(String data, CallBackFunction function) {
        mScanPageFunction = function;
        mView.scanPage();
    }


    /**
     * Any parse failure is swallowed and productId stays null, while a missing key gives the empty
     * string instead: "{}" yields "", "abc" yields null; the view is called either way.
     */
    private void processDisplayDiscountCoupon(String data) {
        String productId = null;
        try {
            JSONObject json = new JSONObject(data);
            productId = json.optString("productId");

        } catch (Exception e) {
        }
        mView.displayDiscountCoupon(productId);

    }

    private void getDeviceCover(String data, CallBackFunction function) {

    }

    private void processQueryProductInfo(String data, CallBackFunction function) {

    }


    /**
     * Only JSONException is caught: on malformed JSON all four values stay null and the view is
     * still called, while a missing key yields "". For {"title":"A"} the view gets "A", "", "",
     * ""; type is passed as orderType.
     */
    private void processPaySuccessPage(String data) {
        String title = null;
        String money = null;
        String orderId = null;
        String type = null;
        try {
            JSONObject json = new JSONObject(data);

            title = json.optString("title");
            money = json.optString("money");
            orderId = json.optString("orderId");
            type = json.optString("type");

        } catch (JSONException e) {
        }
        mView.paySuccessPage(title, money, orderId, type);
    }

    /**
     * The flag starts false and flips to true on dispose; AtomicBoolean makes the change visible
     * to other threads.
     */
    private Disposable getEmptyDisposable() {
        return new Disposable() {
            AtomicBoolean disposed = new AtomicBoolean(false);

            @Override
            public void dispose() {
                disposed.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }

}
