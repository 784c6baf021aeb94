/*
 * Binds the organization search screen's views and click handlers onto a
 * TxlOrganizationSearchActivity, and releases them again. The constructor looks up three views by
 * id and stores them in the activity's fields. It then gives three more views debounced click
 * listeners that forward to the activity's searchDelete, backClick and searchClick methods,
 * keeping each clicked view in a field. unbind may run once after construction: it clears the
 * activity's fields, detaches the listeners and drops the stored views.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartatec.soft.sh.union.platform.R;

public class TxlOrganizationSearchActivity_ViewBinding implements Unbinder {
    private TxlOrganizationSearchActivity target;

    private View view7f0901d6;
    private View view7f0900ff;
    private View view7f0901e1;

    @UiThread
    public TxlOrganizationSearchActivity_ViewBinding(TxlOrganizationSearchActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TxlOrganizationSearchActivity_ViewBinding(final TxlOrganizationSearchActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is what the error message names if the id is absent from source
        // or the view has another type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
        target.titleCl = Utils.findRequiredViewAsType(source, R.id.search_title_cl, "field 'titleCl'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.search_delete_tv, "method 'searchDelete'");
        // Kept so unbind can remove this listener later.
        view7f0901d6 = view;
        // The debouncing listener filters rapid repeated taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searchDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'searchClick'");
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TxlOrganizationSearchActivity target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.historyRv = null;
        target.titleCl = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
    }
}
