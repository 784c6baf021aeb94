/*
 * Binds MyFragment's views from the inflated layout and attaches its click handlers; unbind
 * releases them. The constructor looks up each id, assigns headIv and tvName, and sets a
 * DebouncingOnClickListener on every clickable view. The avatar calls userHeadClick, and the six
 * menu items call userClick with the tapped view so it can switch on the id. Every clicked view is
 * kept in a field so that unbind can detach its listener. unbind may run only once.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MyFragment target;

    /**
     * Each of these fields holds one clickable view until unbind removes its listener and drops
     * the reference.
     */
    private View view2131296912;
    private View view2131296918;
    private View view2131296915;
    private View view2131296911;
    private View view2131296921;
    private View view2131296919;
    private View view2131296922;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // user_head is both a bound field and a click target, so one lookup serves both. The
        // description string names the field and method in the failure message if the view is
        // missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.user_head, "field 'headIv' and method 'userHeadClick'");
        target.headIv = Utils.castView(view, R.id.user_head, "field 'headIv'", SimpleDraweeView.class);
        view2131296912 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap on the avatar does
        // not open UserInfoActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userHeadClick();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_scan, "method 'userClick'");
        view2131296918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that userClick can tell the six menu items
                // apart by id.
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_informatioin, "method 'userClick'");
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_file, "method 'userClick'");
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sign, "method 'userClick'");
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_setting, "method 'userClick'");
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_system_help, "method 'userClick'");
        view2131296922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.tvName = null;

        // The anonymous listeners capture the fragment, so each one is removed before the view
        // field is cleared. Otherwise the views would keep the fragment reachable.
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
        view2131296918.setOnClickListener(null);
        view2131296918 = null;
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
        view2131296922.setOnClickListener(null);
        view2131296922 = null;
    }
}
