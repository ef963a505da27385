/*
 * Tracks the app's open activities in one static stack so screens can be finished one at a time,
 * by class, all at once, or all except login screens; it also exits the app, checks whether a
 * service is running and runs the logout sequence. Activities enter only through addActivity,
 * which creates the stack on first use, so the other stack methods expect at least one addActivity
 * call before them. The methods that finish several activities walk a separate copy or collect
 * matches first, and only then change activityStack. loginout ties these together by clearing user
 * state, opening login and finishing every non-login screen.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.DDlibs.smarthhomedemo.adb.IndexDao;
import com.example.DDlibs.smarthhomedemo.begin.LoginActivity;
import com.example.DDlibs.smarthhomedemo.main.MainDevicesFragment;
import com.velrovel.commom.service.P2PCallbackService;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.List;
import java.util.Stack;

public class AppManagerUtil {
    /**
     * Shared by every caller because it is static; the most recently added activity sits at the
     * top (last element).
     */
    private static Stack<Activity> activityStack;
    private static AppManagerUtil instance;

    /**
     * 防止类被实例化
     */
    private AppManagerUtil() {

    }

    /**
     * 单例模式中获取唯一的 AppManager 实例
     */
    public static AppManagerUtil getAppManager() {
        // Double-checked creation: the unsynchronized test skips the lock once the instance
        // exists, and the second test inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            System.out.println("====AppManager====new instance...");
            synchronized (AppManagerUtil.class) {
                if (instance == null) {
                    instance = new AppManagerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 添加 Activity 到堆栈中
     */
    public void addActivity(Activity activity) {
        // Lazy creation: the stack exists only after the first addActivity call.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前栈顶的 Activity，即当前显示的 Activity
     */
    public Activity currentActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 将堆栈中的最后一个 Activity 清除
     */
    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 将指定的 Activity 清除出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Drops the reference before finishing, so the stack stops listing the activity right
            // away.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 从堆栈中删除指定 Activity,数据利用 finish来处理的
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Unlike finishActivity, this only forgets the activity and does not call finish on
            // it.
            activityStack.remove(activity);
        }
    }

    /**
     * 判断指定的 Activity 是否存在于堆栈中
     */
    public static boolean activityIsOpen(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Compares the exact runtime class, so subclasses of cls do not match.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据类名，将指定的 Activity 清除出堆栈
     */
    public static void finishActivity(Class<?> cls) {
        try {
            // Matches are gathered in dList and removed after the loop, because removing from
            // activityStack inside the for-each would throw ConcurrentModificationException.
            // Activities that are already finishing are skipped and stay in the stack.
            Stack<Activity> dList = new Stack<Activity>();
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                    dList.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(dList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除所有的堆栈中的 Activity
     */
    public static void finishAllActivity() {
        // Iterates a snapshot so that changes to activityStack during the loop cannot disturb the
        // walk.
        Stack<Activity> inStack = new Stack<Activity>();
        inStack.addAll(activityStack);

        try {
            int size = inStack.size();
            for (int i = 0; i < size; i++) {
                if (null != inStack.get(i) && !inStack.get(i).isFinishing()) {
                    inStack.get(i).finish();
                }
            }
            // Empties the stack whether or not each entry needed finishing.
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除所有的堆栈中的 Activity 去掉loginactivity
     */
    public static void finishByLoginActivity() {
        Stack<Activity> inStack = new Stack<Activity>();
        inStack.addAll(activityStack);

        try {
            int size = inStack.size();
            for (int i = 0; i < size; i++) {
                // Login screens are recognized by canonical class name containing "LoginActivity",
                // so any class whose name includes that text is spared.
                if (null != inStack.get(i) && !inStack.get(i).getClass().getCanonicalName().contains("LoginActivity") && !inStack.get(i).isFinishing()) {
                    inStack.get(i).finish();
                }
            }
            // Second pass over the snapshot removes the same non-login entries, plus any nulls,
            // leaving login instances on the stack.
            for (Activity activity : inStack) {
                if (null == activity || !activity.getClass().getCanonicalName().contains("LoginActivity")) {
                    activityStack.remove(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除堆栈中除指定类以外的 Activity
     */
    public void finishAllActivity(Class<?> cls) {
        Stack<Activity> inStack = new Stack<Activity>();
        inStack.addAll(activityStack);
        try {
            int size = inStack.size();
            for (int i = 0; i < size; i++) {
                if (null != inStack.get(i) && !inStack.get(i).isFinishing()) {
                    if (cls != activityStack.get(i).getClass())
                        inStack.get(i).finish();
                }
            }
            for (Activity activity : inStack) {
                // Keeps only entries whose class is exactly cls; everything else, including nulls,
                // leaves the stack.
                if (null == activity || cls != activity.getClass()) {
                    activityStack.remove(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 退出应用程序
     */
    public void AppExit(Context context, Boolean isBackground) {
        try {
            // Finishes every tracked activity first, then asks ActivityManager to kill this
            // package's background processes; any exception is only printed.
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isBackground.booleanValue();
        }
    }

    public static boolean serverIsRunning(Context context, String className) {

        //通过调用ActivityManager的getRunningServices()方法可以获得系统中所有正在运行的service列表
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no practical limit on how many running services are returned.
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo serviceInfo : runningService) {
            String serviceName = serviceInfo.service.getClassName();
            // className must be the fully qualified service class name, because that is what
            // getClassName returns.
            if (className.equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
    public static void loginout(Context context){
        // Logout runs in order: blank the saved password, clear the gateway map, reset
        // MainIndexListVersion to 0, delete IndexDao data, stop the P2P service, open login, then
        // finish the other screens.
        SharedPreferences.Editor editor = SmartSharedPreferences.getSharedPreferencesUser(context).edit();
        editor.putString("passWord", "");
        editor.apply();
        MainDevicesFragment.gateMap.clear();
        SmartSharedPreferences.getSharedPreferencesUser(context).edit().putInt("MainIndexListVersion",0).apply();
        IndexDao.deleteAll(context);
        Intent stopIntent = new Intent(context, P2PCallbackService.class);
        // Setting the package limits the stop request to this app's own P2PCallbackService.
        stopIntent.setPackage(context.getPackageName());
        context.stopService(stopIntent);
        // The username comes from a different preferences store than the password cleared above,
        // so it survives logout and is handed to the login screen.
        String name= SmartSharedPreferences.getSharedPreferences(context).getString("username","");
        LoginActivity.launch(context,name);
        // Login is launched before the stack is cleared, and finishByLoginActivity spares screens
        // named LoginActivity.
        AppManagerUtil.finishByLoginActivity();
    }
}
