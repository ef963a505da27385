/*
 * Shared base for the forgot-password steps, binding each step to its hosting activity and content
 * view before building its widgets.
 */
package com.example.DDlibs.smarthhomedemo.begin.forgetpass;

import android.view.View;

import com.example.DDlibs.smarthhomedemo.begin.CommonStep;
import com.example.DDlibs.smarthhomedemo.begin.ForgetPassActivity;

/**
 * 忘记密码流程基类
 */
public abstract class ForgetpassStep extends CommonStep {
    protected ForgetPassActivity mActivity;

    public ForgetpassStep(ForgetPassActivity mActivity, View mContentRootView) {
        this.mActivity = mActivity;
        mContext = this.mActivity;
        this.mContentRootView = mContentRootView;
        // Runs last, since subclass initViews reads the fields set above.
        initViews();
    }

}
