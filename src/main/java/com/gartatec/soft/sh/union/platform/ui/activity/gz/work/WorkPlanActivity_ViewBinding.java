/*
 * Binds WorkPlanActivity to its layout: the top and content pagers and the title-bar image are
 * looked up by id, and a click on that image is routed to rightClick. The clicked view is kept in
 * its own field so that unbind can remove the listener as well as null out the activity's fields.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.work;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.shizhefei.view.viewpager.SViewPager;

public class WorkPlanActivity_ViewBinding implements Unbinder {
  private WorkPlanActivity target;

  private View rightIvView;

  @UiThread
  public WorkPlanActivity_ViewBinding(WorkPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPlanActivity_ViewBinding(final WorkPlanActivity target, View source) {
    this.target = target;

    View view;
    target.topVp = Utils.findRequiredViewAsType(source, R.id.top_vp, "field 'topVp'", SViewPager.class);
    target.contentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'contentVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'rightIv' and method 'rightClick'");
    target.rightIv = Utils.castView(view, R.id.title_right_iv, "field 'rightIv'", ImageView.class);
    rightIvView = view;
    // Butter Knife's debouncing listener ignores clicks that follow too closely on the previous
    // one, so a quick double tap is less likely to toggle the plan type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topVp = null;
    target.contentVp = null;
    target.rightIv = null;

    // Removing the listener drops its reference to the activity.
    rightIvView.setOnClickListener(null);
    rightIvView = null;
  }
}
