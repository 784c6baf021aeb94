/*
 * Binds the organization contact fragment's refresh layout and list by id and clears them again on
 * unbind. findRequiredViewAsType throws if either view is missing or of the wrong type. unbind
 * drops the fragment reference before nulling the fields, so calling it twice raises
 * IllegalStateException.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.txl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrganizeTxlFragment_ViewBinding implements Unbinder {
    private OrganizeTxlFragment target;

    @UiThread
    public OrganizeTxlFragment_ViewBinding(OrganizeTxlFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.txl_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.txl_rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizeTxlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
