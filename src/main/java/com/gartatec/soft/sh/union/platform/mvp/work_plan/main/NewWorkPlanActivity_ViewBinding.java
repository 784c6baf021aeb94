/*
 * Connects four views in NewWorkPlanActivity's layout to its click(View) handler through
 * ButterKnife debouncing listeners: the back arrow, the previous-week and next-week arrows, and
 * the today text. Each view is kept so that unbind can remove its listener. The one-argument
 * constructor uses the window's decor view, and a second unbind throws.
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
 * Wires the @OnClick views of NewWorkPlanActivity to click(View), and removes the listeners on unbind.
 */
public class NewWorkPlanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the flag that rejects a second unbind.
   */
  private NewWorkPlanActivity target;

  private View viewIvWeekBack;

  private View viewIvWeekNext;

  private View viewTvWeekToday;

  private View viewIvBack;

  @UiThread
  public NewWorkPlanActivity_ViewBinding(NewWorkPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWorkPlanActivity_ViewBinding(final NewWorkPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_weekBack, or any later id, is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_weekBack, "method 'click'");
    viewIvWeekBack = view;
    // Debouncing means a rapid double tap on a week arrow reaches click once instead of moving two
    // weeks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler, so click must switch on the id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weekNext, "method 'click'");
    viewIvWeekNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekToday, "method 'click'");
    viewTvWeekToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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

    // Listeners are removed so that the anonymous classes holding target stop keeping the activity
    // reachable from the views.
    viewIvWeekBack.setOnClickListener(null);
    viewIvWeekBack = null;
    viewIvWeekNext.setOnClickListener(null);
    viewIvWeekNext = null;
    viewTvWeekToday.setOnClickListener(null);
    viewTvWeekToday = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
