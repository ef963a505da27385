/*
 * Binds VoiceActivity's views from a layout and routes their clicks back to the activity, in the
 * style of ButterKnife's generated binders. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches debounced click listeners that
 * call activity methods. The seven clickable views are also kept in this binder's own fields so
 * that unbind can detach their listeners. unbind clears all of this once, and a second call
 * throws.
 */
package com.example.DDlibs.smarthhomedemo.device.voice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.customview.MenuGridView;
import com.example.DDlibs.smarthhomedemo.customview.ScrollListView;

public class VoiceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses null to mean the bindings are
     * already cleared.
     */
    private VoiceActivity target;

    /**
     * Views that got click listeners, kept only so unbind can remove those listeners; some of them
     * are not stored anywhere on the activity.
     */
    private View subTitleView;
    private View airTagView;
    private View onView;
    private View offView;
    private View coldView;
    private View hotView;
    private View humView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity layout. The
     * content view must already be set, or the required lookups below fail.
     */
    public VoiceActivity_ViewBinding(VoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequired call throws if the id is missing or the view has the wrong type. The
     * quoted description names the field or method in that error message.
     */
    public VoiceActivity_ViewBinding(final VoiceActivity target, View source) {
        this.target = target;

        View view;
        target.homeBack = Utils.findRequiredViewAsType(source, R.id.home_back, "field 'homeBack'", TextView.class);
        target.textClose = Utils.findRequiredViewAsType(source, R.id.text, "field 'textClose'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // This view is both stored on the activity and clickable, so it is written to target and
        // to the local field used by unbind.
        view = Utils.findRequiredView(source, R.id.subtitle_view, "field 'subTitleView' and method 'onTitleClicked'");
        target.subTitleView = view;
        subTitleView = view;
        // The debouncing listener drops rapid repeat clicks. Each anonymous listener captures
        // target, so the view holds a reference to the activity until the listener is removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleClicked(v);
            }
        });
        target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", MenuGridView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.child_recycle_view, "field 'recyclerView1'", ScrollListView.class);

        // The icon uses R.id.switch_on, while the clickable on-control further down uses the
        // separate id R.id.air_switch_on.
        target.airOnIcon = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'airOnIcon'", TextView.class);
        target.airOnText = Utils.findRequiredViewAsType(source, R.id.air_switch_on_txt, "field 'airOnText'", TextView.class);
        target.switch_off = Utils.findRequiredViewAsType(source, R.id.switch_off, "field 'switch_off'", TextView.class);
        target.text_off = Utils.findRequiredViewAsType(source, R.id.air_switch_off_txt, "field 'text_off'", TextView.class);
        target.airColdIcon = Utils.findRequiredViewAsType(source, R.id.air_cold_icon, "field 'airColdIcon'", TextView.class);
        target.airColdText = Utils.findRequiredViewAsType(source, R.id.air_cold_txt, "field 'airColdText'", TextView.class);
        target.airHotIcon = Utils.findRequiredViewAsType(source, R.id.air_hot_icon, "field 'airHotIcon'", TextView.class);
        target.airHotText = Utils.findRequiredViewAsType(source, R.id.air_hot_txt, "field 'airHotText'", TextView.class);
        target.airHumIcon = Utils.findRequiredViewAsType(source, R.id.air_hum_icon, "field 'airHumIcon'", TextView.class);
        target.airHumText = Utils.findRequiredViewAsType(source, R.id.air_hum_txt, "field 'airHumText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.air_tag, "field 'air_tag' and method 'air_tag'");
        target.air_tag = view;
        airTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.air_tag(v);
            }
        });

        // Bound as a plain View with no listener, so unbind only needs to clear the activity
        // field.
        target.air_state = Utils.findRequiredView(source, R.id.air_state, "field 'air_state'");

        // This view is looked up only to attach a click handler. The activity gets no field for
        // it, so onView is its only reference here.
        view = Utils.findRequiredView(source, R.id.air_switch_on, "method 'airOn'");
        onView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.airOn(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.air_switch_off, "method 'airOff'");
        offView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.airOff(v);
            }
        });

        // layout_air1, layout_air2 and layout_air3 map in order to coldView, hotView and humView
        // on the activity.
        view = Utils.findRequiredView(source, R.id.layout_air1, "method 'coldView'");
        coldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.coldView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_air2, "method 'hotView'");
        hotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hotView(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_air3, "method 'humView'");
        humView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.humView(v);
            }
        });

    }

    @Override
    public void unbind() {
        VoiceActivity target = this.target;
        // Reading and then nulling target first makes a second unbind fail fast instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the activity drop its view references, for example when the
        // layout is torn down.
        target.homeBack = null;
        target.textClose = null;
        target.toolbarTitle = null;
        target.subTitleView = null;
        target.toolbarSubtitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.recyclerView1 = null;
        target.airOnIcon = null;
        target.airOnText = null;
        target.switch_off = null;
        target.text_off = null;
        target.airColdIcon = null;
        target.airColdText = null;
        target.airHotIcon = null;
        target.airHotText = null;
        target.airHumIcon = null;
        target.airHumText = null;
        target.air_tag = null;
        target.air_state = null;

        // Removing each listener breaks the view-to-activity reference held by the anonymous
        // listener. These calls would throw if unbind ran before every view was bound, but the
        // constructor either binds all seven or throws.
        subTitleView.setOnClickListener(null);
        subTitleView = null;
        airTagView.setOnClickListener(null);
        airTagView = null;
        onView.setOnClickListener(null);
        onView = null;
        offView.setOnClickListener(null);
        offView = null;
        coldView.setOnClickListener(null);
        coldView = null;
        hotView.setOnClickListener(null);
        hotView = null;
        humView.setOnClickListener(null);
        humView = null;
    }
}
