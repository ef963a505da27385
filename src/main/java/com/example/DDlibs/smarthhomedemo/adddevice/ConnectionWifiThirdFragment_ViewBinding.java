/*
 * Fills ConnectionWifiThirdFragment's imgBg, net_icon and textTime fields with the matching
 * required views found under source; unbind clears them again.
 */
package com.example.DDlibs.smarthhomedemo.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectionWifiThirdFragment_ViewBinding implements Unbinder {

    /**
     * Set once in the constructor and nulled by unbind, so unbinding twice throws
     * IllegalStateException.
     */
    private ConnectionWifiThirdFragment target;

    public ConnectionWifiThirdFragment_ViewBinding(ConnectionWifiThirdFragment target, View source) {
        this.target = target;

        target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
        target.net_icon = Utils.findRequiredViewAsType(source, R.id.net_icon, "field 'net_icon'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    }

    @Override
    public void unbind(){
        ConnectionWifiThirdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the fragment keeps no references to the old views.
        target.imgBg = null;
        target.net_icon = null;
        target.textTime = null;
    }
}
