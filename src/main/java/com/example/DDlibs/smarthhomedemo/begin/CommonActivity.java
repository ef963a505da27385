/*
 * Base screen for a multi-step phone flow whose steps are children of one ViewFlipper. A
 * subclass's initStep maps mCurrentStepIndex to a CommonStep and sets the title and button text.
 * Next runs that step's validate and doNext, and the step reports back through next(), which
 * stores its value in numArray, advances the index and flips forward. Back reverses one step, or
 * closes the screen on the first. The country list arrives as an intent extra, and the chosen
 * index is shared with the login screen through CODE_INDEX in the per-user preference store.
 */
package com.example.DDlibs.smarthhomedemo.begin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.ContryCode;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;
import com.example.DDlibs.smarthhomedemo.utils.StatusBarUtil;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.List;

public abstract class CommonActivity extends BaseActivity implements CommonStep.onNextActionListener {

    @BindView(R.id.phone_code)
    TextView mCodeView;

    @BindView(R.id.phone_code_layout)
    View countryView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.home_back)
    TextView homeBack;

    @BindView(R.id.reg_vf_viewflipper)
    ViewFlipper mVfFlipper;

    @BindView(R.id.next)
    TextView sumbitNext;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static final String CODE_INDEX = "code_index";

    /**
     * Value each step passes to next(), kept at that step's index; three slots.
     */
    public String[] numArray = new String[3];
    /**
     * Zero is the first step, the only one that shows the country row.
     */
    protected int mCurrentStepIndex = 0;
    public String countryCode = "+86";
    public String countryName = "CN";
    /**
     * Picker labels in the same order as contryCodes, so a tapped position indexes both.
     */
    public String[] items = new String[0];
    protected CommonStep mCurrentStep;
    public List<ContryCode> contryCodes;

    protected void initToolbar() {
        toolbar.setBackgroundResource(R.color.white);
        homeBack.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.nav_btn_return_gray, 0, 0, 0);
    }

    @OnClick(R.id.phone_code_layout)
    public void onPhoneClick(View view) {
        showList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Country list from the starting activity under "contry_code". If it is null or still
        // empty, items stays empty and the default "+86" is kept.
        contryCodes = (List<ContryCode>) getIntent().getSerializableExtra("contry_code");
        StatusBarUtil.setStatusBarLightMode(this, true);

        if (contryCodes != null && !contryCodes.isEmpty()) {
            items = new String[contryCodes.size()];
            for (int i = 0; i < contryCodes.size(); i++) {
                items[i] = contryCodes.get(i).getCn() + "    " + contryCodes.get(i).getTel();
            }
            SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesUser(this);
            // A saved index that no longer fits, say 5 with a 3-entry list, falls back to entry 0.
            int index = preferences.getInt(CODE_INDEX, 0);
            if (index < 0 || index >= contryCodes.size()) {
                index = 0;
            }
            countryCode = contryCodes.get(index).getTel();
            mCodeView.setText(countryCode);
        }
    }

    /**
     * Reached only from onBackPressed with an index above zero. No listener is set again here, so
     * it relies on initStep returning the already-wired instance, as ForgetPassActivity's cached
     * steps are.
     */
    private void doPrevious() {
        mCurrentStepIndex--;
        if (mCurrentStepIndex == 0) {
            countryView.setVisibility(View.VISIBLE);
        } else {
            countryView.setVisibility(View.GONE);
        }
        mCurrentStep = initStep();
        mVfFlipper.setInAnimation(this, R.anim.push_right_in);
        mVfFlipper.setOutAnimation(this, R.anim.push_right_out);
        mVfFlipper.showPrevious();
    }


    /**
     * The flipper moves only when the step calls next() through its listener after validate
     * passes.
     */
    private void doNext() {
        if (mCurrentStep.validate()) {
            mCurrentStep.doNext();
        }
    }

    @Override
    public void next(String num) {
        countryView.setVisibility(View.GONE);
        // Stored under the producing step's index before it moves: from step 0 the value lands in
        // numArray[0] and the index becomes 1.
        numArray[mCurrentStepIndex] = num;
        mCurrentStepIndex++;
        mCurrentStep = initStep();
        mCurrentStep.setOnNextActionListener(this);
        mVfFlipper.setInAnimation(this, R.anim.push_left_in);
        mVfFlipper.setOutAnimation(this, R.anim.push_left_out);
        mVfFlipper.showNext();
    }

    @Override
    public void onBackPressed() {
        if (mCurrentStepIndex <= 0) {
            finish();
        } else {
            doPrevious();
        }
    }

    @OnClick(R.id.home_back)
    public void onBackClicked(View view) {
        onBackPressed();
    }

    @OnClick(R.id.next)
    public void onNextClicked(View view) {
        doNext();
    }

    /**
     * Must return the step for mCurrentStepIndex and set its title and button text; called on
     * start and on every move.
     */
    protected abstract CommonStep initStep();

    public void showList() {
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                countryCode = contryCodes.get(i).getTel();
                mCodeView.setText(countryCode);
                SharedPreferences.Editor editor = SmartSharedPreferences.getSharedPreferencesUser(CommonActivity.this).edit();
                editor.putInt(CODE_INDEX, i);
                editor.apply();
            }
        }).create().show();
    }

    /**
     * Pins font scale at 1.0 so a larger system text size does not resize these layouts; a system
     * scale of 1.3 is rewritten to 1.0 in the shared configuration before the same Resources
     * object is returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
