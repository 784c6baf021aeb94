// Stand-in for shizhefei ViewPagerIndicator (not served by any registry here).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Tabs of their own width in a horizontal scroll; the selected tab is scrolled to the middle.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView mTabs;
    private OnItemSelectedListener mSelectListener;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new FixedIndicatorView(context);
        // Tabs always keep their own width. The library's ScrollIndicatorView can instead split
        // the width when setSplitAuto is on and the tabs fit.
        mTabs.mSplit = false;
        mTabs.setOnItemSelectListener((selectItemView, select, preSelect) -> {
            smoothScrollTo(selectItemView.getLeft() - (getWidth() - selectItemView.getWidth()) / 2, 0);
            if (mSelectListener != null) mSelectListener.onItemSelected(selectItemView, select, preSelect);
        });
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mTabs.setAdapter(adapter);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mSelectListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTabs.setOnTransitionListener(listener);
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        mTabs.setOnIndicatorItemClickListener(listener);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        mTabs.setCurrentItem(item, anim);
    }

    @Override
    public View getItemView(int item) {
        return mTabs.getItemView(item);
    }
}
