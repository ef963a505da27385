/*
 * Binds the photo activity's counter text and pager to its fields, and routes clicks on the back
 * view to onViewClicked. unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as the root, and a second unbind call throws.
 */
package com.message;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class MessageDetailForPhotoActivity_ViewBinding implements Unbinder {
    private MessageDetailForPhotoActivity target;

    /**
     * Kept so unbind can detach the click listener, because the activity has no field for this
     * view.
     */
    private View backView;

    public MessageDetailForPhotoActivity_ViewBinding(MessageDetailForPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailForPhotoActivity_ViewBinding(final MessageDetailForPhotoActivity target, View source) {
        this.target = target;

        target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_indicator'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap on back calls onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailForPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_indicator = null;
        target.viewPager = null;

        // Detaching the listener stops the view from keeping a reference to the activity through
        // the anonymous class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
