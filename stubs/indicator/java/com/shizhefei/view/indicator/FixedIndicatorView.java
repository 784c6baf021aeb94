// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs side by side, sharing the width equally.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    boolean mSplit = true;
    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mSelectListener;
    private OnTransitionListener mTransitionListener;
    private OnIndicatorItemClickListener mClickListener;
    private int mSelected = -1;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        updateTabs();
    }

    /**
     * Rebuilds the tabs from the adapter, passing the old tab views back as convert views.
     */
    private void updateTabs() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (mClickListener == null || !mClickListener.onItemClick(v, position)) {
                    setCurrentItem(position, true);
                }
            });
            addView(tab, mSplit ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        int select = Math.min(Math.max(mSelected, 0), count - 1);
        mSelected = -1;
        setCurrentItem(select, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount() || item == mSelected) return;
        int pre = mSelected;
        mSelected = item;
        showSelection();
        if (mSelectListener != null) mSelectListener.onItemSelected(getChildAt(item), item, pre);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mSelected);
            // Only 0 or 1 is passed. In the library the pager also passes fractions while a page
            // is being swiped.
            if (mTransitionListener != null) mTransitionListener.onTransition(tab, i, i == mSelected ? 1 : 0);
        }
    }

    @Override
    public View getItemView(int item) {
        return getChildAt(item);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mSelectListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTransitionListener = listener;
        showSelection();
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mClickListener = listener;
    }
}
