/*
 * Connects MeetingDetailActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each view by id in the given root and assigns it to the activity's
 * field. It also sets debouncing click listeners that call the matching handler. The clickable
 * views are kept in fields so unbind can detach their listeners and drop every reference. unbind
 * may run only once.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds it null and throws.
   */
  private MeetingDetailActivity target;

  private View fileClView;

  private View joinView;

  private View unJoinView;

  private View personCountView;

  @UiThread
  public MeetingDetailActivity_ViewBinding(MeetingDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailActivity_ViewBinding(final MeetingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.meeting_detail_theme, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.meeting_detail_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.meeting_detail_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.meeting_detail_date, "field 'tvDate'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.meeting_detail_place, "field 'tvPlace'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.meeting_detail_join_count, "field 'tvJoinCount'", TextView.class);
    target.bottomCl = Utils.findRequiredViewAsType(source, R.id.meeting_detail_bottom_cl, "field 'bottomCl'", ConstraintLayout.class);
    // The file area is both a bound field and a click target, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.meeting_detail_file_cl, "field 'fileCl' and method 'fileClick'");
    target.fileCl = Utils.castView(view, R.id.meeting_detail_file_cl, "field 'fileCl'", ConstraintLayout.class);
    fileClView = view;
    // A debouncing listener ignores a tap that follows another within the same frame. This keeps a
    // quick double tap from opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileClick();
      }
    });
    target.fileCountTv = Utils.findRequiredViewAsType(source, R.id.meeting_detail_file_count_tv, "field 'fileCountTv'", TextView.class);
    // The join, decline and attendance areas are click-only, so they are held only in the listener
    // fields for unbind.
    view = Utils.findRequiredView(source, R.id.meeting_detail_join, "method 'joinClick'");
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_detail_un_join, "method 'unJoinClick'");
    unJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unJoinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.meeting_detail_person_cl, "method 'personCountClick'");
    personCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personCountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so any later call fails fast instead of running the
    // clean-up twice.
    MeetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvPlace = null;
    target.tvJoinCount = null;
    target.bottomCl = null;
    target.fileCl = null;
    target.fileCountTv = null;

    fileClView.setOnClickListener(null);
    fileClView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    unJoinView.setOnClickListener(null);
    unJoinView = null;
    personCountView.setOnClickListener(null);
    personCountView = null;
  }
}
