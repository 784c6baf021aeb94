/*
 * ButterKnife binding that connects two views in WorkPlanSelectPersonActivity to its click method.
 * The constructor attaches a debounced listener to each view and keeps the view in a field so
 * unbind can remove the listener later.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

/**
 * Select-all and confirm both route to target.click, which tells them apart by the view it gets.
 */
public final class WorkPlanSelectPersonActivity_ViewBinding implements Unbinder {
  private WorkPlanSelectPersonActivity target;

  private View view2131296962;

  private View view2131296964;

  @UiThread
  public WorkPlanSelectPersonActivity_ViewBinding(WorkPlanSelectPersonActivity target) {
    // The window's decor view is the search root, so this must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPlanSelectPersonActivity_ViewBinding(final WorkPlanSelectPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if either id is missing, so the layout must contain both views.
    view = Utils.findRequiredView(source, R.id.wp_select_person_all, "method 'click'");
    view2131296962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wp_select_person_confirm, "method 'click'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is nulled first so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are removed so the views no longer hold the anonymous listeners, which
    // capture the activity.
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
  }
}
