/*
 * Shows one of two HTML pages bundled as raw resources in a WebView, and sets the toolbar title to
 * match. initData reads the chosen raw file into a string through readRaw and loads it as UTF-8
 * HTML. onDestroy releases the WebView before the superclass's own teardown.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用户协议 / 隐私政策
 * The extra "user_police" set to true shows the user agreement; false or absent shows the privacy
 * policy. Both pages ship with the app as raw resources.
 */
public class PrivateActivity extends BaseActivity {
    private static final String TAG = "PrivateActivity";

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private;
    }

    @Override
    protected void initData() {
        boolean userPolice = getIntent().getBooleanExtra("user_police", false);
        setToolBarTitle(getString(userPolice ? R.string.user_agreement : R.string.privacy_policy));
        // One flag picks both the title and the raw file, so the heading and the page always
        // agree. Loading from a string means no file path is involved.
        mWebview.loadDataWithBaseURL(null, readRaw(userPolice ? R.raw.user_agreement : R.raw.privacy_policy),
                "text/html", "utf-8", null);
    }

    /**
     * Copies the resource into memory in 4096-byte chunks and decodes it as UTF-8. If reading
     * throws, it returns an empty string, so the page loads blank and the exception does not
     * escape initData.
     */
    private String readRaw(int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getResources().openRawResource(id)) {
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, and testing for greater than zero also ends the
            // loop on a zero-length read.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that was never bound. Destroying the WebView here frees its
        // resources before the activity is gone.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
