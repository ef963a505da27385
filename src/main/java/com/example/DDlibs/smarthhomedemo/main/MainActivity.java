/*
 * Main screen: a four-page ViewPager over MainIndexFragment, MainScentFragment, SecurityFragment
 * and MainMyFragment, driven by four tab views. onCreate starts P2PCallbackService and
 * BridgeService, registers for EventBus and a runtime push receiver, binds views and builds the
 * pages; onDestroy undoes the registrations and the binding. A tab click sets the pager's current
 * item, and the page listener then calls setIndex to mark the tab and switch the status bar style
 * around the security page. checkVersion asks the server for a newer version and, on code 2, shows
 * a dialog whose buttons read the force flag.
 */
package com.example.DDlibs.smarthhomedemo.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.VersionBean;
import com.example.DDlibs.smarthhomedemo.common.LoadActivity;
import com.example.DDlibs.smarthhomedemo.common.SmartHomeApplication;
import com.example.DDlibs.smarthhomedemo.receiver.SmartJPushReceiver;
import com.example.DDlibs.smarthhomedemo.update.UpdateHelper;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.DeviceUtil;
import com.example.DDlibs.smarthhomedemo.utils.FileUtils;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;
import com.weldevo.demo.BridgeService;
import com.velrovel.commom.bean.LoginOut;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.service.P2PCallbackService;
import com.velrovel.commom.sharedpreferences.CommonSharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends LoadActivity {

    public static final String TAG = "MainActivity";

    private SectionsPagerAdapter mainPagerAdapter;
    private MainScentFragment mainScentFragment;
    private long mPressTime = 0;
    private MainIndexFragment mainIndexFragment;
    private MainMyFragment mainMyFragment;
    private Fragment isFragment;

    /**
     * Each tab only moves the pager; highlighting happens in setIndex via onPageSelected. Indexes
     * follow the fragment list order, so item_security maps to 2 and item_me to 3.
     */
    @OnClick(R.id.item_main)
    public void select1(View view) {
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.item_sence)
    public void select2(View view) {
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.item_security)
    public void select3(View view) {
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.item_me)
    public void select4(View view) {
        viewPager.setCurrentItem(3);
    }

    @BindView(R.id.item_main)
    View item_main;
    @BindView(R.id.item_sence)
    View item_sence;
    @BindView(R.id.item_me)
    View item_me;
    @BindView(R.id.item_security)
    View item_security;

    @BindView(R.id.container)
    ViewPager viewPager;

    protected Unbinder unbinder;
    /**
     * Page selected before the current change; it starts at 0, matching the first page shown.
     */
    private int lastIndex;

    protected Window window;

    /**
     * Shared page list: position 0 MainIndexFragment, 1 MainScentFragment, 2 SecurityFragment, 3
     * MainMyFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * 选中项改变
     *
     * @param selectItem 当前选中项
     */
    private void setIndex(int selectItem) {
        // All four tabs are cleared before one is set, so an index outside 0 to 3 leaves none
        // selected.
        item_main.setSelected(false);
        item_sence.setSelected(false);
        item_me.setSelected(false);
        item_security.setSelected(false);
        switch (selectItem) {
            case 0:
                item_main.setSelected(true);
                break;
            case 1:
                item_sence.setSelected(true);
                break;
            case 2:
                item_security.setSelected(true);
                break;
            case 3:
                item_me.setSelected(true);
                break;
            default:
                break;
        }
        // The status bar changes only when crossing page 2. Leaving it (2 to 0) calls fullScreen,
        // entering it (1 to 2) calls initStatusBar, and moves such as 0 to 1 or 2 to 2 change
        // nothing.
        if (lastIndex == 2) {
            if (selectItem != lastIndex) {
                StatusBarUtil.fullScreen(this);
            }
        } else {
            if (selectItem == 2) {
                initStatusBar();
            }
        }
        this.lastIndex = selectItem;
    }

    public void initFragment() {
        mainIndexFragment = new MainIndexFragment();
        mainScentFragment = new MainScentFragment();
        mainMyFragment = new MainMyFragment();

        // Clearing first keeps the list at four pages if this method runs again.
        fragments.clear();
        fragments.add(mainIndexFragment);
        fragments.add(mainScentFragment);
        fragments.add(new SecurityFragment());
        fragments.add(mainMyFragment);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        mainPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 4 is above the 3 other pages, so no page is destroyed while swiping and each
        // fragment keeps its state.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // ViewPager does not report the initial page through onPageSelected, which is why onCreate
        // marks item_main itself.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private SmartJPushReceiver smartJPushReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The first page is not the security page, so the screen starts full-screen, the state
        // setIndex expects while lastIndex is 0.
        StatusBarUtil.fullScreen(this);
        Intent intent = new Intent(this, P2PCallbackService.class);
        Intent intent1 = new Intent();
        intent1.setClass(this, BridgeService.class);
        // Both services are started on every onCreate; starting a service that is already running
        // does not create a second instance.
        startService(intent);
        startService(intent1);
        // Matched by unregister in onDestroy; without it onEvent never receives LoginOut.
        EventBus.getDefault().register(this);
        AppManagerUtil.getAppManager().addActivity(this);
        // Binding must come before initFragment, which uses viewPager, and before item_main is
        // used below.
        unbinder = ButterKnife.bind(this);
        initFragment();
        new UpdateHelper(this).checkVersion(false);
        item_main.setSelected(true);

        //动态注册广播
        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("cn.jpush.android.intent.REGISTRATION");
        ifilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        ifilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        ifilter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        ifilter.addAction("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK");
        ifilter.addAction("cn.jpush.android.intent.CONNECTION");
        ifilter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY");

        smartJPushReceiver = new SmartJPushReceiver();
        // Registered at runtime, so it receives these actions only while this activity exists;
        // onDestroy unregisters it.
        registerReceiver(smartJPushReceiver, ifilter);
        // Camera setup runs only while SmartHomeApplication.initCamera is false.
        if (!SmartHomeApplication.initCamera) {
            DeviceUtil.initVideoCamrea(MainActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the home screen instead of finishing, so the activity stays alive;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismissing the update dialog avoids leaking its window after the activity is gone.
        if (builder != null) {
            builder.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on onCreate having completed.
        unregisterReceiver(smartJPushReceiver);
    }

    /**
     * Runs on the main thread whenever a LoginOut event is posted, and opens MainOfflineActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginOut loginOut) {
        MainOfflineActivity.launch(this);
    }

    /**
     * Posts now_version and app_type to the version endpoint through the shared request queue.
     * Response code 2 is parsed into a VersionBean and shown as the update dialog; any other code
     * only logs.
     */
    protected void checkVersion(String now_version) {
        Map<String, String> map = new HashMap<>();
        map.put("now_version", now_version);
        map.put("app_type", "29");

        AuthorPostRequest mAuthorPostRequest = new AuthorPostRequest(MainActivity.this, "https://api.vendor.example:8443/alarm/get_version",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // Errors while parsing or building the dialog, such as a non-numeric file
                        // size, are caught and only logged, so no dialog appears.
                        try {
                            if (response.getCode() == 2) {
                                Log.i(TAG, "有更新版本");
                                VersionBean versionBean = JSON.parseObject(response.getData(), VersionBean.class);
                                showDownloadDialogNew(versionBean);

                            } else {
                                Log.i(TAG, "已是最新版本");
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged, with no retry.
                Log.i(TAG, "onErrorResponse: " + error.getMessage());
            }
        }, map, "1");
        SingleRequestQueue.getInstance(MainActivity.this).addQueue(mAuthorPostRequest);

    }

    /**
     * The current update dialog, shared by its button listeners, mHandler and onDestroy.
     */
    private Dialog builder;
    private ProgressBar download_progress_bar;
    private TextView text_progress;
    /**
     * Percentage shown by message 11001.
     */
    private int progress;
    /**
     * Force flag of the offered version: 1 makes cancelling, or message 11002, finish every
     * activity; 0 lets OK simply close the dialog.
     */
    private int mustUpdate;
    /**
     * Message 11001 copies progress into the bar and label, so 42 becomes "42%", but only once the
     * dialog views exist. Message 11002 closes the dialog, drops every pending message and
     * callback, and finishes all activities when the update is forced. Returning true marks each
     * message as handled.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 设置进度条
            if (msg.what == 11001) {
                if (download_progress_bar != null && text_progress != null) {
                    download_progress_bar.setProgress(progress);
                    String rate = progress + "%";
                    text_progress.setText(rate);
                }
            }
            // 关闭更新对话框
            else if (msg.what == 11002) {
                if (builder != null) {
                    builder.dismiss();
                }
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                if (mustUpdate == 1) {
                    // 如果升级选项为强制升级时，关闭app
                    AppManagerUtil.finishAllActivity();
                }
            }
            return true;
        }
    });
    private LinearLayout layout_progress;


    /**
     * 删除旧安装包并重置下载状态
     *
     * @param urlStr
     */
    private void startDownLoadApk(String urlStr) {


        // 安装包保存路径
        String newPath = Environment.getExternalStorageDirectory() + "/Download/" + "DD_HOME_00.apk";
        // 删除掉旧文件
        File file = new File(newPath);
        // Any existing package at this fixed path is removed first.
        if (file.exists()) {
            file.delete();
        }

        // Resets app_abs_name and IS_DOWNLOADING in preference file 0.
        CommonSharedPreferences.putString(MainActivity.this, 0, "app_abs_name", "");
        CommonSharedPreferences.putBoolean(MainActivity.this, 0, "app_abs_name", false);
        CommonSharedPreferences.putBoolean(MainActivity.this, 0, "IS_DOWNLOADING", false);

    }


    private void showDownloadDialogNew(VersionBean versionBean) {

        // A null bean shows nothing and leaves builder unchanged.
        if (versionBean == null) {
            return;
        }
        Context context = MainActivity.this;
        builder = new Dialog(context, R.style.dialog_with_alpha);
        View view = View.inflate(context, R.layout.dialog_update_version, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(view, params);

        // 安装包大小、版本号、更新内容以及确定和取消按钮
        TextView tv_package_size = (TextView) view.findViewById(R.id.tv_package_size);
        TextView tv_version = (TextView) view.findViewById(R.id.text_version);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_ok = (TextView) view.findViewById(R.id.btn_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        RelativeLayout layout_btn = (RelativeLayout) view.findViewById(R.id.layout_btn);
        layout_progress = (LinearLayout) view.findViewById(R.id.layout_progress);
        download_progress_bar = (ProgressBar) view.findViewById(R.id.download_progress_bar);
        text_progress = (TextView) view.findViewById(R.id.text_progress);

        // Each text is filled only when its field is non-empty; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(versionBean.getVersion())) {
            tv_version.setText(getString(R.string.update_new_version) + versionBean.getVersion());
        }
        if (!TextUtils.isEmpty(versionBean.getFile_size())) {
            // Long.valueOf throws NumberFormatException for a non-numeric size. The exception
            // reaches the catch in checkVersion's listener before show is called, so no dialog is
            // displayed.
            tv_package_size.setText(getString(R.string.update_size)
                    + FileUtils.formatFileSizeToMB(Long.valueOf(versionBean.getFile_size())));
        }
        if (!TextUtils.isEmpty(versionBean.getUpgradeContent())) {
            // Literal backslash-n pairs from the server become line breaks, so a\nb written with a
            // real backslash shows as two lines.
            tv_content.setText(getString(R.string.update_what) + "\n" + versionBean.getUpgradeContent().replace("\\n", "\n"));
        }
        mustUpdate = versionBean.getForce_flag();

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On a forced update the dialog stays open, with the progress area in place of the
                // buttons, and the user can no longer close it. On an optional update the dialog
                // is dismissed. Both cases then call startDownLoadApk.
                if (mustUpdate == 1) {
                    layout_progress.setVisibility(View.VISIBLE);
                    layout_btn.setVisibility(View.GONE);
                } else {
                    layout_progress.setVisibility(View.GONE);
                    layout_btn.setVisibility(View.VISIBLE);
                }
                if (mustUpdate == 0) {
                    if (builder != null) {
                        builder.dismiss();
                    }
                }
                startDownLoadApk(versionBean.getUrl());
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel always dismisses; with a forced update it also finishes every activity.
                builder.dismiss();
                if (mustUpdate == 1) {
                    // 如果升级选项为强制升级时，关闭app
                    AppManagerUtil.finishAllActivity();
                }
            }
        });

        // The dialog is not cancelable, so back or a touch outside cannot close it; only the
        // buttons can.
        builder.setCancelable(false);
        builder.show();
    }



    /**
     * Pager adapter over the list given to it; getItem returns that list's existing instances
     * rather than creating new ones.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments;
        private int curUpdatePager;

        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);

            this.fm = fm;

            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) { // 返回POSITION_NONE，刷新时重新创建Fragment
            return POSITION_NONE;
        }
    }

}
