/*
 * Looks up the four views of a contact row and assigns them to the ContentViewHolder fields when
 * ButterKnife.bind runs for that holder. findRequiredViewAsType throws if an id is absent or the
 * view has the wrong type, and it names the field in the message. unbind nulls the fields so the
 * holder drops its view references, and it can run only once.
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

public class CommonContactAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; it becomes null once bindings are cleared.
   */
  private CommonContactAdapter.ContentViewHolder target;

  @UiThread
  public CommonContactAdapter$ContentViewHolder_ViewBinding(
      CommonContactAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.sdv = Utils.findRequiredViewAsType(source, R.id.contact_img, "field 'sdv'", CharAvatarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.contact_msg_img, "field 'msgImg'", ImageView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.contact_phone_img, "field 'phoneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonContactAdapter.ContentViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // holder afterwards.
    this.target = null;

    target.sdv = null;
    target.name = null;
    target.msgImg = null;
    target.phoneImg = null;
  }
}
