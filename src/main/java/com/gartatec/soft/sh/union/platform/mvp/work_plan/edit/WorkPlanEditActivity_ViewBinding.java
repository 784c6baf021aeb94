/*
 * Connects seven views in WorkPlanEditActivity's layout, including the title bar's right text and
 * the submit view, to the activity's single click(View) handler through ButterKnife debouncing
 * listeners. Each view is kept so that unbind can remove its listener. The one-argument
 * constructor uses the window's decor view as the root. A binding can be unbound only once; a
 * second unbind throws IllegalStateException.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.edit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Wires the @OnClick views of WorkPlanEditActivity to click(View), and removes the listeners on unbind.
 */
public class WorkPlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a null value marks the binding as already cleared.
   */
  private WorkPlanEditActivity target;

  private View viewTvStartTime;

  private View viewAddress1;

  private View viewAddress2;

  private View viewAddress3;

  private View viewTvPeople;

  private View viewTitleRightTv;

  private View viewAddWorkPlanSub;

  @UiThread
  public WorkPlanEditActivity_ViewBinding(WorkPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every one of the seven ids, including title_right_tv; findRequiredView
   * throws on the first id it cannot find.
   */
  @UiThread
  public WorkPlanEditActivity_ViewBinding(final WorkPlanEditActivity target, View source) {
    this.target = target;

    View view;
    // Each binding follows the same three steps: look up the view, keep it in a field for unbind,
    // and attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'click'");
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view forwards here, so click has to branch on the id of p0 to know which control
        // was tapped.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address1, "method 'click'");
    viewAddress1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address2, "method 'click'");
    viewAddress2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address3, "method 'click'");
    viewAddress3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people, "method 'click'");
    viewTvPeople = view;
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
    view = Utils.findRequiredView(source, R.id.add_work_plan_sub, "method 'click'");
    viewAddWorkPlanSub = view;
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
    // Checking target before touching the views keeps a second call from reaching the view fields
    // that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener drops the lambda-like classes that hold target, so a view that
    // outlives the activity does not retain it.
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewAddress1.setOnClickListener(null);
    viewAddress1 = null;
    viewAddress2.setOnClickListener(null);
    viewAddress2 = null;
    viewAddress3.setOnClickListener(null);
    viewAddress3 = null;
    viewTvPeople.setOnClickListener(null);
    viewTvPeople = null;
    viewTitleRightTv.setOnClickListener(null);
    viewTitleRightTv = null;
    viewAddWorkPlanSub.setOnClickListener(null);
    viewAddWorkPlanSub = null;
  }
}
