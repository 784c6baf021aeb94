/*
 * Binds the one header text view of a department section into a HeaderViewHolder and clears it on
 * unbind. The target reference is nulled before its field, so calling unbind twice throws
 * IllegalStateException.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.txl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class DepartmentContactAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DepartmentContactAdapter.HeaderViewHolder target;

  @UiThread
  public DepartmentContactAdapter$HeaderViewHolder_ViewBinding(
      DepartmentContactAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'tv', if the header layout has no view with this id or it is not a
    // TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentContactAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
