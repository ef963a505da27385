/*
 * Connects ExAdd485Activity to its layout. The constructor looks up four views by id into the
 * activity's fields. It also attaches click listeners to three views that call onDeClick, onClick
 * and onPaceClick, keeping each clicked view so unbind can remove its listener. The one-argument
 * constructor uses the window's decor view as the search root. unbind clears the fields and
 * listeners, then the base bindings, and throws IllegalStateException on a second call because
 * target is already null.
 */
package com.example.DDlibs.smarthhomedemo.device.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.common.BaseAddDeviceActivity_ViewBinding;

public class ExAdd485Activity_ViewBinding extends BaseAddDeviceActivity_ViewBinding {
    private ExAdd485Activity target;

    /**
     * Kept only so unbind can clear these views' click listeners.
     */
    private View view2131427886;
    private View view2131428586;
    private View view2131427896;

    public ExAdd485Activity_ViewBinding(ExAdd485Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExAdd485Activity_ViewBinding(final ExAdd485Activity target, View source) {
        // The base bindings run first, so inherited fields are bound before this class's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPrefixedEditText = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'mPrefixedEditText'", TextView.class);
        target.text_device_name_label = Utils.findRequiredViewAsType(source, R.id.text_device_name_label, "field 'text_device_name_label'", TextView.class);
        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.layout_add_socket, "method 'onDeClick'");
        view2131427886 = view;
        // DebouncingOnClickListener drops a click that arrives while another is still being
        // handled, so a double tap does not open two dialogs or send two add requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_device, "method 'onClick'");
        view2131428586 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_device_pace, "method 'onPaceClick'");
        view2131427896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaceClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExAdd485Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing twice.
        this.target = null;

        target.mRecyclerView = null;
        target.mPrefixedEditText = null;
        target.text_device_name_label = null;
        target.item_icon = null;

        view2131427886.setOnClickListener(null);
        view2131427886 = null;
        view2131428586.setOnClickListener(null);
        view2131428586 = null;
        view2131427896.setOnClickListener(null);
        view2131427896 = null;

        super.unbind();
    }
}
