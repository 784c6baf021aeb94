/*
 * Connects SettingActivity's two text fields and four click targets to views in its layout, and
 * undoes this in unbind. The check, about and clear rows all call settingClick with the clicked
 * view, whose id then chooses the action. The exit row calls exitClick. Each clickable view is
 * kept in its own field so that its listener can be removed later. Missing views, or views of the
 * wrong type, fail during lookup.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296745;

  private View view2131296744;

  private View view2131296746;

  private View view2131296747;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvCacheName = Utils.findRequiredViewAsType(source, R.id.tv_cache_name, "field 'tvCacheName'", TextView.class);
    // Debouncing listeners ignore a click that follows another too quickly, which prevents
    // duplicate update checks or cache clears.
    view = Utils.findRequiredView(source, R.id.setting_check_rl, "method 'settingClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about, "method 'settingClick'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_rl, "method 'settingClick'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick(p0);
      }
    });
    // The exit row has its own handler, which opens the logout confirmation dialog.
    view = Utils.findRequiredView(source, R.id.setting_exit, "method 'exitClick'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.tvCacheName = null;

    // The listeners are removed before the references are dropped, so the rows no longer call into
    // the activity.
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
