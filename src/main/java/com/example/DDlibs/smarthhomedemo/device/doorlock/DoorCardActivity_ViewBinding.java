/*
 * Connects DoorCardActivity's fields to the views of its layout using ButterKnife's Utils lookups,
 * without click listeners. The constructor fills each field from source, and unbind nulls them
 * all, throwing IllegalStateException on a second call.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoorCardActivity_ViewBinding implements Unbinder {
    private DoorCardActivity target;

    /**
     * Binds against the window decor view, so ids are searched across the whole activity
     * hierarchy.
     */
    public DoorCardActivity_ViewBinding(DoorCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoorCardActivity_ViewBinding(DoorCardActivity target, View source) {
        this.target = target;

        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // subTitleView is looked up by toolbar_subtitle and toolbarSubtitle by right_btn, matching
        // the @BindView ids declared on the activity, so those annotations and these lookups must
        // change together.
        target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing the fields makes a repeated unbind throw rather than
        // run twice.
        DoorCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeBack = null;
        target.toolbarTitle = null;
        target.subTitleView = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.recyclerview = null;
        target.mSmartRefreshLayout = null;
    }
}
