/*
 * Binds ScenePanelActivity's annotated fields to views found under a source view. It installs a
 * debounced click listener on the toolbar subtitle that forwards to onViewClicked; unbind later
 * clears the fields and removes that listener.
 */
package com.example.DDlibs.smarthhomedemo.device.smoke;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ScenePanelActivity_ViewBinding implements Unbinder {

    private ScenePanelActivity target;
    private View clickableSubTitleView;

    /**
     * This constructor searches the window's whole decor view for the bound ids.
     */
    public ScenePanelActivity_ViewBinding(ScenePanelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScenePanelActivity_ViewBinding(final ScenePanelActivity target, View source) {

        this.target = target;

        // findRequiredView throws when the id is absent from the layout, and the description text
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView' and method 'onViewClicked'");
        target.subTitleView = view;
        // The view is kept separately so unbind can still remove its listener after the target's
        // field is cleared.
        this.clickableSubTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onViewClicked(p0);
            }
        });

        target.toolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {

        ScenePanelActivity target = this.target;
        // A second unbind throws because the target reference is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitleView = null;
        target.toolbarSubTitle = null;

        clickableSubTitleView.setOnClickListener(null);
        clickableSubTitleView = null;
    }
}
