/*
 * Lets the list swallow single taps that land on a header rectangle recorded by the decoration,
 * while drags and other touches pass on to the list and its rows.
 */
package com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 点在头部上的单击由头部接收，不会落到被头部盖住的条目上；拖动照常滚动列表
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector tapDetector;

    public StickyRecyclerHeadersTouchListener(final RecyclerView recyclerView, final StickyRecyclerHeadersDecoration decor) {
        tapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return decor.findHeaderPositionUnder((int) e.getX(), (int) e.getY()) != -1;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // onSingleTapUp's result comes back on the up event, so only a tap inside a header returns
        // true here. The list then intercepts the event, the tapped row's touch is cancelled, and
        // later events reach the empty onTouchEvent.
        return tapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
