/*
 * Looks up the list and refresh layout of MeetingFileListActivity in the given root view and
 * stores them in the activity's fields. unbind clears both and throws if the target was already
 * cleared, so it runs once. No click listeners are set here.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingFileListActivity_ViewBinding implements Unbinder {
  private MeetingFileListActivity target;

  @UiThread
  public MeetingFileListActivity_ViewBinding(MeetingFileListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingFileListActivity_ViewBinding(MeetingFileListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
