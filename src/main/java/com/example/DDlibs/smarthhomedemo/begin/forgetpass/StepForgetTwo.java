/*
 * Second forgot-password step: the user requests an SMS code, then enters it along with a new
 * password typed twice. The get-code button calls getCode, and its success callback starts a
 * countdown in MyHandler that keeps the button disabled. doNext sends the number, code and
 * password to resetPass; its success callback reports the number back to the caller and finishes
 * the activity. validate must run before doNext, because only validate fills randCode and pass.
 */
package com.example.DDlibs.smarthhomedemo.begin.forgetpass;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.ForgetPassActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetCodeView;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegistPassView;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.velrovel.commom.network.JSONMessage;

import java.lang.ref.WeakReference;

/**
 * 忘记密码流程第二步，验证码+新密码
 */
public class StepForgetTwo extends ForgetpassStep implements GetCodeView, RegistPassView, LoginView {


    private EditText editCode;
    private EditText editPass;
    private EditText editPass1;
    private String randCode;
    private String pass;
    private BeginPresenterImp beginPresenterImp;
    private Button btnGetCode;
    private final String TAG = "StepForgetTwo";
    /**
     * Seconds left before resending is allowed, counted down by MyHandler.
     */
    private int mReSendTime = 60;
    /**
     * Field initializers run after the super constructor, and so after initViews, so this handler
     * does not exist while initViews runs. Fields assigned in initViews must have no initializer,
     * or the initializer would overwrite the value set there.
     */
    private MyHandler myHandler = new MyHandler(this);

    public StepForgetTwo(ForgetPassActivity activity, View mContentRootView) {
        super(activity, mContentRootView);
    }


    @Override
    public void initViews() {
        editCode = (EditText) findViewById(R.id.forget_verify);
        editPass = (EditText) findViewById(R.id.forget_pass);
        editPass1 = (EditText) findViewById(R.id.forget_pass1);
        btnGetCode = (Button) findViewById(R.id.getcode);
        beginPresenterImp = new BeginPresenterImp();
        beginPresenterImp.attachView(this);

        //重新发送验证码
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showLoading(R.string.waiting);
                // Requests a code for the country code plus number, with the purpose string
                // "uppwd". Loading stays up until getCodeSuccess or getCodeFail dismisses it.
                beginPresenterImp.getCode(mActivity, mActivity.countryCode+mActivity.numArray[0], "uppwd");
            }
        });
    }

    @Override
    public void LoginViewSuccess(JSONMessage message) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void LoginViewFail(JSONMessage message) {
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error), message.getMsg());
    }

    @Override
    public boolean validate() {
        randCode = editCode.getText().toString();
        if (StringUtils.isEmpty(randCode)) {
            mActivity.showErrorDialog(null, mActivity.getString(R.string.forget_code_notnull));
            return false;
        }
        pass = editPass.getText().toString();
        // The password must be 8 to 16 ASCII letters or digits, and neither all digits nor all
        // letters. "abc12345" passes. "12345678" and "abcdefgh" fail, and "abc_1234" fails because
        // of the underscore.
        if (!pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            mActivity.showErrorDialog(null, mActivity.getString(R.string.pwd_rule6));
            return false;
        }
        String pass1 = editPass1.getText().toString();
        if (!pass.equals(pass1)) {
            mActivity.showErrorDialog(null, mActivity.getString(R.string.pwd_diffrence));
            return false;
        }
        return true;
    }

    @Override
    public void getCodeSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        // Starts the countdown at once; see MyHandler.
        myHandler.sendEmptyMessage(0);
        mActivity.showErrorDialog(null,mActivity.getString(R.string.regist_code_hassend));
    }

    @Override
    public void getCodeFail(JSONMessage msg) {
        mActivity.dismissLoading();
        String message = (msg==null)?mContext.getString(R.string.forget_code_failed):msg.getMsg();
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error),message);
    }

    @Override
    public void registPassSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        Toast.makeText(mContext, mContext.getString(R.string.forget_reset_success), Toast.LENGTH_LONG).show();
        Intent data = new Intent();
        data.putExtra("phone",mActivity.numArray[0]);
        // Result code 1 returns the number without the country code to the login screen.
        mActivity.setResult(1,data);
        mActivity.finish();
    }

    @Override
    public void registPassFail(JSONMessage msg) {
        mActivity.dismissLoading();
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error), msg.getMsg());
    }

    @Override
    public void doNext() {
        mActivity.showLoading(R.string.waiting);

        // Unlike getCode, this call passes the country code and the number as separate arguments.
        beginPresenterImp.resetPass(mActivity, mActivity.countryCode, mActivity.numArray[0], pass, randCode);
    }

    /**
     * Static, so it holds no implicit reference to the step. The weak reference lets the step be
     * collected while delayed messages are still queued, and a message that arrives after that is
     * ignored.
     */
    static class MyHandler extends Handler {
        WeakReference<StepForgetTwo> mActivityReference;

        MyHandler(StepForgetTwo activity) {
            mActivityReference = new WeakReference<StepForgetTwo>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final StepForgetTwo activity = mActivityReference.get();
            if (activity != null) {
                // Each tick lowers the count and reposts itself one second later, so the button
                // shows 59 down to 1. The tick that finds 1 resets the count to 60 and re-enables
                // the button, about 59 seconds after the first message.
                if (activity.mReSendTime > 1) {
                    activity.mReSendTime--;
                    activity.btnGetCode.setEnabled(false);
                    activity.btnGetCode.setText("重发(" + activity.mReSendTime + ")");
                    activity.myHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    activity.mReSendTime = 60;
                    activity.btnGetCode.setEnabled(true);
                    activity.btnGetCode.setText("重发");
                }
            }
        }
    }
}
