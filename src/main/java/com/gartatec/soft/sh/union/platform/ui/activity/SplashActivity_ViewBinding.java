/*
 * Binds SplashActivity's image view and wires the test_update_apk view to onClick through a
 * debouncing listener. unbind clears both and throws if called a second time.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View testUpdateApkView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name when the id is absent or the view is not a SimpleDraweeView.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.splash_sdv, "field 'sdv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.test_update_apk, "method 'onClick'");
    testUpdateApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv = null;

    // Detaching the listener drops the view's reference back to the activity.
    testUpdateApkView.setOnClickListener(null);
    testUpdateApkView = null;
  }
}
