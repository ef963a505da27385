/*
 * Base activity that owns one CustomLoadingDialog, created on first use and reused by every
 * showLoading call. Fragments reach the same dialog through BaseFragment. The activity also
 * exposes the process-wide devices map and can restore the normal status bar on request.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CustomLoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有界面的底层 Activity：加载对话框、状态栏，以及首页设备列表中带接入账号的设备集合。
 */
public class LoadActivity extends AppCompatActivity {

    /**
     * 带接入账号的设备 uid（键和值都是 uid）。MainIndexFragment 每次取到设备列表后重建它，
     * AddCameraActivity 用它判断摄像机是否已添加，所以各界面共用一份。
     */
    public static Map<String, String> devices = new HashMap<>();

    /**
     * Created on the first showLoading call and kept for the activity's life; onDestroy dismisses
     * it.
     */
    private CustomLoadingDialog loadingDialog;

    /**
     * Returns the shared static map itself, not a copy for this activity.
     */
    public Map<String, String> getDevices() {
        return devices;
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showLoading(String message) {
        showLoading(message, false);
    }

    /**
     * 显示加载对话框；已显示时只更新文字。cancelable 为 true 时可用返回键关闭。
     */
    public void showLoading(String message, boolean cancelable) {
        // Showing a dialog for a finishing activity can fail with a bad window token, so the call
        // is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        // Cancelable is applied on every call, so a later call with false makes a dialog that is
        // already showing non-cancelable again.
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 文字控件在第一次 show() 之后才存在
        loadingDialog.setMessage(message);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 恢复普通状态栏（取消 StatusBarUtil.fullScreen 的全屏效果），底色为 colorPrimaryDark。
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so that its window is not leaked.
        dismissLoading();
        super.onDestroy();
    }
}
