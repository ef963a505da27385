/*
 * Hosts an H5 page in a bridge web view as the view side of H5Contract for an H5Presenter.
 * initData fills the shared H5Info with the page URL and card identifiers, gives it and the web
 * view to the presenter, then loads the URL with an oemid header. Bridge callbacks from the page
 * toggle the order button and isShowOrder, which decide whether back navigates inside the web view
 * or leaves. onActivityResult handles coupon scan, payment and pay-success results by reloading,
 * opening the order page or finishing.
 */
package com.weldevo.demo.h5.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ipcamer.demo.R;
import com.weldevo.demo.h5.H5Info;
import com.weldevo.demo.h5.contract.H5Contract;
import com.weldevo.demo.h5.contract.JsPayParams;
import com.weldevo.demo.h5.contract.PayParams;
import com.weldevo.demo.h5.presenter.H5Presenter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5Activity extends MVPBaseActivity<H5Presenter> implements H5Contract.View {

    /**
     * Sent both as the oemId query parameter and as the oemid request header.
     */
    private final String oemid = "OEM";

    public static final String URL_RENEW_4G = "https://h5.vendor.example/G4";
    public static final String URL_RENEW_4G_BASE="https://h5.vendor.example/";

    /**
     * Shared page state: url, uid, ccid and orderUrl set on it are read later by the order-button
     * click, onActivityResult and onBackPressed.
     */
    H5Info mH5Info = new H5Info();

    BridgeWebView webView;
    Button orderbutton;
    int count;
    /**
     * "1" while the page has offered an order button, "0" after a newPage or an order-button
     * click; null until either happens, which leaves back to the default handling.
     */
    private String isShowOrder;
    int FlowColor = Color.parseColor("#3584DB");
    /**
     * Channel extraction from the packed ARGB int: for #3584DB, red is 0x35 = 53, green 0x84 =
     * 132, blue 0xDB = 219.
     */
    int red = (FlowColor & 0xff0000) >> 16;

    int green = (FlowColor & 0xff00) >> 8;
    int blue = (FlowColor & 0xff);

    /**
     * Gives "[53,132,219]", passed to the page as the rgb query value.
     */
    String color = "[" + red + "," + green + "," + blue + "]";

    public String url = "https://h5.vendor.example/G4/?rgb=" + color + "&oemId=" + oemid + "&H5pay=1";

    private int pageCount;
    private PayParams mPayParams;
    private static final int RESULT_CODE_QRCODE = 100;
    private static final int RESULT_CODE_PAY = 200;
    /**
     * Result code the payment screen returns on success; onActivityResult compares against the
     * same literal 0x1234.
     */
    private static final int PAYSUEECSS = 0x1234;
    private static final int RESULT_CODE_SELECT_COUPON = 300;

    /**
     * Set by openPaySuccessActivity; true only when the status was orderSettlement, which makes a
     * pay-success result reload the start page instead of going back.
     */
    private boolean isPay;

    private static final int RESULT_CODE_PAY_SUCCESS = 400;




    /**
     * Initialises the presenter with the web view and H5Info and loads H5Info.url with an oemid
     * header, the same steps initData takes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        mPresenter.initWeb(webView, mH5Info);

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("oemid", "OEM");
        Log.e("h5info", "mH5Info.url" + mH5Info.url);
        webView.loadUrl(mH5Info.url, extraHeaders);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initBundleData(Intent intent) {
        Log.e("h5info", "inutbundle");

    }

    @Override
    protected void initView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
        orderbutton = (Button) findViewById(R.id.orderbutton);
    }

    @Override
    protected void initData() {
        Log.e("h5info", "init date");

        mH5Info.url = "https://h5.vendor.example/G4/?rgb=" + color + "&oemId=" + oemid + "&H5pay=1";

        mH5Info.uid = "10000001";
        mH5Info.ccid = "8986000000000000000";
        mH5Info.signa = "3";
        mH5Info.operator="CTCC";

        webView = (BridgeWebView) findViewById(R.id.webView);
        // initWeb runs before loadUrl and once more after it, each time with the same web view and
        // H5Info.
        mPresenter.initWeb(webView, mH5Info);

        Map<String, String> extraHeaders = new HashMap<>();
        // Only oemid goes out as a header here; the order-page loads also send userid, cNo and
        // language.
        extraHeaders.put("oemid", oemid);
        Log.e("h5info","mH5Info.url"+mH5Info.url);
        webView.loadUrl(mH5Info.url, extraHeaders);
        mPresenter.initWeb(webView, mH5Info);
        Log.e("h5info","mH5Info.url"+mH5Info.url);

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
        }
    }


    @Override
    public void configNavigationBarColor(String backgroundColor) {

    }

    @Override
    public void configNavigationBarHidden(boolean hidden) {

    }

    @Override
    public void configStatusBarHidden(boolean hidden) {
    }

    @Override
    public void configStatusBarStyle(boolean isLight) {

    }

    @Override
    public void configNavigationBarRightButtoninfo(String rightButton) {
        // Marks that the page offered an order button, so back falls through to the default
        // handling until a new page or the button click sets it to "0".
        isShowOrder = "1";

        try {
            // Each element's url overwrites orderUrl, so the last one wins:
            // [{"url":"a"},{"url":"b"}] leaves "b"; a missing key gives "" and a non-object
            // element is skipped.
            JSONArray array = new JSONArray(rightButton);
            for (int i = 0; i < array.length(); i++) {
                try{
                    JSONObject object = array.getJSONObject(i);
                    mH5Info.orderUrl = object.optString("url");
                }catch (Exception e){
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array hides the button and leaves the listener and orderUrl
            // unchanged.
            orderbutton.setVisibility(View.GONE);
            return;
        }


        orderbutton.setVisibility(View.VISIBLE);
        orderbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowOrder = "0";
                orderbutton.setVisibility(View.GONE);

                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("oemid", oemid);
                extraHeaders.put("userid",  mH5Info.uid);
                extraHeaders.put("language", Locale.getDefault().getLanguage());
                extraHeaders.put("cNo", mH5Info.ccid);
                webView.loadUrl(mH5Info.orderUrl,extraHeaders);
                Log.e("h5info","orderUrl"+mH5Info.orderUrl);
            }
        });

    }

    @Override
    public void configNavigationBarOrder(String orderCid) {

    }

    @Override
    public void configNavigationBarOrderCno(String orderCno) {

    }

    @Override
    public void newPage(String url) {
        Log.e("h5page", "newPage url" + url);
        // Reset even when url is empty, in which case nothing is loaded.
        isShowOrder = "0";

        if (!TextUtils.isEmpty(url)) {
            count++;
            orderbutton.setVisibility(View.GONE);
            Log.e("h5page", "newPage url" + url);
            // Loaded without the extra headers that the order page gets.
            webView.loadUrl(url);
            showOrHideEmptyTitleBar(true);
        }
    }

    private void showOrHideEmptyTitleBar(boolean isShow) {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void payPage(PayParams params) {

    }

    @Override
    public void paySuccessPage(String orderId, String plan, String price, String status) {
        // isPay becomes true only for status orderSettlement; the other arguments are not used by
        // openPaySuccessActivity.
        openPaySuccessActivity(TextUtils.equals("orderSettlement", status), orderId, plan, price);
    }

    @Override
    public void googleBuyAction(JsPayParams payParams) {
    }

    @Override
    public void scanPage() {
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public void displayDiscountCoupon(String discountCoupon) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coupon scan: a successful result that carries data passes its scanResult extra to the
        // presenter.
        if (requestCode == RESULT_CODE_QRCODE && resultCode == RESULT_OK && null != data) {
            String scanResult = data.getStringExtra("scanResult");
            mPresenter.scanCouponResult(scanResult);
            return;
        }
        // Payment screen: code 0x1234 means success; any other result code reloads the current
        // page.
        if (requestCode == RESULT_CODE_PAY) {
            if (resultCode == 0x1234) {
                String title = mPayParams == null ? null : mPayParams.getTitle();
                String money = mPayParams == null ? null : mPayParams.getMoney();
                String orderId = mPayParams == null ? null : mPayParams.getOrderId();
                Log.e("h5info", "suc2");
                // Without a card id the success only records isPay as false.
                if (mH5Info.ccid == null || mH5Info.ccid.equals("")) {
                    openPaySuccessActivity(false, title, money, orderId);
                    return;
                } else {
                    // With a card id, paystatus decides: "0" finishes, "1" opens orderUrl with the
                    // identity headers, anything else finishes.
                    String paystatus = data.getStringExtra("paystatus");
                    Log.e("h5info", "paystatus" + paystatus);
                    if (paystatus.equals("0")) {
                        finish();
                        return;
                    } else
                    if (paystatus.equals("1")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("oemid", oemid);
                        extraHeaders.put("userid", mH5Info.uid);
                        extraHeaders.put("cNo", mH5Info.ccid);
                        extraHeaders.put("language", Locale.getDefault().getLanguage());
                        webView.loadUrl(mH5Info.orderUrl, extraHeaders);
                        return;
                    } else {
                        finish();
                        return;
                    }



                }
            } else {
                webView.reload();
            }
            return;
        }
        // Pay-success screen: after an orderSettlement payment the history is cleared and the
        // start URL reloaded; otherwise this behaves like back.
        if (requestCode == RESULT_CODE_PAY_SUCCESS && resultCode == RESULT_OK) {
            if (isPay) {
                pageCount = 0;
                showOrHideEmptyTitleBar(false);
                mPresenter.setClearHistory();
                webView.loadUrl(mH5Info.url);
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("h5page", "count" + count);
        Log.e("h5page", "isShowOrder" + isShowOrder);

        // Back steps within the web view only when a card id is set and isShowOrder is "0"; right
        // after the order button appears it is "1", so back goes to the default handler.
        if (mH5Info.ccid != null && !mH5Info.ccid.equals("") &&
                isShowOrder != null && isShowOrder.equals("0")) {
            webView.goBack();
            showOrHideEmptyTitleBar(false);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Only records isPay, which a later pay-success result reads; no screen is opened here.
     */
    private void openPaySuccessActivity(boolean isPay, String orderId, String plan, String price) {
        this.isPay = isPay;
    }

    @Override
    protected H5Presenter getPresenter() {
        // Called by MVPBaseActivity before the base setup runs, so mPresenter exists when initData
        // uses it.
        return new H5Presenter(this);
    }
}
