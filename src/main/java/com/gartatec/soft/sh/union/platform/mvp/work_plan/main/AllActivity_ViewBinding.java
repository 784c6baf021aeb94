/*
 * Binds the single view wp_main_skip_btn to AllActivity's click(View) handler through a
 * ButterKnife debouncing listener, and removes that listener on unbind. The one-argument
 * constructor binds against the window's decor view, and unbind may run only once.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Wires the @OnClick views of AllActivity to click(View), and removes the listeners on unbind.
 */
public class AllActivity_ViewBinding implements Unbinder {
  private AllActivity target;

  private View viewWpMainSkipBtn;

  @UiThread
  public AllActivity_ViewBinding(AllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllActivity_ViewBinding(final AllActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the skip button is absent from source.
    view = Utils.findRequiredView(source, R.id.wp_main_skip_btn, "method 'click'");
    viewWpMainSkipBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener releases the captured activity.
    viewWpMainSkipBtn.setOnClickListener(null);
    viewWpMainSkipBtn = null;
  }
}
