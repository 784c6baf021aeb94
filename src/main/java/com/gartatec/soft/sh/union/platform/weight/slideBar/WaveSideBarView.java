/*
 * Draws the letters from a string-array resource in equal rows down a column at the right edge, no
 * wider than 24 dp. A touch that starts on that column selects the row under the finger and tracks
 * it while dragging, telling the listener whenever the row changes. The selection also draws a
 * bubble with the letter to the left when there is room; lifting or cancelling clears it. choose
 * is the state shared between touch handling and drawing.
 */
package com.gartatec.soft.sh.union.platform.weight.slideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gartatec.soft.sh.union.platform.R;

/**
 * @类名: WaveSideBarView
 * @包名: com.gartatec.soft.sh.union.platform.weight.slideBar
 * @描述: 右侧竖排字母索引条，按住或滑动时放大显示当前字母并回调
 */
public class WaveSideBarView extends View {
    private final String[] letters;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Index of the selected letter, or -1 when nothing is touched.
     */
    private int choose = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        letters = context.getResources().getStringArray(R.array.waveSideBarLetters);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setColor(0xff24ad9d);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 字母列在视图最右侧，宽度不超过 24dp
     */
    private float barWidth() {
        return Math.min(getWidth(), 24 * density);
    }

    private float itemHeight() {
        // Rows share the height inside the vertical padding equally: 500 px for 26 letters gives
        // about 19.2 px per row.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) letters.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // Letters are centred horizontally in the column at the right edge, not in the whole view.
        float cx = getWidth() - barWidth() / 2;
        // The text size is 80% of a row, capped at 12 dp, so letters never overlap even in short
        // views.
        textPaint.setTextSize(Math.min(itemHeight * 0.8f, 12 * density));
        for (int i = 0; i < letters.length; i++) {
            textPaint.setColor(i == choose ? 0xff24ad9d : 0xff666666);
            textPaint.setFakeBoldText(i == choose);
            // The baseline is placed so that each letter's glyph box is centred on the middle of
            // its row.
            float y = getPaddingTop() + itemHeight * (i + 0.5f) - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(letters[i], cx, y, textPaint);
        }
        float radius = 24 * density;
        // The bubble has a diameter of 48 dp and is drawn only when the view has at least that
        // much width left of the letter column.
        if (choose != -1 && getWidth() - barWidth() >= radius * 2) {
            // 触摸时在字母列左侧画出当前字母的气泡
            float bx = getWidth() - barWidth() - radius;
            // The bubble follows the selected row but is clamped so it never extends past the top
            // or bottom of the view.
            float by = Math.max(radius, Math.min(getHeight() - radius, getPaddingTop() + itemHeight * (choose + 0.5f)));
            canvas.drawCircle(bx, by, radius, bubblePaint);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(radius);
            canvas.drawText(letters[choose], bx, by - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // 只有落在字母列上的按下才处理，其余触摸交给下面的视图
        if (action == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - barWidth()) {
            // Returning false for this down event means the view receives no later events of the
            // same gesture.
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Maps the finger's y to a row, then clamps it, so dragging above or below the bar selects
        // the first or last letter. With a top padding of 10 and rows of 19.2 px, y = 100 gives 90
        // / 19.2 = 4.68, which is row 4.
        int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
        index = Math.max(0, Math.min(letters.length - 1, index));
        // The listener fires only when the row changes, so moving within one row does not repeat
        // the callback.
        if (index != choose) {
            choose = index;
            if (listener != null) {
                listener.onLetterChange(letters[index]);
            }
            invalidate();
        }
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
