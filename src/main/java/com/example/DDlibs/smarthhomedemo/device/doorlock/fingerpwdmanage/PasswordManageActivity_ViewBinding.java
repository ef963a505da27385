/*
 * Links PasswordManageActivity's list, toolbar and refresh-layout fields to views found by id
 * under a root view. Clicks on the add-password row go to onClick through a debouncing listener.
 * unbind nulls those fields, removes that listener and throws if the bindings were already
 * cleared.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PasswordManageActivity_ViewBinding implements Unbinder {
    private PasswordManageActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View view2131427871;

    public PasswordManageActivity_ViewBinding(PasswordManageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordManageActivity_ViewBinding(final PasswordManageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has the wrong type, and the error names the
        // field.
        target.mRvPwdList = Utils.findRequiredViewAsType(source, R.id.rv_pwd_list, "field 'mRvPwdList'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // lay_add_pwd is only a click target, so it is found without a type cast.
        view = Utils.findRequiredView(source, R.id.lay_add_pwd, "method 'onClick'");
        view2131427871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordManageActivity target = this.target;
        // The target is nulled on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPwdList = null;
        target.toolbarTitle = null;
        target.homeBack = null;
        target.mSmartRefreshLayout = null;

        // Removing the listener drops its captured reference to the activity.
        view2131427871.setOnClickListener(null);
        view2131427871 = null;
    }
}
