/*
 * First forgot-password step: reads the phone number, rejects an empty one, then asks the
 * presenter about that number. The presenter answers through the isPhoneNumExist callbacks. The
 * success callback hands the typed number to the next-step listener, and the failure callback
 * shows an error dialog.
 */
package com.example.DDlibs.smarthhomedemo.begin.forgetpass;

import android.view.View;
import android.widget.EditText;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.ForgetPassActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsPhoneNumExistView;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.velrovel.commom.network.JSONMessage;

/**
 * 忘记密码第一步，手机号判断
 */
public class StepForgetOne extends ForgetpassStep implements IsPhoneNumExistView {


    private EditText editText;
    private String phone;
    private BeginPresenterImp beginPresenterImp;

    public StepForgetOne(ForgetPassActivity activity, View mContentRootView) {
        super(activity, mContentRootView);
    }

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.regist_phone);
        beginPresenterImp = new BeginPresenterImp();
        beginPresenterImp.attachView(this);
    }


    @Override
    public boolean validate() {
        // Only here is phone assigned, and doNext sends it, so doNext uses whatever this call last
        // read.
        phone = editText.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            mActivity.showErrorDialog(null, mActivity.getString(R.string.regist_phone_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void doNext() {
        mActivity.showLoading(R.string.waiting);
        // The country code is prefixed to the number with no separator. The loading indicator
        // shown above stays up until one of the callbacks dismisses it.
        beginPresenterImp.isRegist(mActivity, mActivity.countryCode + phone);

    }

    @Override
    public void isPhoneNumExistSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        if (mOnNextActionListener != null) {
            // Passes the number as typed, without the country code.
            mOnNextActionListener.next(phone);
        }
    }

    @Override
    public void isPhoneNumExistFail(JSONMessage msg) {
        // With a null message a general error is shown.
        mActivity.dismissLoading();
        if (msg==null){
            mActivity.showErrorDialog(null, mActivity.getString(R.string.registe_error));
            return;
        }
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error),msg.getMsg());
    }
}
