/*
 * Third registration step: reads a password typed twice, checks its format and that both copies
 * match, then doNext asks the presenter to register the stored number with that password.
 * Registration success only clears the loading indicator, and failure shows the server message.
 * The LoginView success callback records the logged-in flag, opens the main screen and finishes
 * the activity. Its failure callback does nothing.
 */
package com.example.DDlibs.smarthhomedemo.begin.regist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.RegistActivity;
import com.example.DDlibs.smarthhomedemo.main.MainActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.LoginView;
import com.example.DDlibs.smarthhomedemo.mvp.view.RegisterView;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

/**
 * 注册第三步，设置密码
 */
public class StepThree extends RegisterStep implements LoginView,RegisterView {


    private EditText editText;
    private EditText editText1;
    private String pass;
    private BeginPresenterImp beginPresenterImp;
    private final String TAG = "StepThree";
    public StepThree(RegistActivity activity, View mContentRootView) {
        super(activity, mContentRootView);
    }

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.regist_done);
        editText1 = (EditText) findViewById(R.id.regist_done1);
        beginPresenterImp = new BeginPresenterImp();
        beginPresenterImp.attachView(this);

    }

    @Override
    public void LoginViewSuccess(JSONMessage message) {
        // Logged in as from the login screen, so a forced offline finds the flag set.
        SmartSharedPreferences.getSharedPreferencesUser(mContext).edit().putBoolean("login", true).apply();
        // Starts the main screen from the step's context, then finishes the registration activity
        // so it is removed from the back stack.
        Intent intent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void LoginViewFail(JSONMessage message) {
    }

    @Override
    public boolean validate() {

        pass = editText.getText().toString();
        // Accepts 8 to 16 letters or digits that mix both kinds, e.g. "pass1234". "12345678" and
        // "password" fail. The match check runs only once the format passes.
        if(!pass.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
            mActivity.showErrorDialog(null,mActivity.getString(R.string.pwd_rule6));
            return false;
        }else{
            String pass1 = editText1.getText().toString();
            if (!pass.equals(pass1)){
                mActivity.showErrorDialog(null,mActivity.getString(R.string.pwd_diffrence));
                return false;
            }
        }

        return true;
    }

    @Override
    public void doNext() {
        mActivity.showLoading(R.string.waiting);
        // Uses pass as set by validate, so validate must have run first. The country code and
        // number go as separate arguments.
        beginPresenterImp.toRegist(mActivity,mActivity.countryCode,mActivity.numArray[0],pass);
    }

    @Override
    public void RegisterViewSuccess(JSONMessage message) {
        mActivity.dismissLoading();
    }

    @Override
    public void RegisterViewFail(JSONMessage message) {
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error),message.getMsg());
        mActivity.dismissLoading();
    }
}
