/*
 * Runs a three-step registration flow on the view flipper and step machinery inherited from
 * CommonActivity. initData shows the first flipper child, asks initStep for the current step and
 * listens for its next action. initStep picks the step by mCurrentStepIndex: 0 for the phone step,
 * 1 for the verification step, 2 for the password step. It creates each step once, bound to the
 * flipper child with the same index, and updates the toolbar title, button label and heading to
 * match.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.begin.regist.RegisterStep;
import com.example.DDlibs.smarthhomedemo.begin.regist.StepOne;
import com.example.DDlibs.smarthhomedemo.begin.regist.StepThree;
import com.example.DDlibs.smarthhomedemo.begin.regist.StepTwo;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;

public class RegistActivity extends CommonActivity implements CommonStep.onNextActionListener {
    /**
     * Created on first use in initStep and reused on later visits to the same index.
     */
    private RegisterStep mStepPhone, mStepVerify, mStepSetPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarLightMode(this,true);
        initToolbar();
        setToolBarTitle(getResources().getString(R.string.regist_title_one));
        // initStep chooses by mCurrentStepIndex, so this displayed child matches it only when the
        // index is 0.
        mVfFlipper.setDisplayedChild(0);
        mCurrentStep = initStep();
        // initStep returns null for an index outside 0 to 2, so this call needs an index in that
        // range.
        mCurrentStep.setOnNextActionListener(this);
    }

    /**
     * 初始化不同的子布局
     */
    @Override
    protected RegisterStep initStep() {
        if (mCurrentStepIndex == 0) {
            // Each step is bound to the flipper child at its own index.
            if (mStepPhone == null) {
                mStepPhone = new StepOne(this, mVfFlipper.getChildAt(0));
            }
            setToolBarTitle(getResources().getString(R.string.regist_title_one));
            sumbitNext.setText(getResources().getString(R.string.regist_next));
            title.setText(getResources().getString(R.string.begin_regist));
            return mStepPhone;
        }
        if (mCurrentStepIndex == 1) {
            if (mStepVerify == null) {
                mStepVerify = new StepTwo(this, mVfFlipper.getChildAt(1));
            }
            setToolBarTitle(getResources().getString(R.string.regist_title_two));
            sumbitNext.setText(getResources().getString(R.string.regist_next));
            title.setText(getResources().getString(R.string.regist_editer_text_two));
            return mStepVerify;
        }
        if (mCurrentStepIndex == 2) {
            if (mStepSetPassword == null) {
                mStepSetPassword = new StepThree(this, mVfFlipper.getChildAt(2));
            }
            setToolBarTitle(getResources().getString(R.string.regist_title_three));
            // Only the last step shows the done label instead of next.
            sumbitNext.setText(getResources().getString(R.string.regist_done));
            title.setText(getResources().getString(R.string.door_set_password_));
            return mStepSetPassword;
        }
        // Any index other than 0, 1 or 2 yields no step.
        return null;
    }

}
