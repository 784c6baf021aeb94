/*
 * Connects five views of WpMainOtherActivity (left, right, ll_add, the title bar's right text and
 * iv_today) to its click(View) handler through ButterKnife debouncing listeners. The views are
 * kept so that unbind can remove their listeners. It shares the ids wp_main_left, wp_main_right
 * and iv_today with WpMainActivity's binding, so a layout serving both must define them.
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
 * Wires the @OnClick views of WpMainOtherActivity to click(View), and removes the listeners on unbind.
 */
public class WpMainOtherActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it marks the binding as cleared.
   */
  private WpMainOtherActivity target;

  private View viewWpMainLeft;

  private View viewWpMainRight;

  private View viewLlAdd;

  private View viewTitleRightTv;

  private View viewIvToday;

  @UiThread
  public WpMainOtherActivity_ViewBinding(WpMainOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WpMainOtherActivity_ViewBinding(final WpMainOtherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, so all five ids must exist under the
    // root.
    view = Utils.findRequiredView(source, R.id.wp_main_left, "method 'click'");
    viewWpMainLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same handler, which must branch on the id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wp_main_right, "method 'click'");
    viewWpMainRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'click'");
    viewLlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'click'");
    viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_today, "method 'click'");
    viewIvToday = view;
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
    // Stops a second unbind before it reaches the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners releases the anonymous classes that capture the activity.
    viewWpMainLeft.setOnClickListener(null);
    viewWpMainLeft = null;
    viewWpMainRight.setOnClickListener(null);
    viewWpMainRight = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
    viewIvToday.setOnClickListener(null);
    viewIvToday = null;
  }
}
