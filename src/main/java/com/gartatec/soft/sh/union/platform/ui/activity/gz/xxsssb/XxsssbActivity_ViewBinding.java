/*
 * Connects XxsssbActivity's annotated fields to views found under a root view, wires the title-bar
 * icon to rightClick, and undoes all of it in unbind.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XxsssbActivity_ViewBinding implements Unbinder {
  private XxsssbActivity target;

  private View view2131296816;

  @UiThread
  public XxsssbActivity_ViewBinding(XxsssbActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XxsssbActivity_ViewBinding(final XxsssbActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // One lookup serves both the rightIv field and the click handler. The view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'rightIv' and method 'rightClick'");
    target.rightIv = Utils.castView(view, R.id.title_right_iv, "field 'rightIv'", ImageView.class);
    view2131296816 = view;
    // The debouncing listener suppresses clicks arriving in quick succession, so a double tap does
    // not run rightClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XxsssbActivity target = this.target;
    // unbind may be called only once. A second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rightIv = null;

    view2131296816.setOnClickListener(null);
    view2131296816 = null;
  }
}
