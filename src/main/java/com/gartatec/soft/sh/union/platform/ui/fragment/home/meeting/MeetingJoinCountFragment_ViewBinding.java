/*
 * Binds the refresh layout and recycler view of MeetingJoinCountFragment by id under the given
 * root, and clears them on unbind. Each lookup throws if the view is missing or has another type.
 * unbind nulls the target reference before the fields, so calling it twice throws
 * IllegalStateException.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.meeting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingJoinCountFragment_ViewBinding implements Unbinder {
  private MeetingJoinCountFragment target;

  @UiThread
  public MeetingJoinCountFragment_ViewBinding(MeetingJoinCountFragment target, View source) {
    this.target = target;

    // Both ids must be in fragment_meeting_join_count's view tree, or binding throws before init
    // can use the views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingJoinCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
  }
}
