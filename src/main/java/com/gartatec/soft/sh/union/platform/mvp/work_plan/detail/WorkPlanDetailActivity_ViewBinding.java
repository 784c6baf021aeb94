/*
 * Routes clicks on one view, the person container, to WorkPlanDetailActivity's click(View) handler
 * through a ButterKnife debouncing listener. unbind detaches the listener and may run only once.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Wires the @OnClick views of WorkPlanDetailActivity to click(View), and removes the listeners on unbind.
 */
public class WorkPlanDetailActivity_ViewBinding implements Unbinder {
  private WorkPlanDetailActivity target;

  private View viewTvDetailPersonContainer;

  @UiThread
  public WorkPlanDetailActivity_ViewBinding(WorkPlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPlanDetailActivity_ViewBinding(final WorkPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // This throws if tv_detail_person_container is not under source.
    view = Utils.findRequiredView(source, R.id.tv_detail_person_container, "method 'click'");
    viewTvDetailPersonContainer = view;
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

    // Removing the listener releases the captured target, so the view no longer references the
    // activity.
    viewTvDetailPersonContainer.setOnClickListener(null);
    viewTvDetailPersonContainer = null;
  }
}
