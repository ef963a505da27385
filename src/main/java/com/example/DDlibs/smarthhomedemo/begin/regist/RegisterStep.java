/*
 * Shared base for the registration steps, binding each step to its hosting activity and content
 * view.
 */
package com.example.DDlibs.smarthhomedemo.begin.regist;

import android.view.View;

import com.example.DDlibs.smarthhomedemo.begin.CommonStep;
import com.example.DDlibs.smarthhomedemo.begin.RegistActivity;

/**
 * The register step 注册的基础步骤类
 */
public abstract class RegisterStep extends CommonStep {
    protected RegistActivity mActivity;

    public RegisterStep(RegistActivity activity, View mContentRootView) {
        this.mActivity = activity;
        mContext = mActivity;
        this.mContentRootView = mContentRootView;
        // Called last, so subclass initViews can use the fields set above.
        initViews();
    }


}
