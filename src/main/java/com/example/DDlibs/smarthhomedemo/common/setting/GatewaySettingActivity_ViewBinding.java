/*
 * Wires GatewaySettingActivity's views to its fields and click handlers with ButterKnife's
 * helpers, and undoes that wiring in unbind. The constructor looks up each required view by id
 * under the source view. It stores six text views and six clickable layouts on the activity, and
 * keeps every clickable view in a field of its own. Each clickable view gets a debouncing listener
 * that forwards to a handler on the activity. unbind is meant to run once after construction: it
 * clears the activity's fields, then detaches and forgets every listener.
 */
package com.example.DDlibs.smarthhomedemo.common.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class GatewaySettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set first in the constructor and cleared by unbind, which treats null
     * here as proof that unbinding already happened.
     */
    private GatewaySettingActivity target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners; each is assigned
     * once in the constructor.
     */
    private View view7f0b023e;
    private View view7f0b0237;
    private View view7f0b0231;
    private View view7f0b024e;
    private View view7f0b023f;
    private View view7f0b0248;
    private View view7f0b0235;
    private View view7f0b0234;
    private View view7f0b0238;

    /**
     * Binds against the window's decor view, so every id is searched across the activity's whole
     * view tree and the content view must already be set.
     */
    public GatewaySettingActivity_ViewBinding(GatewaySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GatewaySettingActivity_ViewBinding(GatewaySettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
        // quoted string names the field in that error; a throw stops binding partway, with earlier
        // fields already set.
        target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextView.class);
        target.textArea = Utils.findRequiredViewAsType(source, R.id.text_device_location, "field 'textArea'", TextView.class);
        target.textVersionName = Utils.findRequiredViewAsType(source, R.id.text_versionName, "field 'textVersionName'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.textDeviceGroup=Utils.findRequiredViewAsType(source, R.id.text_device_group, "field 'textDeviceGroup'", TextView.class);
        target.textModifyPwdLabel=Utils.findRequiredViewAsType(source, R.id.text_modify_pwd_label, "field 'textModifyPwdLabel'", TextView.class);
        // One local variable is reused for each clickable view; the view is stored on the activity
        // and in this binding before its listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.modify_device_layout, "field 'modifyDeviceLayout' and method 'layoutModifyDevice'");
        target.modifyDeviceLayout = view;
        view7f0b023e = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // has finished with the first one, so a quick double tap calls layoutModifyDevice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.layoutModifyDevice(v);
            }
        });
        // Both modify_location_layout and 2131427896 route to onNameClicked;
        // 2131427896 uses the no-argument form.
        view = Utils.findRequiredView(source, R.id.modify_location_layout, "field 'modifyLocationLayout' and method 'onNameClicked'");
        target.modifyLocationLayout = view;
        view7f0b0237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onNameClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_wifi_layout, "field 'changeWifilayout' and method 'onWifiClicked'");
        target.changeWifilayout = view;
        view7f0b0231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onWifiClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.version_layout, "field 'versionlayout' and method 'onVersionClicked'");
        target.versionlayout = view;
        view7f0b024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onVersionClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_modify_pwd, "field 'layoutModifyPwd' and method 'onPwdClicked'");
        target.layoutModifyPwd = view;
        view7f0b023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPwdClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_share_gateway, "field 'layoutShareGateway' and method 'onGatelicked'");
        target.layoutShareGateway = view;
        view7f0b0248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGatelicked(v);
            }
        });


        // This view and the next two are looked up only for their click handlers; the activity
        // gets no field for them, so this binding holds the only reference.
        view = Utils.findRequiredView(source, R.id.modify_group_layout, "method 'onGroupClicked'");
        view7f0b0235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGroupClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.delete_layout, "method 'onDeleteClicked'");
        view7f0b0234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClicked(v);
            }
        });

        // Looked up by a raw numeric id rather than an R.id constant; its description names only
        // the handler, so a missing view reports no field.
        view = Utils.findRequiredView(source, 2131427896, "method 'onNameClicked'");
        view7f0b0238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind clears the activity's fields first and then the listeners; all nine view fields
        // are dereferenced, so they must have been set by a constructor that finished.
        GatewaySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes any later call fail at the check above instead
        // of touching fields that are already cleared.
        this.target = null;


        target.textDeviceName = null;
        target.textArea=null;
        target.textVersionName = null;
        target.tvNewVersion=null;
        target.textDeviceGroup=null;
        target.textModifyPwdLabel=null;

        target.modifyDeviceLayout = null;
        target.modifyLocationLayout = null;
        target.changeWifilayout=null;
        target.versionlayout=null;
        target.layoutModifyPwd=null;
        target.layoutShareGateway=null;

        // Each listener captured the activity, so removing it drops the view's path back to the
        // activity.
        view7f0b023e.setOnClickListener(null);
        view7f0b023e = null;
        view7f0b0237.setOnClickListener(null);
        view7f0b0237 = null;
        view7f0b0231.setOnClickListener(null);
        view7f0b0231 = null;
        view7f0b024e.setOnClickListener(null);
        view7f0b024e=null;
        view7f0b023f.setOnClickListener(null);
        view7f0b023f=null;
        view7f0b0248.setOnClickListener(null);
        view7f0b0248=null;

        view7f0b0235.setOnClickListener(null);
        view7f0b0235=null;
        view7f0b0234.setOnClickListener(null);
        view7f0b0234=null;
        view7f0b0238.setOnClickListener(null);
        view7f0b0238=null;

    }
}
