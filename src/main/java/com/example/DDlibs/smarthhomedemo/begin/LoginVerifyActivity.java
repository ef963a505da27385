/*
 * Second login step, where the user enters an SMS code sent to their phone. launch passes phone,
 * prefix and country as extras, and initData reads them and attaches the activity to a presenter
 * as its GetCodeView and SendCodeView. Requesting a code sends prefix plus phone to the presenter;
 * on success MyHandler runs a one-second countdown that disables the resend button. Submitting the
 * code calls loginfromSMS, and a successful reply stores a login flag, posts a LoginVerify event,
 * opens MainActivity and closes this screen.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.LoginVerify;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetCodeView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SendCodeView;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import org.greenrobot.eventbus.EventBus;

public class LoginVerifyActivity extends BaseActivity implements GetCodeView, SendCodeView {
    public static final String TAG = "LoginVerifyActivity";
    private String countryCode;
    private String countryName;
    private String phone;
    private String pass;
    private String randCode;
    /**
     * Created in initData and needed by getCodeSuccess to start the countdown.
     */
    private MyHandler myHandler;
    private BeginPresenterImp beginPresenterImp;
    @BindView(R.id.forget_verify)
    EditText editCode;
    @BindView(R.id.getcode)
    Button btnGetCode;
    /**
     * Seconds left on the resend countdown; MyHandler decrements it and restores 60 when the
     * countdown ends.
     */
    private int mReSendTime = 60;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_back)
    TextView homeBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_verify;
    }

    @Override
    protected void initData() {
        myHandler = new MyHandler();
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.setStatusBarLightMode(this,true);
        toolbar.setBackgroundResource(R.color.white);
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray, 0, 0, 0);
        beginPresenterImp = new BeginPresenterImp();
        // Registers this activity to receive the presenter's get-code and send-code callbacks.
        beginPresenterImp.attachView(this);
        // These keys match the extras written by launch.
        phone = getIntent().getStringExtra("phone");
        countryCode = getIntent().getStringExtra("prefix");
        countryName = getIntent().getStringExtra("country");
    }


    @OnClick(R.id.next)
    public void onLoginClicked(View view) {
        // Trimmed, so input made only of spaces counts as empty and shows the toast.
        String verCode = editCode.getText().toString().trim();
        if (TextUtils.isEmpty(verCode)) {
            showToast(R.string.regist_code_not_null);
            return;
        }
        // The number is the prefix followed directly by the phone; prefix "86" and phone "123"
        // give "86123".
        beginPresenterImp.loginfromSMS(this, countryCode + phone, verCode, "login");
    }

    public static void launch(Context context, String phone, String prefix, String country) {
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("prefix", prefix);
        intent.putExtra("country", country);
        context.startActivity(intent);
    }

    @OnClick(R.id.getcode)
    public void getcode(View view) {
        // Uses the same combined number as the login request, with "login" as the purpose.
        beginPresenterImp.getCode(this, countryCode + phone, "login");
    }

    @Override
    public void getCodeSuccess(JSONMessage jsonMessage) {
        // Message 0 starts the countdown handled by MyHandler.
        myHandler.sendEmptyMessage(0);
    }

    @Override
    public void getCodeFail(JSONMessage jsonMessage) {
        // A toast appears only when the server message is non-empty; a network error hands null.
        if (jsonMessage != null && !TextUtils.isEmpty(jsonMessage.getMsg()))
            showToast(jsonMessage.getMsg());
    }

    @Override
    public void sendCodeSuccess(JSONMessage jsonMessage) {
        addRecord("登录成功", "");
        SharedPreferences sharedPreferences = SmartSharedPreferences.getSharedPreferencesUser(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the login flag in the user preferences; apply writes it in the background.
        editor.putBoolean("login", true);
        editor.apply();
        // Subscribers receive the LoginVerify event before MainActivity starts.
        EventBus.getDefault().post(new LoginVerify());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sendCodeFail(JSONMessage jsonMessage) {
        // A toast appears only when the server message is non-empty.
        if (!TextUtils.isEmpty(jsonMessage.getMsg()))
            showToast(jsonMessage.getMsg());
    }

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, here the thread
     * running initData.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Starting from 60, the first message shows 59 and reschedules; messages continue down
            // to 1, and the one after that resets to 60 and re-enables the button, so it stays
            // disabled for about 59 seconds.
            if (mReSendTime > 1) {
                mReSendTime--;
                // The null check guards against a delayed message arriving after unbind has
                // cleared the button field.
                if (btnGetCode != null) {
                    btnGetCode.setEnabled(false);
                    btnGetCode.setText("重发(" + mReSendTime + ")");
                }
                myHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mReSendTime = 60;
                if (btnGetCode != null) {
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重发");
                }
            }
        }
    }
}
