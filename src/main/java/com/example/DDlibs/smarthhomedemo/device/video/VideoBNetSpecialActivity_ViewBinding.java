/*
 * Finds the activity's views and assigns them to its fields, and wires the OK button's clicks to
 * the activity's onClick. unbind later clears those fields and detaches the listener. It can
 * succeed only once, because a second call finds no target and throws.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.DropEditText;
import com.example.DDlibs.smarthhomedemo.customview.PrefixedEditText;

public class VideoBNetSpecialActivity_ViewBinding implements Unbinder {
    private VideoBNetSpecialActivity target;

    /**
     * Keeps the OK button so unbind can still detach its click listener after the target's field
     * has been cleared.
     */
    private View view2131297193;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public VideoBNetSpecialActivity_ViewBinding(VideoBNetSpecialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoBNetSpecialActivity_ViewBinding(final VideoBNetSpecialActivity target, View source) {
        this.target = target;

        View view;
        target.dropEdit = Utils.findRequiredViewAsType(source, R.id.drop_edit, "field 'dropEdit'", DropEditText.class);
        target.editWifiPwd = Utils.findRequiredViewAsType(source, R.id.edit_wifi_pwd, "field 'editWifiPwd'", PrefixedEditText.class);
        target.cbWifiShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_wifi_show_pwd, "field 'cbWifiShowPwd'", CheckBox.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        // Looks up btn_ok once and reuses that View for both the btn_next field and the click
        // listener; a missing view throws instead of leaving null.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_ok, "field 'btn_next'", TextView.class);
        view2131297193 = view;
        // The debouncing listener collapses rapid repeat clicks before forwarding them to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoBNetSpecialActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first is what makes any later unbind call hit the exception above.
        this.target = null;

        target.dropEdit = null;
        target.editWifiPwd = null;
        target.cbWifiShowPwd = null;
        target.tips = null;
        target.btn_next = null;

        view2131297193.setOnClickListener(null);
        view2131297193 = null;
    }
}
