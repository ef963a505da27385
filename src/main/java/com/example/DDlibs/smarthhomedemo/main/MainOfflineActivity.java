/*
 * Shows a logout screen that the user cannot dismiss by touching outside it or by pressing Back.
 * On create it clears the local session. It sets an empty push alias, blanks the saved password,
 * clears the shared gateway map, resets the index list version, deletes index rows and stops the
 * P2P callback service. The login button then opens LoginActivity with the last username and
 * finishes this activity.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.velrovel.commom.service.P2PCallbackService;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.Set;

public class MainOfflineActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_dialog);
        ButterKnife.bind(this);
        // Keeps a touch outside the window from closing the activity, so the session reset above
        // cannot be skipped past.
        setFinishOnTouchOutside(false);
        outWork();
    }

    private void outWork() {
        // Sets an empty JPush alias with tags left null. mAliasCallback does nothing with the
        // result.
        JPushInterface.setAliasAndTags(this, "", null, mAliasCallback);
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("passWord", "");
        editor.apply();
        // gateMap is static on MainDevicesFragment, so clearing it here affects every instance.
        MainDevicesFragment.gateMap.clear();
        //重置首页列表版本
        SmartSharedPreferences.getSharedPreferencesUser(this)
                .edit().putInt("MainIndexListVersion", 0).apply();
        IndexDao.deleteAll(this);

        // setPackage limits the intent to this app's package before stopService.
        Intent iService = new Intent(this, P2PCallbackService.class);
        iService.setPackage(getPackageName());
        stopService(iService);
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        // The username is read from the default SmartSharedPreferences store, while outWork wrote
        // to the user store.
        LoginActivity.launch(MainOfflineActivity.this, SmartSharedPreferences.getSharedPreferences(this).getString("username", ""));
        AppManagerUtil.finishByLoginActivity();
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the screen stays until login is pressed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainOfflineActivity.class);
        // NEW_TASK lets a non-activity Context start this screen. CLEAR_TOP removes activities
        // above an existing instance of it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

        }
    };
}
