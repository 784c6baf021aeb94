/*
 * Binds TxlFragment's indicator, pager, empty-data hint and title icon from the inflated layout.
 * It also sets a debouncing click listener on the title icon that calls rightClick, and keeps that
 * view so unbind can remove the listener. unbind clears all four fields and may run only once.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TxlFragment_ViewBinding implements Unbinder {
    private TxlFragment target;

    private View view2131296816;

    @UiThread
    public TxlFragment_ViewBinding(final TxlFragment target, View source) {
        this.target = target;

        View view;
        target.scrollIndicatorView = Utils.findRequiredViewAsType(source, R.id.txl_indicator, "field 'scrollIndicatorView'", ScrollIndicatorView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.txl_viewPager, "field 'vp'", ViewPager.class);
        target.no_data_hint = Utils.findRequiredViewAsType(source, R.id.no_data_hint, "field 'no_data_hint'", TextView.class);
        // title_right_iv is both the ivRight field and the click target, so it is looked up once
        // and then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'ivRight' and method 'rightClick'");
        target.ivRight = Utils.castView(view, R.id.title_right_iv, "field 'ivRight'", ImageView.class);
        view2131296816 = view;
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
        TxlFragment target = this.target;
        // A second unbind throws IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollIndicatorView = null;
        target.vp = null;
        target.no_data_hint = null;
        target.ivRight = null;

        // The listener captures the fragment, so it is detached before the view reference is
        // dropped.
        view2131296816.setOnClickListener(null);
        view2131296816 = null;
    }
}
