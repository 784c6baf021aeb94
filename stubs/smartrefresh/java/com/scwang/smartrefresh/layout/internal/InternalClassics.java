// Stand-in for SmartRefreshLayout 1.x (not served by any registry here).
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view the classic header and footer share: an arrow or a spinning progress image, then the state text.
 */
public abstract class InternalClassics extends LinearLayout {
    protected final ImageView arrowView;
    protected final ImageView progressView;
    protected final LinearLayout textLayout;
    protected final TextView titleText;

    public InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        // No arrow or progress image is set by default here, so both stay blank until
        // setArrowResource or setProgressDrawable is called; the SmartRefreshLayout classic views
        // draw a default arrow and spinner.
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextColor(0xff666666);
        titleText.setGravity(Gravity.CENTER);
        textLayout.addView(titleText);
        addView(arrowView);
        addView(progressView);
        addView(textLayout);
        setTextSizeTitle(16);
        setDrawableMarginRight(20);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public View getView() {
        return this;
    }

    /**
     * @param size 单位 dp
     */
    public void setTextSizeTitle(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setArrowResource(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
    }

    /**
     * 图标与文字的间距，单位 dp
     */
    public void setDrawableMarginRight(float margin) {
        for (View v : new View[]{arrowView, progressView}) {
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = dp(margin);
            v.setLayoutParams(lp);
        }
    }

    /**
     * 拖动中显示箭头（到达释放位置时翻转），加载中显示转动的进度图，否则两者都不显示
     */
    protected void showState(String title, boolean arrow, boolean arrowFlipped, boolean progress) {
        titleText.setText(title);
        arrowView.setVisibility(arrow ? VISIBLE : GONE);
        arrowView.animate().rotation(arrowFlipped ? 180 : 0);
        progressView.setVisibility(progress ? VISIBLE : GONE);
        Drawable drawable = progressView.getDrawable();
        if (drawable instanceof Animatable) {
            if (progress) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
