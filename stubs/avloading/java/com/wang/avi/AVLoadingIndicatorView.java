// Stand-in for AVLoadingIndicatorView (not served by any registry here).
package com.wang.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Three pulsing balls, animated while the view is visible in a window.
 */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator pulse = ValueAnimator.ofFloat(0, 1);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The balls are always white here: the AttributeSet is passed on, but its indicatorName
        // and indicatorColor are not read, unlike the library, which picks the indicator and its
        // colour from them.
        paint.setColor(Color.WHITE);
        pulse.setDuration(750);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.addUpdateListener(a -> invalidate());
    }

    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
    }

    public void smoothToHide() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
        setVisibility(GONE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updatePulse();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pulse.cancel(); // still counted as attached here
    }

    private void updatePulse() {
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            if (!pulse.isStarted()) pulse.start();
        } else {
            pulse.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (45 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        float phase = (Float) pulse.getAnimatedValue();
        for (int i = 0; i < 3; i++) {
            float scale = 0.5f + 0.5f * Math.abs((float) Math.sin(Math.PI * (phase + i / 3f)));
            canvas.drawCircle(radius * (2 * i + 1), getHeight() / 2f, radius * scale, paint);
        }
    }
}
