/*
 * Connects WorkPlanFragment's RecyclerView and refresh layout fields to the views with those ids
 * in the given root view. Butter Knife's findRequiredViewAsType throws if a view is missing or of
 * the wrong type. unbind clears those fields again.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkPlanFragment_ViewBinding implements Unbinder {
  private WorkPlanFragment target;

  @UiThread
  public WorkPlanFragment_ViewBinding(WorkPlanFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPlanFragment target = this.target;
    // Only one unbind is allowed, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views that belong to a destroyed
    // layout.
    target.rv = null;
    target.refreshLayout = null;
  }
}
