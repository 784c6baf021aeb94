/*
 * Binds LoginActivity's annotated fields to views found under the given root. It wires the
 * get-code and login views to their click methods through debouncing listeners. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getCodeView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name when the id is absent from the layout or the
    // view has the wrong type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.login_et_pwd, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'tvGetCode' and method 'getCodeClick'");
    target.tvGetCode = Utils.castView(view, R.id.login_get_code, "field 'tvGetCode'", TextView.class);
    // Kept so unbind can detach this view's listener.
    getCodeView = view;
    // The debouncing listener ignores repeat taps that come before it re-enables, so a quick
    // double tap runs getCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.login_version_tv, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'loginClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Nulling target first makes a second call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvVersion = null;

    // Removing the listeners drops the views' references back to the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
