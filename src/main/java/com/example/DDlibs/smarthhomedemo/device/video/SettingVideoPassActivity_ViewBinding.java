/*
 * Connects SettingVideoPassActivity's password-form views to its fields and sends clicks on the
 * Next button to onViewClicked, and unbind undoes both. The constructor must run before the
 * activity uses any bound field. unbind may be called at most once; afterwards each bound field is
 * null and the button has no listener.
 */
package com.example.DDlibs.smarthhomedemo.device.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class SettingVideoPassActivity_ViewBinding implements Unbinder {
  private SettingVideoPassActivity target;

  /**
   * Held so unbind can detach the listener from the Next button.
   */
  private View view2131427486;

  public SettingVideoPassActivity_ViewBinding(SettingVideoPassActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingVideoPassActivity_ViewBinding(final SettingVideoPassActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the layout lacks that id or the
    // view has a different type.
    target.editeNewAccount = Utils.findRequiredViewAsType(source, R.id.edite_new_account, "field 'editeNewAccount'", EditText.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editNewPwd = Utils.findRequiredViewAsType(source, R.id.edite_new_pwd, "field 'editNewPwd'", EditText.class);
    target.cbOldPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_old_pwd, "field 'cbOldPwd'", CheckBox.class);
    target.cbNewPwd = Utils.findRequiredViewAsType(source, R.id.cb_showe_new_pwd, "field 'cbNewPwd'", CheckBox.class);
    target.layoutAccount = Utils.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
    target.layoutOldPass = Utils.findRequiredView(source, R.id.layout_old_pass, "field 'layoutOldPass'");
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131427486 = view;
    // Debouncing drops a second tap that comes before the first has been handled, so one double
    // tap does not send the password request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingVideoPassActivity target = this.target;
    // A second unbind fails here instead of acting on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editeNewAccount = null;
    target.editOldPwd = null;
    target.editNewPwd = null;
    target.cbOldPwd = null;
    target.cbNewPwd = null;
    target.layoutAccount = null;
    target.layoutOldPass = null;
    target.tips = null;

    view2131427486.setOnClickListener(null);
    view2131427486 = null;
  }
}
