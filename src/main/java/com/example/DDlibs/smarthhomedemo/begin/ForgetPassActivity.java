/*
 * Password-reset flow in two pages: page 0 uses StepForgetOne and page 1 uses StepForgetTwo. Each
 * step is built once on its first visit and reused when the user goes back, so the listener set in
 * initData or next() stays attached.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.forgetpass.StepForgetOne;
import com.example.DDlibs.smarthhomedemo.begin.forgetpass.StepForgetTwo;

public class ForgetPassActivity extends CommonActivity {

    public static final int RESET_TYPE = 1;

    protected CommonStep mStepPhone;
    protected CommonStep mStepSetPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    protected void initData() {
        initToolbar();
        setToolBarTitle(getResources().getString(R.string.forget_has_reset));

        // RESET_TYPE - 1 is 0, so the flipper starts on its first child.
        mVfFlipper.setDisplayedChild(RESET_TYPE - 1);

        mCurrentStep = initStep();
        mCurrentStep.setOnNextActionListener(this);
    }

    /**
     * Besides returning the step, sets the page's button and title text from string resources; any
     * index other than 0 or 1 returns null.
     */
    @Override
    protected CommonStep initStep() {
        if (mCurrentStepIndex == 0) {
            if (mStepPhone == null) {
                mStepPhone = new StepForgetOne(this, mVfFlipper.getChildAt(0));
            }
            sumbitNext.setText(getResources().getString(R.string.regist_next));

            title.setText(getResources().getString(R.string.forget_has_reset));

            return mStepPhone;
        } else if(mCurrentStepIndex == 1) {
            if (mStepSetPassword == null) {
                mStepSetPassword = new StepForgetTwo(this, mVfFlipper.getChildAt(1));
            }

            sumbitNext.setText(getResources().getString(R.string.forget_re_login));
            title.setText(getResources().getString(R.string.door_set_password_));

            return mStepSetPassword;
        }
        return null;
    }
}
