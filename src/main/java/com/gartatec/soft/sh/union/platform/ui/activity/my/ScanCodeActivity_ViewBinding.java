/*
 * Connects ScanCodeActivity's annotated fields and its click handler to views in the layout, and
 * undoes this in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up qr_code_view and right_tv, failing if either is missing or has the
 * wrong type. It keeps right_tv in view2131296817 and gives it a debouncing listener that calls
 * rightTvClick.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.gartatec.soft.sh.union.platform.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View view2131296817;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'rightTvClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Kept so that unbind can detach the click listener later.
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightTvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeReaderView = null;
    target.rightTv = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
  }
}
