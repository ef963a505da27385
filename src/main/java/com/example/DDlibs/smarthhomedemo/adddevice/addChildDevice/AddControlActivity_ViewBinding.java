/*
 * Binds AddControlActivity's btn_next and textTips on top of the base add-device bindings, and
 * routes next-button clicks to onViewClicked. unbind clears these first and then calls the base
 * unbind.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity_ViewBinding;

public class AddControlActivity_ViewBinding extends BaseAddDeviceActivity_ViewBinding {

    private AddControlActivity target;

    private View btnNextView;

    public AddControlActivity_ViewBinding(AddControlActivity target) {
        // Uses the window's decor view as the root in which the views are searched.
        this(target, target.getWindow().getDecorView());
    }

    public AddControlActivity_ViewBinding(final AddControlActivity target, View source) {
        // The base bindings are made before this class's own lookups.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
        // One lookup serves both the field and the click listener, cast to Button.
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0){
                target.onViewClicked();
            }
        });
        target.textTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'textTips'", TextView.class);
    }

    @Override
    public void unbind(){
        AddControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw before the base unbind is reached
        // again.
        this.target = null;

        target.btn_next = null;
        target.textTips = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        super.unbind();
    }
}
