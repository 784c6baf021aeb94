/*
 * Links LyActivity to its layout. It binds four text fields and sets debouncing click listeners on
 * the four preset texts and the bottom submit button. Only the clickable views are kept in this
 * class, so unbind can remove their listeners after nulling the activity's fields. unbind works
 * once: it clears the target, and any later call throws.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class LyActivity_ViewBinding implements Unbinder {
  private LyActivity target;

  /**
   * These hold the clickable views, which have no field on the activity, so unbind can reach them
   * to detach listeners.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View bottomBtnView;

  @UiThread
  public LyActivity_ViewBinding(LyActivity target) {
    // Binding starts from the window's decor view, so every id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LyActivity_ViewBinding(final LyActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ly_name_tv, "field 'tvName'", TextView.class);
    target.tvDw = Utils.findRequiredViewAsType(source, R.id.ly_dw_tv, "field 'tvDw'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    // tv1 to tv4 all call myClick with the tapped view, which is how the activity knows which
    // preset text to copy.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'myClick'");
    tv1View = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap sets the text only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'myClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'myClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'myClick'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The submit button has no field; only its listener is set here, and it calls submitClick with
    // no arguments.
    view = Utils.findRequiredView(source, R.id.ly_bottom_btn, "method 'submitClick'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LyActivity target = this.target;
    // Moving the target to a local and nulling the field makes a repeated unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the activity from holding views after unbind.
    target.tvName = null;
    target.tvDw = null;
    target.etContent = null;
    target.tvLength = null;

    // Each listener captures the activity, so removing it also drops the view's reference back to
    // the activity.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
