/*
 * Binds the single text view of a contact header to HeaderViewHolder.tv when ButterKnife.bind
 * runs. It throws if the layout lacks a TextView with that id. unbind nulls the field and throws
 * if it is called a second time.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.txl;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class CommonContactAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private CommonContactAdapter.HeaderViewHolder target;

  @UiThread
  public CommonContactAdapter$HeaderViewHolder_ViewBinding(
      CommonContactAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonContactAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
