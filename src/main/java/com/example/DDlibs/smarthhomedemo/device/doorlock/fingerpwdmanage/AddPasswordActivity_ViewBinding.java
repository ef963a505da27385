/*
 * Connects AddPasswordActivity to its layout. The constructor looks up each view by id under the
 * source view and stores it in the matching activity field. For clickable views it installs a
 * DebouncingOnClickListener that forwards to the activity's handler. The view2131428… fields keep
 * those clickable views so unbind can remove the listeners. unbind can succeed only once: it
 * clears the activity's view fields and the listeners, so the views no longer point back to the
 * activity.
 */
package com.example.DDlibs.smarthhomedemo.device.doorlock.fingerpwdmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;

public class AddPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AddPasswordActivity target;

    /**
     * Nine clickable views are held, one per click handler, only so their listeners can be removed
     * in unbind.
     */
    private View view2131428664;
    private View view2131428665;
    private View view2131428660;
    private View view2131428661;
    private View view2131428167;
    private View view2131428166;
    private View view2131428168;
    private View view2131428165;
    private View view2131428589;

    public AddPasswordActivity_ViewBinding(AddPasswordActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view is set; otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public AddPasswordActivity_ViewBinding(final AddPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mEtPwdNote = Utils.findRequiredViewAsType(source, R.id.et_password_note, "field 'mEtPwdNote'", PrefixedEditText.class);
        target.mEtPwdContent = Utils.findRequiredViewAsType(source, R.id.et_password_content, "field 'mEtPwdContent'", PrefixedEditText.class);
        // Views that are both a field and a click target are found once with findRequiredView and
        // then cast. The description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_valid_time_from, "field 'mTvPwdTimeFrom' and method 'onTimeFromClick'");
        target.mTvPwdTimeFrom = Utils.castView(view, R.id.tv_valid_time_from, "field 'mTvPwdTimeFrom'", TextView.class);
        view2131428664 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the main
        // thread has handled the previous one. A quick double tap therefore runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeFromClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_valid_time_to, "field 'mTvPwdTimeTo' and method 'onTimeToClick'");
        target.mTvPwdTimeTo = Utils.castView(view, R.id.tv_valid_time_to, "field 'mTvPwdTimeTo'", TextView.class);
        view2131428665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeToClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_valid_date_from, "field 'mTvPwdDateFrom' and method 'onDateFromClick'");
        target.mTvPwdDateFrom = Utils.castView(view, R.id.tv_valid_date_from, "field 'mTvPwdDateFrom'", TextView.class);
        view2131428660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateFromClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_valid_date_to, "field 'mTvPwdDateTo' and method 'onDateToClick'");
        target.mTvPwdDateTo = Utils.castView(view, R.id.tv_valid_date_to, "field 'mTvPwdDateTo'", TextView.class);
        view2131428661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateToClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_password_normal, "field 'rbPasswordNormal' and method 'onPassNormalClick'");
        target.rbPasswordNormal = Utils.castView(view, R.id.rb_password_normal, "field 'rbPasswordNormal'", RadioButton.class);
        view2131428167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassNormalClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_password_limit, "field 'rbPasswordLimit' and method 'onPassLimitClick'");
        target.rbPasswordLimit = Utils.castView(view, R.id.rb_password_limit, "field 'rbPasswordLimit'", RadioButton.class);
        view2131428166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassLimitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_password_temp, "field 'rbPasswordTemp' and method 'onPassTempClick'");
        target.rbPasswordTemp = Utils.castView(view, R.id.rb_password_temp, "field 'rbPasswordTemp'", RadioButton.class);
        view2131428168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassTempClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_password_force, "field 'rbPasswordForce' and method 'onPassForceClick'");
        target.rbPasswordForce = Utils.castView(view, R.id.rb_password_force, "field 'rbPasswordForce'", RadioButton.class);
        view2131428165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPassForceClick(p0);
            }
        });
        target.tvValidLimit = Utils.findRequiredViewAsType(source, R.id.tv_valid_limit, "field 'tvValidLimit'", TextView.class);
        target.layValidLimit = Utils.findRequiredViewAsType(source, R.id.lay_valid_limit, "field 'layValidLimit'", LinearLayout.class);
        // The add button has a handler but no activity field, so it is looked up only to attach
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_password, "method 'onAddPasswordClick'");
        view2131428589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPasswordClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPasswordActivity target = this.target;
        // A second unbind call fails here instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding's own reference is cleared first, so this instance no longer points to the
        // activity.
        this.target = null;

        target.homeBack = null;
        target.toolbarTitle = null;
        target.mEtPwdNote = null;
        target.mEtPwdContent = null;
        target.mTvPwdTimeFrom = null;
        target.mTvPwdTimeTo = null;
        target.mTvPwdDateFrom = null;
        target.mTvPwdDateTo = null;
        target.rbPasswordNormal = null;
        target.rbPasswordLimit = null;
        target.rbPasswordTemp = null;
        target.rbPasswordForce = null;
        target.tvValidLimit = null;
        target.layValidLimit = null;

        // Each stored clickable view loses its listener before the reference is dropped. The
        // listeners capture the activity, so a view that outlives the activity keeps no path back
        // to it.
        view2131428664.setOnClickListener(null);
        view2131428664 = null;
        view2131428665.setOnClickListener(null);
        view2131428665 = null;
        view2131428660.setOnClickListener(null);
        view2131428660 = null;
        view2131428661.setOnClickListener(null);
        view2131428661 = null;
        view2131428167.setOnClickListener(null);
        view2131428167 = null;
        view2131428166.setOnClickListener(null);
        view2131428166 = null;
        view2131428168.setOnClickListener(null);
        view2131428168 = null;
        view2131428165.setOnClickListener(null);
        view2131428165 = null;
        view2131428589.setOnClickListener(null);
        view2131428589 = null;
    }
}
