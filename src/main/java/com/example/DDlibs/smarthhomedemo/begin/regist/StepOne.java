/*
 * First registration step: reads the phone number, rejects an empty one, and asks the presenter
 * about it. The callbacks work the opposite way from the first forgot-password step. Success shows
 * an error dialog and stays on this step. Failure with a non-null message advances, passing the
 * typed number.
 */
package com.example.DDlibs.smarthhomedemo.begin.regist;

import android.view.View;
import android.widget.EditText;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.RegistActivity;
import com.example.DDlibs.smarthhomedemo.mvp.presenter.BeginPresenterImp;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsPhoneNumExistView;
import com.example.DDlibs.smarthhomedemo.utils.StringUtils;
import com.velrovel.commom.network.JSONMessage;

/**
 * 注册第一步，手机号判断
 */
public class StepOne extends RegisterStep implements IsPhoneNumExistView {


    private EditText editText;
    private String phone;
    private final String TAG = "StepOne";
    private BeginPresenterImp beginPresenterImp;

    public StepOne(RegistActivity activity, View mContentRootView) {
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
        // Only here is phone assigned; doNext sends whatever this call last read.
        phone = editText.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            mActivity.showErrorDialog(mActivity.getString(R.string.registe_error), mActivity.getString(R.string.regist_phone_not_null));
            return false;
        }

        return true;
    }

    @Override
    public void doNext() {

        mActivity.showLoading(R.string.waiting);
        // The country code is prefixed to the number with no separator.
        beginPresenterImp.isRegist(mActivity, mActivity.countryCode + phone);



    }

    @Override
    public void isPhoneNumExistSuccess(JSONMessage msg) {
        mActivity.dismissLoading();
        mActivity.showErrorDialog(mActivity.getString(R.string.registe_error), mActivity.getString(R.string.regist_phone_cunzai));
    }

    @Override
    public void isPhoneNumExistFail(JSONMessage msg) {
        mActivity.dismissLoading();
        // A null message only clears the loading indicator: no dialog is shown and the step does
        // not advance.
        if (msg != null) {
            if (mOnNextActionListener != null) {
                // Passes the number without the country code.
                mOnNextActionListener.next(phone);
            }
        }

    }


}
