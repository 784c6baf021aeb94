/*
 * Draws a filled circle as large as fits in the view, with the last character of a name centred on
 * it in white. The colour is chosen from a fixed palette by hashing the name, so a given name
 * always gets the same colour. setText updates the state and requests a redraw; onDraw reads it.
 */
package com.gartatec.soft.sh.union.platform.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类名: CharAvatarView
 * @包名: com.gartatec.soft.sh.union.platform.weight
 * @描述: 文字头像，圆形底色由名字决定，中间显示名字的最后一个字
 */
public class CharAvatarView extends View {
    /**
     * Palette indexed by the name's hash modulo its length; with eight entries, the index is 0 to
     * 7.
     */
    private static final int[] COLORS = {0xff24ad9d, 0xff4a90e2, 0xfff5a623, 0xffe35b5b, 0xff7ed321, 0xff9b59b6, 0xff50c4d8, 0xfff06292};
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public CharAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(COLORS[0]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 同一个名字总得到同一种颜色，空名字只画圆
     */
    public void setText(String name) {
        if (TextUtils.isEmpty(name)) {
            text = "";
            circlePaint.setColor(COLORS[0]);
        } else {
            text = name.substring(name.length() - 1);
            // The mask clears the sign bit so a negative hashCode still gives a valid index: a
            // hash of -1 becomes 2147483647, and 2147483647 % 8 = 7.
            circlePaint.setColor(COLORS[(name.hashCode() & 0x7fffffff) % COLORS.length]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half of the shorter side, so the circle touches the shorter edges and never overflows
        // the view.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (!text.isEmpty()) {
            // The text size equals the radius, so the character takes up about half the circle's
            // diameter.
            textPaint.setTextSize(radius);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive, so shifting the baseline by half their sum
            // centres the glyph box on cy. With ascent -30 and descent 8, the baseline moves 11 px
            // below cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
