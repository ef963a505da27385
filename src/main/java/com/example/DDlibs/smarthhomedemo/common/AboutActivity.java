/*
 * Shows the help page in a WebView, keeps link clicks inside it, and replaces failed or offline
 * loads with a bundled error page or an in-page hint. The WebViewClient and the back key share
 * needClearHistory: error paths set it, and the next history update clears the back stack. Back
 * then leaves the activity instead of returning to the failed page. Page script can call into the
 * activity through the 'smarthome' bridge object.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.velrovel.commom.utils.NetworkUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * True from the moment an error or offline state is shown until the next
     * doUpdateVisitedHistory, which resets it and clears the WebView's history once.
     */
    private boolean needClearHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        initToolbar();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mWebView != null) {
            // Swaps in an empty document before destroy so the old page is unloaded first.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.destroy();
        }
    }

    private void initWebView() {
        // From KitKat on, images load with the page; on older releases they stay off until
        // onPageFinished turns them back on, so text shows first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.loadUrl("https://help.example/page/smart/help.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if(!mWebView.getSettings().getLoadsImagesAutomatically()){
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
                // A load that finishes while offline still calls the page's own hint function with
                // a no-network message, and marks history for clearing.
                if (!NetworkUtils.isNetworkAvailable(AboutActivity.this)) {
                    needClearHistory = true;
                    mWebView.loadUrl("javascript:hint('当前无网络，请稍后再试')");
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                needClearHistory = true;
                // Replaces the failed page with the bundled error page; the flag makes the next
                // history update drop the failed entry.
                view.loadUrl("file:///android_asset/shop_error.html");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    needClearHistory = false;
                    // Runs after the new entry is recorded, so the current page is left as the
                    // only entry and Back has nothing to return to.
                    mWebView.clearHistory();
                }
            }
        });
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setUseWideViewPort(false);
        setting.setLoadWithOverviewMode(true);
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setSavePassword(false);
        // Removes these interface names from the WebView before the 'smarthome' bridge is added,
        // so script reaches Java through that one name.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.addJavascriptInterface(new JavaScriptObject(), "smarthome");
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        setToolBarTitle(getString(R.string.my_about));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and falls through to the activity's
        // default key handling only when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    final class JavaScriptObject {
        public JavaScriptObject() {

        }

        /**
         * Lets the page reload the help URL, for example from the bundled error page. The bridge
         * calls this off the UI thread, so the load is posted to it.
         */
        @JavascriptInterface
        public void refresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("https://help.example/page/smart/help.html");
                }
            });
        }
    }
}
