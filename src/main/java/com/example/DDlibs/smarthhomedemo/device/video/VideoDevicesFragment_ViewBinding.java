/*
 * Assigns the fragment's required RecyclerView, found under the given root view, and unbind clears
 * it again. A second unbind throws, because the first call drops the target reference.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class VideoDevicesFragment_ViewBinding implements Unbinder {
    private VideoDevicesFragment target;

    public VideoDevicesFragment_ViewBinding(VideoDevicesFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoDevicesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
