/*
 * Connects a VoiceNewActivity to its views. The constructor finds each required view by id, stores
 * it in the activity's fields and attaches debounced click listeners that forward to the
 * activity's handlers. unbind undoes all of it. Seven listener views are also held in this
 * object's own fields, five of them with no field on the activity, so that unbind can later detach
 * every listener. Every lookup is required, so the layout must already be set on the activity when
 * the constructor runs, and unbind may be called only once.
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

public class VoiceNewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VoiceNewActivity target;

  /**
   * Views that received a listener, kept so unbind can clear it; air_on, air_off, air_cold,
   * air_hot and air_hum are reachable only through these fields.
   */
  private View subtitleClickView;
  private View airTagClickView;
  private View onClickView;
  private View offClickView;
  private View coldClickView;
  private View hotClickView;
  private View humClickView;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's
   * hierarchy.
   */
  public VoiceNewActivity_ViewBinding(VoiceNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceNewActivity_ViewBinding(final VoiceNewActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener; each one is copied into its own field before the
    // variable is overwritten.
    View view;
    target.homeBack = Utils.findRequiredViewAsType(source, R.id.homeBack, "field 'homeBack'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The description string only feeds the IllegalStateException thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.subTitleView, "field 'subTitleView' and method 'onTitleClicked'");
    target.subTitleView = view;
    subtitleClickView = view;
    // The debouncing listener shares one enabled flag across all such listeners, so a second click
    // on any bound view is dropped until that flag is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    // Typed lookups throw IllegalStateException if the view exists but is not of the requested
    // class.
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitle, "field 'toolbarSubtitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MenuGridView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", ScrollListView.class);
    target.airOnIcon = Utils.findRequiredViewAsType(source, R.id.air_on_icon, "field 'airOnIcon'", TextView.class);
    target.airOnText = Utils.findRequiredViewAsType(source, R.id.air_on_text, "field 'airOnText'", TextView.class);
    target.switch_off = Utils.findRequiredViewAsType(source, R.id.switch_off, "field 'switch_off'", TextView.class);
    target.text_off = Utils.findRequiredViewAsType(source, R.id.text_off, "field 'text_off'", TextView.class);
    target.airColdIcon = Utils.findRequiredViewAsType(source, R.id.air_cold_icon, "field 'airColdIcon'", TextView.class);
    target.airColdText = Utils.findRequiredViewAsType(source, R.id.air_cold_text, "field 'airColdText'", TextView.class);
    target.airHotIcon = Utils.findRequiredViewAsType(source, R.id.air_hot_icon, "field 'airHotIcon'", TextView.class);
    target.airHotText = Utils.findRequiredViewAsType(source, R.id.air_hot_text, "field 'airHotText'", TextView.class);
    target.airHumIcon = Utils.findRequiredViewAsType(source, R.id.air_hum_icon, "field 'airHumIcon'", TextView.class);
    target.airHumText = Utils.findRequiredViewAsType(source, R.id.air_hum_text, "field 'airHumText'", TextView.class);
    // air_tag is both kept on the activity and wired to the method of the same name.
    view = Utils.findRequiredView(source, R.id.air_tag, "field 'air_tag' and method 'air_tag'");
    target.air_tag = view;
    airTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.air_tag(p0);
      }
    });
    // Kept as a plain View, with no type check and no listener.
    target.air_state = Utils.findRequiredView(source, R.id.air_state, "field 'air_state'");
    // From here on, views get only a listener; the activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.air_on, "method 'airOn'");
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airOn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_off, "method 'airOff'");
    offClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.airOff(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_cold, "method 'coldView'");
    coldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coldView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_hot, "method 'hotView'");
    hotClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hotView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_hum, "method 'humView'");
    humClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.humView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceNewActivity target = this.target;
    // A second call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBack = null;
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

    // Listeners are removed before each field is cleared, since these fields are the only handle
    // this object keeps on those views.
    subtitleClickView.setOnClickListener(null);
    subtitleClickView = null;
    airTagClickView.setOnClickListener(null);
    airTagClickView = null;
    onClickView.setOnClickListener(null);
    onClickView = null;
    offClickView.setOnClickListener(null);
    offClickView = null;
    coldClickView.setOnClickListener(null);
    coldClickView = null;
    hotClickView.setOnClickListener(null);
    hotClickView = null;
    humClickView.setOnClickListener(null);
    humClickView = null;
  }
}
