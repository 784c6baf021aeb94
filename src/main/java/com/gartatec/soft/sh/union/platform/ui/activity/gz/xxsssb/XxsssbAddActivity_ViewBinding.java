/*
 * Connects the add-record activity to its layout and undoes that link on request. The two-argument
 * constructor finds each view by id under the given root, casts it and stores it in the activity's
 * field. Views that take clicks get a debouncing listener and are also kept in this class's own
 * fields. unbind then clears the activity's fields and detaches every listener. It works once per
 * binding: after the first call the target is null and a second call throws.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;

public class XxsssbAddActivity_ViewBinding implements Unbinder {
  private XxsssbAddActivity target;

  /**
   * Only views that get a click listener are held here, so unbind can detach the listener; views
   * bound only as fields need no copy.
   */
  private View tvRightView;

  private View sdvView;

  private View sbTypeView;

  private View tvDateView;

  private View tvStateView;

  private View ivView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public XxsssbAddActivity_ViewBinding(XxsssbAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxsssbAddActivity_ViewBinding(final XxsssbAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without title_right_tv fails here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvRight' and method 'myClick'");
    target.tvRight = Utils.castView(view, R.id.title_right_tv, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops rapid repeat taps before they reach doClick, so a double tap
    // calls the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The image view sdv and the separate xxssb_add_photo view both end in selectPhotoClick, so
    // tapping either one starts the same photo choice.
    view = Utils.findRequiredView(source, R.id.xxssb_add_sdv, "field 'sdv' and method 'selectPhotoClick'");
    target.sdv = Utils.castView(view, R.id.xxssb_add_sdv, "field 'sdv'", SimpleDraweeView.class);
    sdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotoClick();
      }
    });
    // title_right_tv, the type, date and state views all share myClick, which has to tell them apart by
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.xxssb_add_type, "field 'sbType' and method 'myClick'");
    target.sbType = Utils.castView(view, R.id.xxssb_add_type, "field 'sbType'", TextView.class);
    sbTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxssb_add_date, "field 'tvDate' and method 'myClick'");
    target.tvDate = Utils.castView(view, R.id.xxssb_add_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These inputs have no click handler, so one call both finds and casts each of them and no
    // view reference is kept.
    target.etDw = Utils.findRequiredViewAsType(source, R.id.xxssb_add_dw, "field 'etDw'", EditText.class);
    target.etDd = Utils.findRequiredViewAsType(source, R.id.xxssb_add_dd, "field 'etDd'", EditText.class);
    target.etMsContent = Utils.findRequiredViewAsType(source, R.id.xxssb_content_et, "field 'etMsContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xxssb_add_state, "field 'tvState' and method 'myClick'");
    target.tvState = Utils.castView(view, R.id.xxssb_add_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.xxssb_add_count, "field 'etCount'", EditText.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.xxssb_add_state_tv, "field 'tvStateDesc'", TextView.class);
    target.tvCountDesc = Utils.findRequiredViewAsType(source, R.id.xxssb_add_count_tv, "field 'tvCountDesc'", TextView.class);
    // view5 and view8 are bound as plain View with no cast, since the activity only needs the base
    // type.
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view8 = Utils.findRequiredView(source, R.id.view8, "field 'view8'");
    // xxssb_add_photo has no matching field on the activity; it exists here only for its click
    // listener, so ivView is its sole reference.
    view = Utils.findRequiredView(source, R.id.xxssb_add_photo, "method 'selectPhotoClick'");
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhotoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XxsssbAddActivity target = this.target;
    // Taking the target into a local and nulling the field first makes a second unbind fail fast
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbinding.
    target.tvRight = null;
    target.sdv = null;
    target.sbType = null;
    target.tvDate = null;
    target.etDw = null;
    target.etDd = null;
    target.etMsContent = null;
    target.tvState = null;
    target.etCount = null;
    target.tvStateDesc = null;
    target.tvCountDesc = null;
    target.view5 = null;
    target.view8 = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    sdvView.setOnClickListener(null);
    sdvView = null;
    sbTypeView.setOnClickListener(null);
    sbTypeView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    ivView.setOnClickListener(null);
    ivView = null;
  }
}
