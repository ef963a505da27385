/*
 * Binds the views of AddTaskActivity's layout to its fields and routes their clicks to its handler
 * methods, using ButterKnife's Utils lookups. The constructor does all the work at once: for each
 * id it finds the view, casts it when the field has a narrower type, stores it on the activity,
 * and for clickable ids also keeps a private reference and installs a debouncing click listener.
 * unbind reverses this by nulling the activity's fields and removing every listener it installed.
 * The binding may be unbound only once, and the activity's fields are unusable after that.
 */
package com.example.DDlibs.smarthhomedemo.task;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AddTaskActivity target;

  /**
   * Each view... field holds a view that received a click listener, so unbind can remove it later;
   * layout_time and layout_tag are held only here because the activity has no field for them.
   */
  private View viewTimedtaskOpen;

  private View viewTimedtaskClose;

  private View viewHomeBack;

  private View viewLayoutSetdate;

  private View viewSocketSunday;

  private View viewSocketMonday;

  private View viewSocketTuesday;

  private View viewSocketWednesday;

  private View viewSocketThursday;

  private View viewSocketFriday;

  private View viewSocketSaturday;

  private View viewSubtitleView;

  private View viewLayoutTime;

  private View viewLayoutTag;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be inflated
   * into the window, otherwise the required lookups below find nothing and throw.
   */
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredView throws IllegalStateException naming the quoted
   * field or method when the id is absent, and castView throws when the view is not of the
   * requested class, so a layout change surfaces here at bind time.
   */
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    // Same four steps repeat for each clickable field: find, cast to the field type, remember in a
    // private field, attach a listener.
    view = Utils.findRequiredView(source, R.id.timedtask_open, "field 'timedtaskOpen' and method 'onOpenClicked'");
    target.timedtaskOpen = Utils.castView(view, R.id.timedtask_open, "field 'timedtaskOpen'", RadioButton.class);
    viewTimedtaskOpen = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onOpenClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timedtask_close, "field 'timedtaskClose' and method 'onCloseClicked'");
    target.timedtaskClose = Utils.castView(view, R.id.timedtask_close, "field 'timedtaskClose'", RadioButton.class);
    viewTimedtaskClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.tag_textView, "field 'tagTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeBack, "field 'homeBack' and method 'onHomeBackClicked'");
    target.homeBack = Utils.castView(view, R.id.homeBack, "field 'homeBack'", TextView.class);
    viewHomeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeBackClicked(p0);
      }
    });
    // layoutRepeat and layoutWeek are bound as plain Views with no click handler; only their
    // reference reaches the activity.
    target.layoutRepeat = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat'");
    // layoutSetdate is stored as View, so no cast is needed, and clicks go to the activity's
    // layout_setdate method.
    view = Utils.findRequiredView(source, R.id.layout_setdate, "field 'layoutSetdate' and method 'layout_setdate'");
    target.layoutSetdate = view;
    viewLayoutSetdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_setdate(p0);
      }
    });
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textView, "field 'dateTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
    target.weekTextView = Utils.findRequiredViewAsType(source, R.id.week_textView, "field 'weekTextView'", TextView.class);
    target.layoutWeek = Utils.findRequiredView(source, R.id.layout_week, "field 'layoutWeek'");
    // Sunday is wired to onViewClicked7 while Monday through Saturday use onViewClicked1 to
    // onViewClicked6; the activity's handlers must keep this numbering.
    view = Utils.findRequiredView(source, R.id.socket_sunday, "field 'socketSunday' and method 'onViewClicked7'");
    target.socketSunday = Utils.castView(view, R.id.socket_sunday, "field 'socketSunday'", CheckBox.class);
    viewSocketSunday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked7(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_monday, "field 'socketMonday' and method 'onViewClicked1'");
    target.socketMonday = Utils.castView(view, R.id.socket_monday, "field 'socketMonday'", CheckBox.class);
    viewSocketMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_tuesday, "field 'socketTuesday' and method 'onViewClicked2'");
    target.socketTuesday = Utils.castView(view, R.id.socket_tuesday, "field 'socketTuesday'", CheckBox.class);
    viewSocketTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_wednesday, "field 'socketWednesday' and method 'onViewClicked3'");
    target.socketWednesday = Utils.castView(view, R.id.socket_wednesday, "field 'socketWednesday'", CheckBox.class);
    viewSocketWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_thursday, "field 'socketThursday' and method 'onViewClicked4'");
    target.socketThursday = Utils.castView(view, R.id.socket_thursday, "field 'socketThursday'", CheckBox.class);
    viewSocketThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked4(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_friday, "field 'socketFriday' and method 'onViewClicked5'");
    target.socketFriday = Utils.castView(view, R.id.socket_friday, "field 'socketFriday'", CheckBox.class);
    viewSocketFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked5(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.socket_saturday, "field 'socketSaturday' and method 'onViewClicked6'");
    target.socketSaturday = Utils.castView(view, R.id.socket_saturday, "field 'socketSaturday'", CheckBox.class);
    viewSocketSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked6(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The toolbar's subtitle view acts as the save button: a click calls save on the activity.
    view = Utils.findRequiredView(source, R.id.subtitle_view, "field 'subTitleView' and method 'save'");
    target.subTitleView = view;
    viewSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    target.socketButtomIcon = Utils.findRequiredViewAsType(source, R.id.socket_buttomIcon, "field 'socketButtomIcon'", ImageView.class);
    target.buttom = Utils.findRequiredViewAsType(source, R.id.buttom, "field 'buttom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // layout_time and layout_tag bind only a method, so the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'layout_time'");
    viewLayoutTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_time(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tag, "method 'layout_tag'");
    viewLayoutTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_tag(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any repeat call fail at the check above.
    this.target = null;

    // Nulls each activity field bound in the constructor, so code touching these views after
    // unbind sees null.
    target.timedtaskOpen = null;
    target.timedtaskClose = null;
    target.tagTextView = null;
    target.homeBack = null;
    target.layoutRepeat = null;
    target.layoutSetdate = null;
    target.dateTextView = null;
    target.timeTextView = null;
    target.weekTextView = null;
    target.layoutWeek = null;
    target.socketSunday = null;
    target.socketMonday = null;
    target.socketTuesday = null;
    target.socketWednesday = null;
    target.socketThursday = null;
    target.socketFriday = null;
    target.socketSaturday = null;
    target.toolbar = null;
    target.subTitleView = null;
    target.socketButtomIcon = null;
    target.buttom = null;
    target.recyclerView = null;
    target.toolbarTitle = null;

    // Listeners are removed as well as references dropped, so a view kept alive elsewhere can no
    // longer call back into the activity.
    viewTimedtaskOpen.setOnClickListener(null);
    viewTimedtaskOpen = null;
    viewTimedtaskClose.setOnClickListener(null);
    viewTimedtaskClose = null;
    viewHomeBack.setOnClickListener(null);
    viewHomeBack = null;
    viewLayoutSetdate.setOnClickListener(null);
    viewLayoutSetdate = null;
    viewSocketSunday.setOnClickListener(null);
    viewSocketSunday = null;
    viewSocketMonday.setOnClickListener(null);
    viewSocketMonday = null;
    viewSocketTuesday.setOnClickListener(null);
    viewSocketTuesday = null;
    viewSocketWednesday.setOnClickListener(null);
    viewSocketWednesday = null;
    viewSocketThursday.setOnClickListener(null);
    viewSocketThursday = null;
    viewSocketFriday.setOnClickListener(null);
    viewSocketFriday = null;
    viewSocketSaturday.setOnClickListener(null);
    viewSocketSaturday = null;
    viewSubtitleView.setOnClickListener(null);
    viewSubtitleView = null;
    viewLayoutTime.setOnClickListener(null);
    viewLayoutTime = null;
    viewLayoutTag.setOnClickListener(null);
    viewLayoutTag = null;
  }
}
