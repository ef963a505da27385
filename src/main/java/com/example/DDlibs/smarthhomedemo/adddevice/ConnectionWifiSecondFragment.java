/*
 * Second step of Wi-Fi setup: collects the network name and password and hands them to
 * ConnectionWifiThirdFragment. The host ConnectionWifiActivity, cast in onAttach, supplies the
 * toolbar, the gateway bean that picks the tip text, and the fragment stack. Each onResume fills
 * the name from the phone's current connection. When a name is found, it posts to a weak-reference
 * handler that focuses the password field and opens the keyboard. Leaving the view puts back the
 * connection_wifi_first_title title.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.utils.KeyBoardUtil;
import com.velrovel.commom.constants.DDSmartConstants;

import java.lang.ref.WeakReference;

/**
 * 连接路由页面
 */

public class ConnectionWifiSecondFragment extends BaseFragment {

    @BindView(R.id.edit_wifi_name)
    EditText editWifiName;   //WIFI名称
    @BindView(R.id.edit_wifi_pwd)
    EditText editWifiPwd;    //WIFI密码
    @BindView(R.id.cb_wifi_show_pwd)
    CheckBox cbWifiShowPwd;  //显示密码

    @BindView(R.id.tips)
    TextView tv_tips;      //提示语

    /**
     * Set by a plain cast in onAttach, so attaching to any other host throws ClassCastException.
     */
    private ConnectionWifiActivity connectionWifiActivity;

    private MyHandler myHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_connection_wifi_second;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        connectionWifiActivity = (ConnectionWifiActivity) context;
    }

    @Override
    protected void initData() {

        connectionWifiActivity.setToolBarTitle(connectionWifiActivity.getString(R.string.connection_wifi_second_title));

        myHandler = new MyHandler(this);

        // The _5g tip is used only for product type 12 when the product id equals SMART_ANFANG
        // turned into a string by the "" + concatenation; every other gateway gets the general
        // tip.
        if (12 == connectionWifiActivity.mGatewayBean.getProduct_type() && connectionWifiActivity.mGatewayBean.getProductId().equals("" +DDSmartConstants.SMART_ANFANG)) {
            tv_tips.setText(getResources().getString(R.string.connection_wifi_second_tip_5g));
        } else {
            tv_tips.setText(getResources().getString(R.string.connection_wifi_second_tip));
        }

        cbWifiShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switch (buttonView.getId()){
                    case R.id.cb_wifi_show_pwd:
                        if (isChecked) {
                            //显示
                            editWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        } else {
                            //隐藏
                            editWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // Moves the cursor to the end after the display mode changes, so typing
                        // continues after the existing characters.
                        Editable etable = editWifiPwd.getText();
                        Selection.setSelection(etable,etable.length());
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        WifiManager manager = (WifiManager) connectionWifiActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            // getSSID wraps a UTF-8 name in double quotes, so all quotes are stripped; for example
            // "Home" with its quotes becomes Home.
            String wifiName = info.getSSID().replace("\"", "");
            // An empty name leaves the field as it is and skips opening the keyboard.
            if (!TextUtils.isEmpty(wifiName)) {
                editWifiName.setText(wifiName);
                // Posted rather than called directly, so the focus and keyboard work runs on a
                // later turn of the handler's message loop; the what value 0 is never read.
                myHandler.sendEmptyMessage(0);
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // validate
        String wifiName = editWifiName.getText().toString();
        String wifiPwd = editWifiPwd.getText().toString();

        // Only the name is checked; an empty password is passed on as an empty string.
        if (TextUtils.isEmpty(wifiName)) {
            showToast(connectionWifiActivity.getString(R.string.connection_wifi_second_name_empty));
            return;
        }

        ConnectionWifiThirdFragment fragment = ConnectionWifiThirdFragment.newInstance(wifiName, wifiPwd);
        connectionWifiActivity.addFragment(fragment,ConnectionWifiThirdFragment.class.getSimpleName());

        // Closes the keyboard that MyHandler opened, after the next step has been added.
        KeyBoardUtil.hideKeyboard(editWifiPwd);
    }

    /**
     * Static with a weak reference so a queued message does not keep the fragment reachable; once
     * the fragment is collected the message does nothing.
     */
    private static class MyHandler extends Handler{

        WeakReference<ConnectionWifiSecondFragment> mActivityReference;

        MyHandler(ConnectionWifiSecondFragment fragment){
            mActivityReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg){
            ConnectionWifiSecondFragment fragment = mActivityReference.get();
            if (fragment != null) {
                // The binding's unbind sets this field to null, so a message delivered after that
                // returns without touching a view.
                if (fragment.editWifiPwd == null){
                    return;
                }
                fragment.editWifiPwd.setFocusable(true);
                fragment.editWifiPwd.setFocusableInTouchMode(true);
                fragment.editWifiPwd.setSelection(0);
                KeyBoardUtil.showKeyboard(fragment.editWifiPwd);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        connectionWifiActivity.setToolBarTitle(connectionWifiActivity.getString(R.string.connection_wifi_first_title));
    }
}
