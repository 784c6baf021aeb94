/*
 * Finds SystemHelpActivity's refresh layout and list view in its view tree and clears them on
 * unbind. The one-argument constructor searches from the window's decor view, so the content view
 * must already be set.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemHelpActivity_ViewBinding implements Unbinder {
    private SystemHelpActivity target;

    @UiThread
    public SystemHelpActivity_ViewBinding(SystemHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemHelpActivity_ViewBinding(SystemHelpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name is used in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemHelpActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
