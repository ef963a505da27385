/*
 * Binds ColorLempActivity's view fields. The constructor looks up each id in the given root view,
 * by default the window's decor view, checks its type and stores it on the activity. unbind sets
 * the same fields back to null. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, so the layout must contain every id listed here. Some ids and field names differ,
 * such as progressWarm bound to seekBarNight and right_btn bound to toolbarSubtitle.
 */
package com.example.DDlibs.smarthhomedemo.device.lemp;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ColorLempActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null marks the bindings as already cleared.
     */
    private ColorLempActivity target;

    /**
     * Searches the whole window, so the activity's content view must already be set when this
     * runs.
     */
    public ColorLempActivity_ViewBinding(ColorLempActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ColorLempActivity_ViewBinding(ColorLempActivity target, View source) {
        this.target = target;

        target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
        target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
        target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", TextView.class);
        target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", TextView.class);
        target.item5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'item5'", TextView.class);
        target.scale1 = Utils.findRequiredViewAsType(source, R.id.scale1, "field 'scale1'", TextView.class);
        target.scale2 = Utils.findRequiredViewAsType(source, R.id.scale2, "field 'scale2'", TextView.class);
        target.scale3 = Utils.findRequiredViewAsType(source, R.id.scale3, "field 'scale3'", TextView.class);
        target.scale4 = Utils.findRequiredViewAsType(source, R.id.scale4, "field 'scale4'", TextView.class);
        target.scale5 = Utils.findRequiredViewAsType(source, R.id.scale5, "field 'scale5'", TextView.class);
        target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", TextView.class);
        target.item7 = Utils.findRequiredViewAsType(source, R.id.item7, "field 'item7'", TextView.class);
        target.item8 = Utils.findRequiredViewAsType(source, R.id.item8, "field 'item8'", TextView.class);
        target.colorName = Utils.findRequiredViewAsType(source, R.id.color_name, "field 'colorName'", TextView.class);
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Bound as a plain View with no type check; the activity only sets its visibility and
        // click listener.
        target.subTitleView = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'subTitleView'");
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.seekBarNight = Utils.findRequiredViewAsType(source, R.id.progressWarm, "field 'seekBarNight'", SeekBar.class);
        target.seekBarFade = Utils.findRequiredViewAsType(source, R.id.progressFade, "field 'seekBarFade'", SeekBar.class);
        target.seekBarFadeout = Utils.findRequiredViewAsType(source, R.id.progressFadeout, "field 'seekBarFadeout'", SeekBar.class);
        target.lemp_btn1 = Utils.findRequiredViewAsType(source, R.id.lemp_btn1, "field 'lemp_btn1'", ImageButton.class);
        target.lemp_btn3 = Utils.findRequiredViewAsType(source, R.id.lemp_btn3, "field 'lemp_btn3'", ImageButton.class);
        target.colorIcon = Utils.findRequiredViewAsType(source, R.id.color_icon, "field 'colorIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColorLempActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every field bound in the constructor, so the activity holds no views after
        // unbinding.
        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.item4 = null;
        target.item5 = null;
        target.scale1 = null;
        target.scale2 = null;
        target.scale3 = null;
        target.scale4 = null;
        target.scale5 = null;
        target.item6 = null;
        target.item7 = null;
        target.item8 = null;
        target.colorName = null;
        target.homeBack = null;
        target.toolbarTitle = null;
        target.subTitleView = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.seekBarNight = null;
        target.seekBarFade = null;
        target.seekBarFadeout = null;
        target.lemp_btn1 = null;
        target.lemp_btn3 = null;
        target.colorIcon = null;
    }
}
