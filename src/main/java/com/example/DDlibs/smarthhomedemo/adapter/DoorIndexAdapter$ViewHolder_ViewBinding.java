/*
 * Looks up the image and text views of a DoorIndexAdapter.ViewHolder by id in the item view and
 * assigns them to its fields; unbind releases them.
 */
package com.example.DDlibs.smarthhomedemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.DDlibs.smarthhomedemo.R;

public class DoorIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DoorIndexAdapter.ViewHolder target;

  public DoorIndexAdapter$ViewHolder_ViewBinding(DoorIndexAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has a different type.
    target.sceneImagview = Utils.findRequiredViewAsType(source, R.id.scene_imagview, "field 'sceneImagview'", ImageView.class);
    target.sceneTextview = Utils.findRequiredViewAsType(source, R.id.scene_textview, "field 'sceneTextview'", TextView.class);
  }

  @Override
  public void unbind() {
    DoorIndexAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneImagview = null;
    target.sceneTextview = null;
  }
}
