/*
 * Sets up app-wide services when the process starts and tracks activities for the rest of its
 * life. onCreate stores the singleton, initializes xUtils, and starts Bugly crash reporting and
 * camera setup only when a stored privacy flag is set. It then creates the HTTP manager and
 * registers this object as its own activity lifecycle callback. The callbacks count started
 * activities so that a BackBus event is posted when the app enters the foreground or background,
 * and they keep a weak reference to the latest resumed activity. getResources pins the font scale
 * to 1 so the system font-size setting does not change text size.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.example.DDlibs.smarthhomedemo.event.BackBus;
import com.example.DDlibs.smarthhomedemo.utils.DeviceUtil;
import com.example.DDlibs.smarthhomedemo.utils.MyHttpManager;
import com.example.DDlibs.smarthhomedemo.utils.SPUtils;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.velrovel.commom.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class SmartHomeApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "SmartHomeApplication";
    /**
     * Set in onCreate, so it is null for any static caller that runs before the application object
     * is created.
     */
    private static SmartHomeApplication application;
    /**
     * The reference is weak so a resumed activity can still be collected after it is destroyed;
     * getCurActivity may then return null.
     */
    private WeakReference<Activity> mCurrentActivity;//声明一个当前Activity的弱引用
    private Map<String, Integer> securityDeviceMap = new HashMap<String, Integer>();// 安防设备

    /**
     * Becomes true only when onCreate finds the privacy flag set and initializes the camera; it
     * stays false otherwise.
     */
    public static boolean initCamera = false;

    public static SmartHomeApplication getApplication() {
        return application;
    }

    static {
        //经典简体中文
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉刷新数据...";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即刷新...";
        ClassicsHeader.REFRESH_HEADER_FINISH = "刷新完成";
        ClassicsHeader.REFRESH_HEADER_FAILED = "刷新失败";
    }

    /**
     * Counts activities that have started but not yet stopped. Example: A starts (0→1, posts
     * started), B starts (1→2), A stops (2→1), B stops (1→0, posts stopped). Only the first start
     * and the last stop post events.
     */
    private int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        x.Ext.init(this);
        LogUtil.e(TAG, "---SmartHomeApplication---onCreate---");
        // The flag is read with a default of false, so on a fresh install onCreate skips Bugly and
        // camera setup until the flag has been stored as true.
        boolean isAgreedPactStatus = (boolean) SPUtils.get("agree_privacy", false);
        if (isAgreedPactStatus) {
            //初始化异常捕获平台 腾讯的Bugly
            initBugly();
            DeviceUtil.initVideoCamrea(this);
            initCamera = true;
        }

        //实例化网络框架
        MyHttpManager.registerInstance();
        // Registering itself sends every activity's lifecycle through the counter and the
        // current-activity reference below.
        registerActivityLifecycleCallbacks(this);
    }

    public void initBugly() {
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        // Stays null if the package lookup throws, and Bugly is then given a null version.
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 设置 App 的包名
        strategy.setAppPackageName(packageName);
        // 设置 App 的版本号
        strategy.setAppVersion(versionName);
        // 初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the change from zero started activities posts, which marks the app coming to the
        // foreground.
        if (count == 0) {
            BackBus backBus = new BackBus();
            backBus.setStatus("onActivityStarted");
            EventBus.getDefault().post(backBus);
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Replaced on every resume, so it points at the most recently resumed activity even after
        // that activity pauses.
        mCurrentActivity = new WeakReference<>(activity);
        Log.e(TAG, "mCurrentActivity------" + mCurrentActivity.get().toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes before the test, so the post fires exactly when the last started
        // activity stops.
        count--;
        if (count == 0) {
            BackBus backBus = new BackBus();
            backBus.setStatus("onActivityStopped");
            EventBus.getDefault().post(backBus);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public Activity getCurActivity() {
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    /**
     * 监听系统字体大小变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //非默认值
        if (newConfig.fontScale != 1) {
            // The returned Resources is discarded. The call is made only so that getResources
            // resets fontScale to 1 before the superclass handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //非默认值
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1; //设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Map<String, Integer> getSecurityDeviceMap() {
        return securityDeviceMap;
    }

    public void setSecurityDeviceMap(Map<String, Integer> securityDeviceMap) {
        // Swaps in the caller's map object rather than copying its entries, so later changes to
        // that map show through getSecurityDeviceMap.
        this.securityDeviceMap = securityDeviceMap;
    }


}
