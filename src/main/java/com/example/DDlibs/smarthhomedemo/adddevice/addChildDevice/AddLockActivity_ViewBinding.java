/*
 * Binds AddLockActivity's next button and tip text into its fields and routes next-button clicks
 * to onViewClicked(). This adds to the base screen's bindings, which the super constructor makes
 * first. unbind() undoes everything once, and a second call throws IllegalStateException.
 */
package com.example.DDlibs.smarthhomedemo.adddevice.addChildDevice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity_ViewBinding;

public class AddLockActivity_ViewBinding extends BaseAddDeviceActivity_ViewBinding {
    private AddLockActivity target;

    private View btnNextView;

    public AddLockActivity_ViewBinding(AddLockActivity target) {
        // The activity window's decor view is the root searched for the views below.
        this(target, target.getWindow().getDecorView());
    }

    public AddLockActivity_ViewBinding(final AddLockActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when R.id.btn_next is missing from the layout, and the quoted
        // text names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = view;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so
        // onViewClicked() is not run twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.textTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'textTips'", TextView.class);
    }

    @Override
    public void unbind() {
        AddLockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_next = null;
        target.textTips = null;

        // btnNextView is kept only so its click listener can be removed here, which drops the
        // listener's reference to the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        // The base bindings are cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
