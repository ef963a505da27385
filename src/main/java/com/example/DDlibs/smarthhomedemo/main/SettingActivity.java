/*
 * Settings screen whose buttons open feedback, the user policy, the privacy page or account
 * deletion, or sign the user out.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.common.LogoffActivity;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

public class SettingActivity extends BaseActivity {
    private static final String TAG = "SettingActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.faceback_layout)
    public void faceback_layout(View view) {
        startActivity(new Intent(this, FeedBackActivity.class));
    }

    @OnClick(R.id.user_police)
    public void user_police(View view) {
        // PrivateActivity serves both the policy and privacy entries; only the user_police extra
        // set to true tells them apart.
        startActivity(new Intent(this, PrivateActivity.class).putExtra("user_police", true));
    }

    @OnClick(R.id.private_case)
    public void private_case(View view) {
        startActivity(new Intent(this, PrivateActivity.class));
    }

    @OnClick(R.id.btn_out)
    public void onOutClicked(View v) {
        outWork();
    }

    @OnClick(R.id.write_off_layout)
    public void writeOff(View v) {
        startActivity(new Intent(this,LogoffActivity.class ));
    }

    /**
     * Sign-out clears the tokens, openid and saved password, then opens the login screen and
     * finishes the other activities through AppManagerUtil. It also wipes the shared gateway map,
     * the index version and the IndexDao rows, so the next account starts without this user's
     * device data.
     */
    private void outWork() {
        SmartSharedPreferences.loginOut(this);
        SharedPreferences.Editor edit = SmartSharedPreferences.getSharedPreferencesAuthor(this).edit();
        edit.putString("access_token","");
        edit.putString("refresh_token","");
        edit.putString("openid","");
        edit.apply();
        SharedPreferences.Editor editor = SmartSharedPreferences.getSharedPreferencesUser(this).edit();
        editor.putString("passWord", "");
        editor.apply();
        LoginActivity.launch(this, "");
        AppManagerUtil.finishByLoginActivity();
        // gateMap is static and shared with SecurityFragment's status and count logic, so it must
        // be emptied here or stale gateways would carry over.
        MainDevicesFragment.gateMap.clear();
        SmartSharedPreferences.getSharedPreferencesUser(this).edit().putInt("MainIndexListVersion",0).apply();
        IndexDao.deleteAll(this);
        // Adds a record of the sign-out with an empty second value.
        addRecord("退出登录","");
    }
}
