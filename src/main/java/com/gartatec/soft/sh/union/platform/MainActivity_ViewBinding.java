package com.gartatec.soft.sh.union.platform;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

/**
 * Binds the view fields and the centre-button click; unbind clears them and may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090211;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.sViewPager = Utils.findRequiredViewAsType(source, R.id.main_content_vp, "field 'sViewPager'", SViewPager.class);
    target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_indicator_view, "field 'fixedIndicatorView'", FixedIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.tab_center, "field 'bottomImg' and method 'centerClick'");
    target.bottomImg = Utils.castView(view, R.id.tab_center, "field 'bottomImg'", ImageView.class);
    view7f090211 = view;
    // The debouncing listener drops repeated taps that arrive too quickly, so the popup is not
    // toggled twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sViewPager = null;
    target.fixedIndicatorView = null;
    target.bottomImg = null;

    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
