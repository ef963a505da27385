/*
 * Displays the stored username as the phone number and asks for a yes/no confirmation before
 * logging off. On yes, logoff writes that number to the user preferences, removes the session
 * preferences, starts the login screen and then calls AppManagerUtil.finishByLoginActivity.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

/**
 * 注销账号：确认后把当前手机号记为 logoff_phone（LoginActivity 拒绝它登录），退出登录并回到登录页。
 */
public class LogoffActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    protected void initData() {
        // Read once when the screen starts and captured by the listener, so logoff stores the
        // number shown here. It falls back to an empty string when no username is saved.
        final String phone = SmartSharedPreferences.getSharedPreferences(this).getString("username", "");
        ((TextView) findViewById(R.id.logoff_phone)).setText(phone);
        findViewById(R.id.btn_logoff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(LogoffActivity.this)
                        .setMessage(R.string.logoff_confirm)
                        .setNegativeButton(R.string.no, null)
                        .setPositiveButton(R.string.yes, (dialog, which) -> logoff(phone))
                        .show();
            }
        });
    }

    private void logoff(String phone) {
        // Written first, so the number is recorded before the session preferences are removed and
        // before the login screen is opened.
        SmartSharedPreferences.getSharedPreferencesUser(this).edit().putString("logoff_phone", phone).apply();
        SmartSharedPreferences.removeSharedPreferences(this);
        // The login screen is started before finishByLoginActivity runs, and it receives an empty
        // string argument.
        LoginActivity.launch(this, "");
        AppManagerUtil.finishByLoginActivity();
    }
}
