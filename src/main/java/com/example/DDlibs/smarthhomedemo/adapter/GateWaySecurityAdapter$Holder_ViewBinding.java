/*
 * Binds the row views of a GateWaySecurityAdapter.Holder by id from the inflated item view, and
 * clears them again. The constructor runs when the holder binds itself and fills eight fields;
 * unbind nulls the same eight fields and may be called only once.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class GateWaySecurityAdapter$Holder_ViewBinding implements Unbinder {
    private GateWaySecurityAdapter.Holder target;

    public GateWaySecurityAdapter$Holder_ViewBinding(GateWaySecurityAdapter.Holder target, View source) {
        this.target = target;

        // Throws if the id is absent from the source view or the view is not of the requested
        // class; the quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.gateway_name, "field 'deviceName'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.deviceStatue = Utils.findRequiredViewAsType(source, R.id.state, "field 'deviceStatue'", TextView.class);
        target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.deviceNum = Utils.findRequiredViewAsType(source, R.id.device_num, "field 'deviceNum'", TextView.class);
        // switchView is typed as a plain View, so no type check is made.
        target.switchView = Utils.findRequiredView(source, R.id.switch_view, "field 'switchView'");
    }

    @Override
    public void unbind() {
        GateWaySecurityAdapter.Holder target = this.target;
        // A second call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.deviceName = null;
        target.tag = null;
        target.deviceStatue = null;
        target.open = null;
        target.close = null;
        target.deviceNum = null;
        target.switchView = null;
    }
}
