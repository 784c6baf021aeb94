/*
 * ButterKnife binding that connects the view with id title_right_tv in NewSelectPersonActivity to
 * the activity's click method and undoes that link in unbind.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public final class NewSelectPersonActivity_ViewBinding implements Unbinder {
  private NewSelectPersonActivity target;

  private View view2131296817;

  @UiThread
  public NewSelectPersonActivity_ViewBinding(NewSelectPersonActivity target) {
    // The window's decor view is used as the search root, so the activity must already have its
    // content view set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSelectPersonActivity_ViewBinding(final NewSelectPersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the hierarchy, rather than returning null.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'click'");
    view2131296817 = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap reaches click only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
