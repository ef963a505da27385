/*
 * Shows a static door lock help screen whose only setup is the toolbar title; other code opens it
 * through launch.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseActivity;

public class DoorHelpActivity extends BaseActivity {

    @BindView(R.id.home_back)
    TextView homeBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_help;
    }

    private void initToolbar() {
        setToolBarTitle(getString(R.string.door_help_title));
    }

    @Override
    protected void initData() {
        initToolbar();
    }

    /**
     * Starts the help screen from the caller's context with an explicit intent that carries no
     * extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DoorHelpActivity.class));
    }

}
