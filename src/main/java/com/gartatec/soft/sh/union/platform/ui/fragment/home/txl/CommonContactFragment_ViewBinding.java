/*
 * Binds the contact list fragment's three views by id and clears them again on unbind. The
 * constructor looks up each view in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, and its message
 * names the field.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.txl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.weight.slideBar.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonContactFragment_ViewBinding implements Unbinder {
    private CommonContactFragment target;

    @UiThread
    public CommonContactFragment_ViewBinding(CommonContactFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'rv'", RecyclerView.class);
        target.sideBarView = Utils.findRequiredViewAsType(source, R.id.contact_side_bar, "field 'sideBarView'", WaveSideBarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonContactFragment target = this.target;
        // The reference is dropped before the fields are cleared, so a second unbind fails here
        // rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.sideBarView = null;
        target.refreshLayout = null;
    }
}
