/*
 * Connects CurtainsActivity to the views of a layout using ButterKnife's Utils helpers. The
 * constructor looks up each required view in source, casts it, and stores it in a field of target.
 * It also attaches debounced click listeners to the four curtain buttons, and each listener
 * forwards to a handler method on target. The four button views are kept in this object's own
 * fields so that unbind can detach their listeners. unbind may run once after construction: it
 * nulls every bound field on target, removes the listeners and drops the references, and a second
 * call throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.device.curtain;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class CurtainsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private CurtainsActivity target;

    /**
     * Kept only so unbind can clear the open button's listener; the next three fields do the same
     * for the half-open, close and stop buttons.
     */
    private View view7f0b00f5;
    private View view7f0b00f4;
    private View view7f0b00f3;
    private View view7f0b00f6;

    /**
     * Binds against the activity's window decor view, so every id is searched across the whole
     * window hierarchy.
     */
    public CurtainsActivity_ViewBinding(CurtainsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CurtainsActivity_ViewBinding(final CurtainsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, naming the field, if the id is absent or the
        // view cannot be cast to the given class, so the layout must contain every one of these
        // ids.
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Kept as a plain View, so sub_title_view may be any view type.
        target.subTitleView = Utils.findRequiredView(source, R.id.sub_title_view, "field 'subTitleView'");
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCurtainTop = Utils.findRequiredViewAsType(source, R.id.iv_curtain_top, "field 'ivCurtainTop'", ImageView.class);
        target.ivCurtainLeft = Utils.findRequiredViewAsType(source, R.id.iv_curtain_left, "field 'ivCurtainLeft'", ImageView.class);
        target.ivCurtainRight = Utils.findRequiredViewAsType(source, R.id.iv_curtain_right, "field 'ivCurtainRight'", ImageView.class);
        target.ivPartLeft = Utils.findRequiredViewAsType(source, R.id.iv_part_left, "field 'ivPartLeft'", ImageView.class);
        target.ivPartRight = Utils.findRequiredViewAsType(source, R.id.iv_part_right, "field 'ivPartRight'", ImageView.class);
        target.curtainText = Utils.findRequiredViewAsType(source, R.id.curtain_text, "field 'curtainText'", TextView.class);
        target.clCurtain = Utils.findRequiredViewAsType(source, R.id.cl_curtain, "field 'clCurtain'", ConstraintLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        // The view is fetched once as a plain View and then cast for the field; that same instance
        // gets the click listener and is saved for unbind.
        view = Utils.findRequiredView(source, R.id.curtain_open, "field 'curtainOpen' and method 'onOpenClicked'");
        target.curtainOpen = Utils.castView(view, R.id.curtain_open, "field 'curtainOpen'", ImageButton.class);
        view7f0b00f5 = view;
        // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession
        // before forwarding, so a rapid double tap reaches onOpenClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onOpenClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.curtain_half_open, "field 'curtainHalfOpen' and method 'onHalfOpenClicked'");
        target.curtainHalfOpen = Utils.castView(view, R.id.curtain_half_open, "field 'curtainHalfOpen'", ImageButton.class);
        view7f0b00f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onHalfOpenClicked(clicked);
            }
        });
        // The close button forwards to onVCloseClicked, so renaming that method on the activity
        // requires changing this call and the message string as well.
        view = Utils.findRequiredView(source, R.id.curtain_close, "field 'curtainClose' and method 'onVCloseClicked'");
        target.curtainClose = Utils.castView(view, R.id.curtain_close, "field 'curtainClose'", ImageButton.class);
        view7f0b00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onVCloseClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.curtain_stop, "field 'curtainStop' and method 'onStopClicked'");
        target.curtainStop = Utils.castView(view, R.id.curtain_stop, "field 'curtainStop'", ImageButton.class);
        view7f0b00f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onStopClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first makes any later unbind fail fast
        // instead of clearing the fields twice.
        CurtainsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the activity must not touch them again.
        target.homeBack = null;
        target.toolbarTitle = null;
        target.subTitleView = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.ivCurtainTop = null;
        target.ivCurtainLeft = null;
        target.ivCurtainRight = null;
        target.ivPartLeft = null;
        target.ivPartRight = null;
        target.curtainText = null;
        target.clCurtain = null;
        target.seekBar = null;
        target.curtainOpen = null;
        target.curtainHalfOpen = null;
        target.curtainClose = null;
        target.curtainStop = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture target and would otherwise keep it reachable from the views.
        view7f0b00f5.setOnClickListener(null);
        view7f0b00f5 = null;
        view7f0b00f4.setOnClickListener(null);
        view7f0b00f4 = null;
        view7f0b00f3.setOnClickListener(null);
        view7f0b00f3 = null;
        view7f0b00f6.setOnClickListener(null);
        view7f0b00f6 = null;
    }
}
