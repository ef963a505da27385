/*
 * Base screen for the app's activities. onCreate inflates the subclass layout from getLayoutId()
 * and reads the device that launch() passed as an intent extra. It then binds views, registers
 * with EventBus if asked, wires the shared toolbar and a half-second timer, and only then calls
 * initData(). Subclasses change behaviour through the overridable flags getUseEventBus,
 * getUseGlobalToolBar, isShowBacking and isShowClose, and through the countDownFinish hook. The
 * device bean from the extra is what sendCmd addresses, so commands go to the gateway it names.
 * onDestroy undoes the binding, timer, EventBus registration and activity-manager entry made in
 * onCreate.
 */
package com.example.DDlibs.smarthhomedemo.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.CustomDialog;
import com.example.DDlibs.smarthhomedemo.event.BaseEvent;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.SettingPresenterImp;
import com.example.DDlibs.smarthhomedemo.utils.AppManagerUtil;
import com.example.DDlibs.smarthhomedemo.utils.DensityUtil;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;
import com.velrovel.commom.bean.IndexDeviceBean;
import com.welroLix.util.XLinkHelper;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends LoadActivity {


    private TextView         statusView;
    /**
     * True while no countdown is running; callers read it through isCountDownFinish().
     */
    private boolean          mCountDownFinish        = true;
    private CountDownTimer   mCountDownTimer;
    private TextView         mToolbarTitle;
    private SettingPresenterImp setPresenterImp;

    protected Unbinder    unbinder;
    protected Window      window;
    public View           layoutView;
    /**
     * Device this screen works on, read from the RESULT_LISTBEAN extra in onCreate; it is null
     * when the activity was started without that extra.
     */
    public IndexDeviceBean.ResultListBean mResultListBean;

    public static final String RESULT_LISTBEAN="resultListBean";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPresenterImp = new SettingPresenterImp();
        // The inflated root is kept in layoutView and set as content before ButterKnife.bind,
        // because binding looks its views up in the content that is already set.
        ViewGroup viewGroup = (ViewGroup) View.inflate(this, getLayoutId(), null);
        layoutView=viewGroup;
        mResultListBean= (IndexDeviceBean.ResultListBean) getIntent().getSerializableExtra(RESULT_LISTBEAN);
        setContentView(viewGroup);
        unbinder = ButterKnife.bind(this);

        // isRegistered is checked so the instance is never registered twice; getUseEventBus() must
        // give the same answer here and in onDestroy for the unregister to match.
        if (getUseEventBus() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (getUseGlobalToolBar()) {
            initCustomToolbar();
        }
        StatusBarUtil.fullScreen(this);
        // One timer per activity. It stays idle until startCountDown(), runs 500 ms, then onFinish
        // sets mCountDownFinish back to true and calls the countDownFinish() hook.
        if (mCountDownTimer == null)
            mCountDownTimer = new CountDownTimer(500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCountDownFinish = false;
                }

                @Override
                public void onFinish() {
                    mCountDownFinish = true;
                    countDownFinish();
                }
            };
        // initData runs last, so subclasses can rely on the bound views, the toolbar and the timer
        // already existing.
        initData();
        AppManagerUtil.getAppManager().addActivity(this);
    }



    /**
     * Starts clazz with the device stored under RESULT_LISTBEAN, which the target's onCreate reads
     * back into mResultListBean.
     */
    public static void launch(Context context, IndexDeviceBean.ResultListBean mResultListBean,Class<?> clazz){
        Intent intent=new Intent(context,clazz);
        intent.putExtra(RESULT_LISTBEAN,mResultListBean);
        context.startActivity(intent);
    }


    /**
     * 添加操作记录到服务器
     */

    public void addRecord(String contelt,String type){
        // Passes this activity, contelt and type to the presenter created in onCreate, so it must
        // not be called before onCreate.
        setPresenterImp.addRecord(this,contelt,type);
    }

    protected abstract int getLayoutId();


    protected abstract void initData();

    protected boolean getUseEventBus() {
        return false;
    }

    /**
     * 发送命令
     * @param order 命令语句
     */
    public void sendCmd(String order) {
        //发送命令
        String cmd = "=" + mResultListBean.getDevice_uid() + "," + order + "#";
        // The frame is "=" + device uid + "," + order + "#", so device "A1" with order "ON" gives
        // "=A1,ON#". It is sent as bytes to the bean's gateway uid, and mResultListBean must be
        // non-null.
        Log.e("TAG", "131----sendCmd: "+cmd );
        XLinkHelper.getIntance().postXLinkByteMessage(mResultListBean.getGateway_uid(),cmd.getBytes());
    }

    protected boolean getUseGlobalToolBar() {
        return true;
    }

    /**
     * 调整StatusBar高度的paddingTop
     */
    public void setBarPadding(View v){
        // Below API 19 a fixed 8 dp top padding is used; otherwise the top padding equals
        // StatusBarUtil's status-bar height. Left, right and bottom padding are kept as they were.
        if (Build.VERSION.SDK_INT < 19){
            v.setPadding(v.getPaddingLeft(), DensityUtil.dip2px(this, 8), v.getPaddingRight(), v.getPaddingBottom());
        }else {
            v.setPadding(v.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(this), v.getPaddingRight(), v.getPaddingBottom());
        }
    }

    /**
     * Click listener that drops clicks arriving within MIN_CLICK_DELAY_TIME ms of the last
     * accepted one; as an inner class, each instance holds this activity.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        public final static int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View view) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Ignored clicks do not move lastClickTime. Clicks at T, T+600 and T+1200 run
            // onNoDoubleClick for T and T+1200 only, since 600 is not above 1000 but 1200 is. The
            // first click passes because lastClickTime starts at 0.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(view);
            }
        }

        protected abstract void onNoDoubleClick(View view);
    }

    private Toolbar mToolbar;


    /**
     * Looks up R.id.toolbar and R.id.toolbar_title in the bound layout, and either may be missing.
     * When the title view exists it shows the activity title, and the action bar's own title is
     * turned off so it is not drawn twice.
     */
    private void initCustomToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        if (mToolbar != null)
            setSupportActionBar(mToolbar);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Back and close buttons are set up only when initCustomToolbar found a toolbar. Layouts
        // without one, or subclasses that turn the global toolbar off, skip them.
        if (getToolbar() != null) {
            showBack(isShowBacking());
            showClose(isShowClose());
        }
    }

    public void setToolBarTitle(CharSequence title) {
        if (mToolbarTitle != null)
            mToolbarTitle.setText(title);
        else {
            // Without a toolbar_title view the title goes on the Toolbar itself, which must then
            // exist, and the toolbar is installed again as the action bar.
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * 返回当前的toolbar
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 子类根据需要自行修改toolbar显示或者隐藏
     * 重写该方法即可
     */
    protected boolean isShowBacking() {
        return true;
    }

    /**
     * 子类根据需要自行修改toolbar显示或者隐藏
     * 重写该方法即可
     */
    protected boolean isShowClose() {
        return false;
    }

    protected void showBack(boolean isShow) {
       // The visibility flag only decides whether the button shows; the click handler is attached
       // either way and calls onBackPressed, just as the close button does.
       TextView back = (TextView) findViewById(R.id.home_back);
        if (back == null)
            return;
        back.setVisibility(isShow ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected void showClose(boolean isShow) {
        TextView close = (TextView) findViewById(R.id.text_close);
        if (close == null)
            return;
        close.setVisibility(isShow ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showToastLong(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showToastLong(int textId) {
        Toast.makeText(this, getString(textId), Toast.LENGTH_LONG).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the String overloads, this passes the resource id straight to Toast.makeText, which
     * resolves it.
     */
    public void showToast(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }


    /**
     * 发送EventBus消息
     *
     * @param event 继承于BaseEvent的子类对象
     */
    public final <EVENT extends BaseEvent> void postEventMessage(EVENT event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 发送EventBus的Sticky消息
     *
     * @param event 继承于BaseEvent的子类对象
     */
    public final <EVENT extends BaseEvent> void postStickyEventMessage(EVENT event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // The flag is cleared before start so isCountDownFinish() reads false at once; the timer
        // is built in onCreate, so this needs onCreate to have run.
        mCountDownFinish = false;
        mCountDownTimer.start();
    }

    /**
     * 结束倒计时
     */
    public void finishCountDown() {
        // Cancelling does not run onFinish, so countDownFinish() is not called when the countdown
        // is stopped this way.
        mCountDownTimer.cancel();
        mCountDownFinish = true;
    }

    /**
     * 获取倒计时是否结束
     *
     * @return boolean
     */
    public boolean isCountDownFinish() {
        return mCountDownFinish;
    }

    /**
     * 倒计时结束
     */
    public void countDownFinish() {
    }


    @Override
    protected void onDestroy() {
        // Undoes onCreate before super.onDestroy. It unbinds views and stops the timer so onFinish
        // cannot fire on a destroyed activity. It also unregisters from EventBus when
        // getUseEventBus() is true and removes the AppManagerUtil entry added in onCreate.
        if (unbinder != null)
            unbinder.unbind();
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (getUseEventBus() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        AppManagerUtil.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    //设置界面布局的时候，设置全屏属性
    public void setWindow(int screenWidth) {
    }

    //隐藏小键盘
    public void hideShowKeyboard() {
        InputMethodManager ipt = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever view has focus;
        // nothing happens when the input method is not active.
        if (ipt.isActive()) {
            ipt.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Forces fontScale back to 1 so the system font-size setting does not resize text. A user
        // scale of 1.3 is reset to 1, and the resources are updated before being returned.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void getPermission(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // The positive button opens this package's app-details settings page; the negative button
        // finishes the activity.
        builder.setTitle("权限设置")
                .setMessage("应用缺乏相机的权限，是否前往手动授予该权限？")
                .setPositiveButton("前往", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    finish();
                })
                .create();
        builder.show();
    }

    /**
     * 显示错误提示的自定义Dialog
     *
     * @param title
     * @param msg
     */
    public void showErrorDialog(String title, String msg) {
        // A single-button CustomDialog, set up by setSimple, whose positive click only dismisses
        // it.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setPositiveClickListener(() -> {
            dialog.dismiss();
        });
        dialog.setMessage(msg);
        dialog.setDialogTitle(title);

        dialog.setSimple();
        dialog.show();
    }
}
