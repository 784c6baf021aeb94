/*
 * Looks up the required TextView about_version_name and assigns it into AboutActivity's
 * versionName field, then clears that field on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Binds AboutActivity's versionName fields, and clears them on unbind.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // This throws if about_version_name is missing or is not a TextView.
    target.versionName = Utils.findRequiredViewAsType(source, R.id.about_version_name, "field 'versionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held locally so the binding drops its reference before clearing the activity's field; a
    // second unbind throws.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
  }
}
