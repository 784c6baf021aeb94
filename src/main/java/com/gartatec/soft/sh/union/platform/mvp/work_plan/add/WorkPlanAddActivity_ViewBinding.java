/*
 * Connects six views in WorkPlanAddActivity's layout to the activity's single click(View) handler
 * through ButterKnife debouncing listeners. It keeps each view so that unbind can detach its
 * listener later. The one-argument constructor binds against the window's decor view, while the
 * two-argument one accepts any root view. Each instance unbinds once; a second call throws.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Wires the @OnClick views of WorkPlanAddActivity to click(View), and removes the listeners on unbind.
 */
public class WorkPlanAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; a null value here is what makes a repeated unbind throw.
   */
  private WorkPlanAddActivity target;

  private View viewTvStartTime;

  private View viewSelectRoom1;

  private View viewAddress2;

  private View viewAddress3;

  private View viewAddPerson;

  private View viewDbSubmit;

  @UiThread
  public WorkPlanAddActivity_ViewBinding(WorkPlanAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPlanAddActivity_ViewBinding(final WorkPlanAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_time, "method 'click'");
    viewTvStartTime = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread runs
    // its re-enable post, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same method, so click must tell them apart by the id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_room1, "method 'click'");
    viewSelectRoom1 = view;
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
    view = Utils.findRequiredView(source, R.id.add_person, "method 'click'");
    viewAddPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_submit, "method 'click'");
    viewDbSubmit = view;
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
    // A repeat call stops here, before it can dereference view fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewSelectRoom1.setOnClickListener(null);
    viewSelectRoom1 = null;
    viewAddress2.setOnClickListener(null);
    viewAddress2 = null;
    viewAddress3.setOnClickListener(null);
    viewAddress3 = null;
    viewAddPerson.setOnClickListener(null);
    viewAddPerson = null;
    viewDbSubmit.setOnClickListener(null);
    viewDbSubmit = null;
  }
}
