/*
 * Binds the five row views of an IndexAdapter.Holder by id and clears them in unbind.
 * IndexAdapter's Holder skips binding for the header view, so this runs only for inflated device
 * rows.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class IndexAdapter$Holder_ViewBinding implements Unbinder {
    private IndexAdapter.Holder target;

    public IndexAdapter$Holder_ViewBinding(IndexAdapter.Holder target, View source) {
        this.target = target;

        // Throws, naming the field, if the id is missing from the row or the view has another
        // type.
        target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        target.deviceStatue = Utils.findRequiredViewAsType(source, R.id.device_statue, "field 'deviceStatue'", TextView.class);
        target.deviceTemp = Utils.findRequiredViewAsType(source, R.id.device_temp, "field 'deviceTemp'", TextView.class);
        target.deviceHudimity = Utils.findRequiredViewAsType(source, R.id.device_hudimity, "field 'deviceHudimity'", TextView.class);
    }

    @Override
    public void unbind() {
        IndexAdapter.Holder target = this.target;
        // Unbind may run only once; a second call fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceImg = null;
        target.deviceName = null;
        target.deviceStatue = null;
        target.deviceTemp = null;
        target.deviceHudimity = null;
    }
}
