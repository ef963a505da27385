/*
 * Connects AddSocketCountDownActivity's annotated fields to views from its layout and routes four
 * clicks to its handler methods. The constructor looks up each view by id, checks its type and
 * stores it in the target field. For home_back, timedtask_open, timedtask_close and buttom, it
 * also keeps the view and installs a click listener that calls the matching handler. unbind undoes
 * all of this in reverse and can run only once per binding.
 */
package com.example.DDlibs.smarthhomedemo.device.socket;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddSocketCountDownActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity and becomes null on unbind, which is how a repeated unbind is
     * detected.
     */
    private AddSocketCountDownActivity target;

    /**
     * These four views are kept only so that unbind can remove the click listeners installed on
     * them.
     */
    private View view2131427760;
    private View view2131428526;
    private View view2131428524;
    private View view2131427498;

    public AddSocketCountDownActivity_ViewBinding(AddSocketCountDownActivity target) {
        // With no root given, the activity's decor view is searched, which covers its whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public AddSocketCountDownActivity_ViewBinding(final AddSocketCountDownActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method if the id is not
        // in the layout, so layout and activity must stay in step.
        view = Utils.findRequiredView(source, R.id.home_back, "field 'homeBack' and method 'onBackClicked'");
        // castView checks that the found view is a TextView before assigning it.
        target.homeBack = Utils.castView(view, R.id.home_back, "field 'homeBack'", TextView.class);
        view2131427760 = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession, so the handler runs
        // once for a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        // Views without click handlers are found and type-checked in one step.
        target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.timedtask_open, "field 'timedtaskOpen' and method 'onOpenClicked'");
        target.timedtaskOpen = Utils.castView(view, R.id.timedtask_open, "field 'timedtaskOpen'", RadioButton.class);
        view2131428526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timedtask_close, "field 'timedtaskClose' and method 'onCloseClicked'");
        target.timedtaskClose = Utils.castView(view, R.id.timedtask_close, "field 'timedtaskClose'", RadioButton.class);
        view2131428524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked(p0);
            }
        });
        target.socketSunday = Utils.findRequiredViewAsType(source, R.id.socket_sunday, "field 'socketSunday'", CheckBox.class);
        target.socketMonday = Utils.findRequiredViewAsType(source, R.id.socket_monday, "field 'socketMonday'", CheckBox.class);
        target.socketTuesday = Utils.findRequiredViewAsType(source, R.id.socket_tuesday, "field 'socketTuesday'", CheckBox.class);
        target.socketWednesday = Utils.findRequiredViewAsType(source, R.id.socket_wednesday, "field 'socketWednesday'", CheckBox.class);
        target.socketThursday = Utils.findRequiredViewAsType(source, R.id.socket_Thursday, "field 'socketThursday'", CheckBox.class);
        target.socketFriday = Utils.findRequiredViewAsType(source, R.id.socket_friday, "field 'socketFriday'", CheckBox.class);
        target.socketSaturday = Utils.findRequiredViewAsType(source, R.id.socket_saturday, "field 'socketSaturday'", CheckBox.class);
        target.socketButtomIcon = Utils.findRequiredViewAsType(source, R.id.socket_buttom_icon, "field 'socketButtomIcon'", ImageView.class);
        target.socketButtomText = Utils.findRequiredViewAsType(source, R.id.socket_buttom_text, "field 'socketButtomText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buttom, "field 'buttom' and method 'onButtomClicked'");
        target.buttom = Utils.castView(view, R.id.buttom, "field 'buttom'", RelativeLayout.class);
        view2131427498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtomClicked(p0);
            }
        });
        // lineRepeat must exist in the layout even though initData hides it.
        target.lineRepeat = Utils.findRequiredViewAsType(source, R.id.line_repeat, "field 'lineRepeat'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddSocketCountDownActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.homeBack = null;
        target.textClose = null;
        target.toolbarTitle = null;
        target.subTitleView = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.timedtaskOpen = null;
        target.timedtaskClose = null;
        target.socketSunday = null;
        target.socketMonday = null;
        target.socketTuesday = null;
        target.socketWednesday = null;
        target.socketThursday = null;
        target.socketFriday = null;
        target.socketSaturday = null;
        target.socketButtomIcon = null;
        target.socketButtomText = null;
        target.buttom = null;
        target.lineRepeat = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the activity.
        view2131427760.setOnClickListener(null);
        view2131427760 = null;
        view2131428526.setOnClickListener(null);
        view2131428526 = null;
        view2131428524.setOnClickListener(null);
        view2131428524 = null;
        view2131427498.setOnClickListener(null);
        view2131427498 = null;
    }
}
