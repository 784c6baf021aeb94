/*
 * Connects MeetingManageActivity to its layout by looking up the refresh container and the
 * recycler view by id and writing them into the activity's fields. unbind later clears both fields
 * and detaches the binding from the activity.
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

public class MeetingManageActivity_ViewBinding implements Unbinder {
  private MeetingManageActivity target;

  @UiThread
  public MeetingManageActivity_ViewBinding(MeetingManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingManageActivity_ViewBinding(MeetingManageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change shows up at bind time.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rv = null;
  }
}
