/*
 * Links PasswordDetailActivity's annotated fields to views found by id under a root view. It also
 * sends clicks on the delete and note rows to onDelClick and onNoteClick through debouncing
 * listeners, and loads the unknown-value string. unbind undoes the view and listener part and
 * throws if it is called a second time.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class PasswordDetailActivity_ViewBinding implements Unbinder {
    private PasswordDetailActivity target;

    /**
     * These keep the two clickable views so unbind can detach their listeners later.
     */
    private View view2131427872;
    private View view2131427873;

    public PasswordDetailActivity_ViewBinding(PasswordDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordDetailActivity_ViewBinding(final PasswordDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and the error
        // names the field it was meant for.
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mTvNoteName = Utils.findRequiredViewAsType(source, R.id.tv_door_note_name, "field 'mTvNoteName'", TextView.class);
        target.mTvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'mTvValidDate'", TextView.class);
        target.mTvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'mTvValidTime'", TextView.class);
        target.mLayDetail = Utils.findRequiredViewAsType(source, R.id.lay_pwd_detail, "field 'mLayDetail'", LinearLayout.class);
        // lay_del is both the relatDelete field and a click target. It is looked up once, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.lay_del, "field 'relatDelete' and method 'onDelClick'");
        target.relatDelete = Utils.castView(view, R.id.lay_del, "field 'relatDelete'", RelativeLayout.class);
        view2131427872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelClick(p0);
            }
        });
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tv_tips'", TextView.class);
        // lay_note has a click handler but no field, so only the raw view is kept.
        view = Utils.findRequiredView(source, R.id.lay_note, "method 'onNoteClick'");
        view2131427873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoteClick(p0);
            }
        });
        // Read from the root view's context resources once. unbind does not clear it.
        target.mUnknown = source.getContext().getResources().getString(R.string.door_unknown_text);
    }

    @Override
    public void unbind() {
        PasswordDetailActivity target = this.target;
        // The target is nulled on the first call, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeBack = null;
        target.toolbarTitle = null;
        target.mTvNoteName = null;
        target.mTvValidDate = null;
        target.mTvValidTime = null;
        target.mLayDetail = null;
        target.relatDelete = null;
        target.tv_tips = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131427872.setOnClickListener(null);
        view2131427872 = null;
        view2131427873.setOnClickListener(null);
        view2131427873 = null;
    }
}
