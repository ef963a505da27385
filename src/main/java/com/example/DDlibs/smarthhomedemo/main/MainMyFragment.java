/*
 * Shows the "My" tab. On initData it pads the header for the status bar, fetches the account from
 * the server to show its phone number, and shows the app's version name. The other methods are
 * click handlers bound through ButterKnife; they open the device, share, settings, camera and help
 * screens or start an update check. The host activity is cached in onAttach and used as the
 * Context for preferences, the request queue and the camera screen, so it must be a MainActivity.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.UserInfoBean;
import com.example.DDlibs.smarthhomedemo.common.BaseFragment;
import com.example.DDlibs.smarthhomedemo.common.AboutActivity;
import com.example.DDlibs.smarthhomedemo.device.thirdDevice.ThirdDevicesListActivity;
import com.example.DDlibs.smarthhomedemo.device.video.AddCameraActivity;
import com.example.DDlibs.smarthhomedemo.share.ShareDeviceActivity;
import com.example.DDlibs.smarthhomedemo.update.UpdateHelper;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainMyFragment extends BaseFragment {
    @BindView(R.id.user_photo)
    ImageView userPhotoView;
    @BindView(R.id.user_name)
    TextView userNameView;
    @BindView(R.id.text_version)
    TextView version;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linearLayout12)
    View layout_2;

    /**
     * Set in onAttach. The cast throws ClassCastException if the host is not a MainActivity.
     */
    private MainActivity mainActivity;
    public static final String TAG = "MainMyFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // layout_2 is bound from linearLayout12 by the generated binding and passed to
        // BaseFragment's setBarPadding.
        setBarPadding(layout_2);
        getUserInfo();
        // The version_code resource is used as a format pattern and filled with getVerName(),
        // which is empty when the package lookup fails.
        version.setText(String.format(getResources().getString(R.string.version_code), getVerName()));
    }

    /**
     * Reads versionName of this app's own package. An empty string is returned if
     * NameNotFoundException is thrown, so the exception never reaches initData.
     */
    public String getVerName() {
        String verName = "";
        try {
            verName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return verName;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 点击第三方触点设备
     */
    @OnClick(R.id.layout_third)
    public void layout_security(View view) {
        Intent intent = new Intent(getActivity(), ThirdDevicesListActivity.class);
        startActivity(intent);
    }


    /**
     * 分享给我的设备
     */
    @OnClick(R.id.layout_share)
    public void layout_share(View view) {
        startActivity(new Intent(getActivity(), ShareDeviceActivity.class));
    }

    /**
     * 应用设置
     */
    @OnClick(R.id.layout_seting)
    public void layout_seting(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * 添加摄像头
     */
    @OnClick(R.id.layout_seting1)
    public void layout_seting1(View view) {
        // Opens the add-camera screen with a fixed JSON string holding ACT, ID, DT and WiFi keys,
        // so the same device data is sent on every click.
        AddCameraActivity.lauch(mainActivity, "{\"ACT\":\"Add\",\"ID\":\"VSTJ597308LPPWP\",\"DT\":\"TS55\",\"WiFi\":\"19\"}");
    }


    /**
     * 帮助
     */
    @OnClick(R.id.layout_help)
    public void onHelpClicked(View view) {
        AboutActivity.launch(getActivity());
    }

    @OnClick(R.id.layout_about)
    public void onAboutClicked(View view) {
        // A new UpdateHelper is built for each click, bound to the current activity.
        UpdateHelper updateHelper = new UpdateHelper(getActivity());
        updateHelper.checkVersion(false);
    }

    /**
     * Posts the stored openid, signed by DDImpConstants.getSign, to the account endpoint through
     * the shared Volley queue. On code 1 the data JSON is parsed into UserInfoBean, and its phone
     * number is shown and saved as username in the user preferences. Any other code blanks the
     * name, and network errors are only logged.
     */
    private void getUserInfo() {
        // Falls back to an empty openid when none is stored, and the request is still sent.
        String openID = SmartSharedPreferences.getSharedPreferencesAuthor(mainActivity).getString("openid", "");//账户openID
        Map<String, String> params = new HashMap<>();
        params.put("openId", openID);
        AuthorPostRequest getUserInfoRequest = new AuthorPostRequest(mainActivity, "https://api.example:8443/api/v1/smartAccount/getAccount",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode() == 1) {
                            UserInfoBean userInfoBean = JSON.parseObject(response.getData(), UserInfoBean.class);
                            String phoneNumber = userInfoBean.getPhoneNumber();
                            // The reply arrives asynchronously, so the null check covers a view
                            // already cleared by the binding's unbind().
                            if (userNameView != null) userNameView.setText(phoneNumber);
                            //最近的登录用户有可能被改变，重新存入用户信息
                            SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(mainActivity);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("username", phoneNumber);
                            editor.apply();
                        } else {
                            if (userNameView != null) userNameView.setText("");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                },
                DDImpConstants.getSign(params), "1");
        // Queues the request and returns at once; the listeners run later with the response.
        SingleRequestQueue.getInstance(mainActivity).addQueue(getUserInfoRequest);
    }

    /**
     * Logs the result code and alias that JPush reports back.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            Log.i(TAG, "gotResult: " + code + "," + alias);
        }
    };
}
