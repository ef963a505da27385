/*
 * Connects ConnectionWifiSecondFragment to its layout. The constructor looks up four required
 * views under source, stores them in the fragment's fields and routes next-button clicks to
 * onViewClicked. unbind undoes this exactly once and clears the fields again.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectionWifiSecondFragment_ViewBinding implements Unbinder{

    /**
     * Nulled by unbind; a second unbind then finds null and throws IllegalStateException.
     */
    private ConnectionWifiSecondFragment target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View btnNextView;

    public ConnectionWifiSecondFragment_ViewBinding(final ConnectionWifiSecondFragment target, View source) {
        this.target = target;

        target.editWifiName = Utils.findRequiredViewAsType(source, R.id.edit_wifi_name, "field 'editWifiName'", EditText.class);
        target.editWifiPwd = Utils.findRequiredViewAsType(source, R.id.edit_wifi_pwd, "field 'editWifiPwd'", EditText.class);
        target.cbWifiShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_wifi_show_pwd, "field 'cbWifiShowPwd'", CheckBox.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tv_tips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(){
        ConnectionWifiSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editWifiName = null;
        target.editWifiPwd = null;
        target.cbWifiShowPwd = null;
        target.tv_tips = null;

        // Removing the listener drops its captured reference to the fragment.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
