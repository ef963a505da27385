/*
 * Looks up the eight views of ConnectChildAdapter's row holder by id and assigns them to its
 * fields. Seven are cast to TextView, while layout_help is kept as a plain View. unbind clears all
 * eight and detaches the holder.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class ConnectChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectChildAdapter.ViewHolder target;

  public ConnectChildAdapter$ViewHolder_ViewBinding(ConnectChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // findRequiredView does no class check, which fits the plain View type of layout_help.
    target.layout_help = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help'");
    target.way_name = Utils.findRequiredViewAsType(source, R.id.way_name, "field 'way_name'", TextView.class);
    target.help_content = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'help_content'", TextView.class);
    target.has_connect = Utils.findRequiredViewAsType(source, R.id.has_connect, "field 'has_connect'", TextView.class);
    target.no_connect = Utils.findRequiredViewAsType(source, R.id.no_connect, "field 'no_connect'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectChildAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tag = null;
    target.layout_help = null;
    target.way_name = null;
    target.help_content = null;
    target.has_connect = null;
    target.no_connect = null;
    target.arrow = null;
  }
}
