/*
 * Connects six views of WpMainActivity (the left, right, add and center views, plus iv_look and
 * iv_today) to the activity's single click(View) handler through ButterKnife debouncing listeners.
 * Each view is kept in a field so that unbind can detach its listener. The one-argument
 * constructor binds against the window's decor view, while the two-argument one takes any root.
 * Unbinding works once; a repeat throws.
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
 * Wires the @OnClick views of WpMainActivity to click(View), and removes the listeners on unbind.
 */
public class WpMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private WpMainActivity target;

  private View viewWpMainLeft;

  private View viewWpMainRight;

  private View viewWpMainAdd;

  private View viewIvLook;

  private View viewIvToday;

  private View viewWpMainCenter;

  @UiThread
  public WpMainActivity_ViewBinding(WpMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WpMainActivity_ViewBinding(final WpMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if wp_main_left, or any of the five ids after it, is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.wp_main_left, "method 'click'");
    viewWpMainLeft = view;
    // ButterKnife's debouncing drops extra taps until the main thread re-enables clicks, so a
    // double tap on left or right reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six views forwards here, so click must tell them apart by the id of p0.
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
    view = Utils.findRequiredView(source, R.id.wp_main_add, "method 'click'");
    viewWpMainAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_look, "method 'click'");
    viewIvLook = view;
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
    view = Utils.findRequiredView(source, R.id.wp_main_center, "method 'click'");
    viewWpMainCenter = view;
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
    // This check runs before any view is touched, because after a first unbind the view fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener releases the captured target, so views that outlive the activity do
    // not retain it.
    viewWpMainLeft.setOnClickListener(null);
    viewWpMainLeft = null;
    viewWpMainRight.setOnClickListener(null);
    viewWpMainRight = null;
    viewWpMainAdd.setOnClickListener(null);
    viewWpMainAdd = null;
    viewIvLook.setOnClickListener(null);
    viewIvLook = null;
    viewIvToday.setOnClickListener(null);
    viewIvToday = null;
    viewWpMainCenter.setOnClickListener(null);
    viewWpMainCenter = null;
  }
}
