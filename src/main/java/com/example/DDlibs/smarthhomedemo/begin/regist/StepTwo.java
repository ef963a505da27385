/*
 * Second registration step: the user requests an SMS code for the stored number, enters it, and
 * doNext asks the presenter to check it. The get-code button calls getCode with the purpose
 * "register". Its success callback starts MyHandler's countdown, which keeps the button disabled
 * until the countdown ends. A successful code check advances with an empty string, and a failed
 * one shows the server message.
 */
package com.example.DDlibs.smarthhomedemo.begin.regist;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.RegistActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetCodeView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SendCodeView;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.velrovel.commom.network.JSONMessage;

import java.lang.ref.WeakReference;

/**
 * 注册第二步验证短信验证码
 */
public class StepTwo extends RegisterStep implements GetCodeView, SendCodeView {


    private EditText editText;
    private String randCode;
    private BeginPresenterImp beginPresenterImp;
    private Button btnGetCode;
    private final String TAG = "StepTwo";
    private int mReSendTime = 60;
    /**
     * Created after initViews has run, because field initializers follow the super constructor.
     * Fields assigned in initViews have no initializer, so their values are kept.
     */
    private MyHandler myHandler = new MyHandler(StepTwo.this);

    public StepTwo(RegistActivity activity, View mContentRootView) {
        super(activity, mContentRootView);
    }

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.regist_verify);
        btnGetCode = (Button) findViewById(R.id.getcode);
        beginPresenterImp = new BeginPresenterImp();
        beginPresenterImp.attachView(this);

        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showLoading(R.string.waiting);
                beginPresenterImp.getCode(mActivity, mActivity.countryCode+mActivity.numArray[0], "register");
            }
        });
    }

    @Override
    public boolean validate() {
        // randCode is only assigned here and doNext sends it, so validate must run first.
        randCode = editText.getText().toString();
        if (StringUtils.isEmpty(randCode)) {
            mActivity.showErrorDialog(mActivity.getString(R.string.registe_error),mActivity.getString(R.string.regist_code_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void getCodeSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        // Starts the countdown at once; the first tick shows 59.
        myHandler.sendEmptyMessage(0);
        Toast.makeText(mActivity, mActivity.getString(R.string.regist_code_hassend), Toast.LENGTH_LONG).show();
    }

    @Override
    public void getCodeFail(JSONMessage msg) {
        mActivity.dismissLoading();
        // A non-null failure shows a fixed message rather than the server's. A null one only
        // clears the loading indicator.
        if (msg != null) {
            mActivity.showErrorDialog(mActivity.getString(R.string.registe_error),mActivity.getString(R.string.regist_has_regist));
        }
    }

    @Override
    public void sendCodeSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        if (mOnNextActionListener != null) {
            // Hands on an empty string, whereas step one passes the number.
            mOnNextActionListener.next("");
        }
    }

    @Override
    public void sendCodeFail(JSONMessage msg) {
        mActivity.dismissLoading();
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error), msg.getMsg());
    }

    @Override
    public void doNext() {
        mActivity.showLoading(R.string.waiting);
        // Sends the code with the country-code-prefixed number and the same purpose string as
        // getCode.
        beginPresenterImp.sendCode(mActivity, mActivity.countryCode+mActivity.numArray[0], randCode, "register");
    }

    /**
     * Same countdown as in the forgot-password step. The weak reference means a queued message
     * cannot keep the step alive.
     */
    static class MyHandler extends Handler {
        WeakReference<StepTwo> mActivityReference;

        MyHandler(StepTwo activity) {
            mActivityReference = new WeakReference<StepTwo>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final StepTwo activity = mActivityReference.get();
            if (activity != null) {
                // Counts down from 60: ticks show 59 down to 1, one second apart. The tick that
                // finds 1 resets the count to 60 and re-enables the button.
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
