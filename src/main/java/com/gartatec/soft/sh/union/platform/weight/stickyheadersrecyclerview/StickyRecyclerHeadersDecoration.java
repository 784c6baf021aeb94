/*
 * Reserves space above the first item of each header group and draws the group headers over the
 * list. The topmost visible group's header is pinned, and the next group's header pushes it up as
 * it arrives. getItemOffsets and onDrawOver both go through getHeader, which creates, binds,
 * caches by header id and measures the header views. onDrawOver also records the rectangle of each
 * header it draws, and findHeaderPositionUnder reads those rectangles for the touch listener.
 * Grouping comes from hasNewHeader comparing each id with the previous one, so adjacent items of
 * one group must share an id.
 */
package com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每组第一个条目上方留出头部的位置并画出头部，当前组的头部固定在列表顶部，
 * 下一组的头部到达时把它推上去
 */
@SuppressWarnings("unchecked")
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * 按头部 id 缓存的头部视图，数据整体变化后由 invalidateHeaders 清空
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();
    /**
     * 上一次绘制时每个头部所在的区域，按条目位置保存，供触摸监听判断点击
     */
    private final SparseArray<Rect> headerRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the first item of a group gets a top offset, equal to its header's height.
        // getHeader measures the header here, so the height is known before anything is drawn. A
        // view with no adapter position gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        headerRects.clear();
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position, or with a position past the current item count,
            // are skipped, so getHeaderId is only asked about valid positions.
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
                continue;
            }
            // The first usable child in child order gets its group's header as the sticky one,
            // once per pass. The else branch keeps a child that starts a group from having its
            // header drawn twice.
            if (!stickyDrawn) {
                stickyDrawn = true;
                View header = getHeader(parent, position);
                // The header sits just above the child but never above the top padding. Example:
                // with a 40 px header and padding 0, a child top of -100 gives max(0, -140) = 0,
                // so the header is pinned; a child top of 100 gives 60.
                int top = Math.max(parent.getPaddingTop(), (int) (child.getTop() + child.getTranslationY()) - header.getHeight());
                View next = findNextGroupChild(parent, i, adapter.getHeaderId(position));
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    int nextHeaderTop = (int) (next.getTop() + next.getTranslationY()) - getHeader(parent, nextPosition).getHeight();
                    // This pushes the sticky header up so its bottom never passes the point where
                    // the next group's header starts. Example: a 40 px header pinned at 0, with
                    // the next child's top at 60 and a 40 px header above it, gives nextHeaderTop
                    // 20, so top becomes min(0, -20) = -20.
                    top = Math.min(top, nextHeaderTop - header.getHeight());
                }
                drawHeader(canvas, parent, header, position, top);
            } else if (hasNewHeader(position)) {
                View header = getHeader(parent, position);
                drawHeader(canvas, parent, header, position, (int) (child.getTop() + child.getTranslationY()) - header.getHeight());
            }
        }
    }

    /**
     * 清空头部缓存，下次绘制时重新创建并绑定
     */
    public void invalidateHeaders() {
        headerViews.clear();
    }

    /**
     * 返回头部区域包含该点的条目位置，没有则返回 -1
     */
    int findHeaderPositionUnder(int x, int y) {
        // Keys are checked from the highest position down, and the first rectangle that contains
        // the point wins. Before any draw, or when nothing matches, the method returns -1.
        for (int i = headerRects.size() - 1; i >= 0; i--) {
            if (headerRects.valueAt(i).contains(x, y)) {
                return headerRects.keyAt(i);
            }
        }
        return -1;
    }

    private boolean hasNewHeader(int position) {
        // Example: ids A, A, B give true at 0 (the first item), false at 1 and true at 2.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private View findNextGroupChild(RecyclerView parent, int from, long headerId) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount()
                    && adapter.getHeaderId(position) != headerId) {
                return child;
            }
        }
        return null;
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, View header, int position, int top) {
        int left = parent.getPaddingLeft();
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
        headerRects.put(position, new Rect(left, top, left + header.getWidth(), top + header.getHeight()));
    }

    /**
     * 取出（或创建并绑定）该位置所属组的头部，宽度与列表不符时重新测量
     */
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        // Views are cached per header id and bound once, with the first position asked for. A
        // group's header is not bound again until invalidateHeaders clears the cache.
        View header = headerViews.get(headerId);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            headerViews.put(headerId, header);
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Remeasures when the list's inner width has changed or the header has asked for layout.
        // Missing LayoutParams mean full width and wrapping height. An inner width of zero or less
        // is measured unbounded.
        if (header.getWidth() != width || header.isLayoutRequested()) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0),
                    width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED), 0,
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
            int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
