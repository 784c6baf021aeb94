/*
 * Binds the four views of a department contact row into a ContentViewHolder and clears them again.
 * The constructor finds each view by id under the given root and casts it to the field's type.
 * unbind clears the target reference before it nulls the fields, so a second call finds no target
 * and throws IllegalStateException.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.txl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.weight.CharAvatarView;

public class DepartmentContactAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private DepartmentContactAdapter.ContentViewHolder target;

  @UiThread
  public DepartmentContactAdapter$ContentViewHolder_ViewBinding(
      DepartmentContactAdapter.ContentViewHolder target, View source) {
    this.target = target;

    // ButterKnife's lookup throws with the quoted field name if the id is missing from the row
    // layout or the view has another type, so a layout change fails here at bind time.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.contact_img, "field 'sdv'", CharAvatarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.contact_msg_img, "field 'msgImg'", ImageView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.contact_phone_img, "field 'phoneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentContactAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;
    target.name = null;
    target.msgImg = null;
    target.phoneImg = null;
  }
}
