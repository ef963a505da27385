/*
 * Connects an AddGatewayByCaptureActivity to its layout. The constructor finds the scan preview,
 * containers, scan line and lamp check box under a root view and writes them into the activity's
 * fields. It also hooks a debounced click on the manual input text to onViewClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.zxing.lib.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public final class AddGatewayByCaptureActivity_ViewBinding implements Unbinder {
    private AddGatewayByCaptureActivity target;
    private View view7f0b0485;

    public AddGatewayByCaptureActivity_ViewBinding(AddGatewayByCaptureActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be set before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AddGatewayByCaptureActivity_ViewBinding(final AddGatewayByCaptureActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error if the id is missing or the view is not of the
        // given class; the quoted text names the field in that error.
        target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
        target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
        target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'scanCropView'", RelativeLayout.class);
        target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
        target.checkBoxLamp = Utils.findRequiredViewAsType(source, R.id.cb_lamp, "field 'checkBoxLamp'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.text_manual_input, "method 'onViewClicked'");
        // Kept so that unbind can later detach the listener from this same view.
        view7f0b0485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddGatewayByCaptureActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanPreview = null;
        target.scanContainer = null;
        target.scanCropView = null;
        target.scanLine = null;
        target.checkBoxLamp = null;

        view7f0b0485.setOnClickListener(null);
        view7f0b0485 = null;
    }
}
