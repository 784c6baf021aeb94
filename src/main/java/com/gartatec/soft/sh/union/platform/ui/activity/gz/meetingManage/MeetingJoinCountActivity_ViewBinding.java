/*
 * Connects MeetingJoinCountActivity to its layout: the constructor looks up the indicator and the
 * view pager by id and writes them into the activity's fields, and unbind clears them again. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MeetingJoinCountActivity_ViewBinding implements Unbinder {
  private MeetingJoinCountActivity target;

  @UiThread
  public MeetingJoinCountActivity_ViewBinding(MeetingJoinCountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingJoinCountActivity_ViewBinding(MeetingJoinCountActivity target, View source) {
    this.target = target;

    target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingJoinCountActivity target = this.target;
    // A second unbind call finds target already null and fails at once instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollIndicatorView = null;
    target.vp = null;
  }
}
