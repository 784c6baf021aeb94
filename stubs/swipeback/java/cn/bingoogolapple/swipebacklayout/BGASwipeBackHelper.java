// Stand-in for BGASwipeBackLayout (not served by any registry here).
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import java.util.List;

/**
 * A drag to the right that starts at the left edge moves the activity's content along; released
 * past the threshold, the delegate is told to finish the activity, else the content slides back.
 * Touches are watched through the window callback, so the view tree stays as it is.
 */
public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private int shadowResId;
    private boolean needShowShadow = true;
    private boolean shadowAlphaGradient = true;
    private float threshold = 0.3f;
    private Drawable shadow;
    private float downX, downY;
    private boolean tracking;
    private boolean sliding;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    /**
     * Nothing to set up here: the helpers track their own activity.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * A callback set on this window later replaces the wrapper and ends swipe tracking; the
     * library instead attaches its own swipe-back layout to the activity.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return onTouch(event) || super.dispatchTouchEvent(event);
            }
        });
    }

    private View content() {
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * @return true while the drag is taken over from the views
     */
    private boolean onTouch(MotionEvent event) {
        View content = content();
        int width = content == null ? 0 : content.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                tracking = swipeBackEnable && width > 0 && delegate.isSupportSwipeBack()
                        && (!onlyTrackingLeftEdge || downX < 20 * activity.getResources().getDisplayMetrics().density);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (tracking && !sliding && dx > ViewConfiguration.get(activity).getScaledTouchSlop()
                        && dx > Math.abs(event.getRawY() - downY)) {
                    sliding = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    activity.getWindow().superDispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) slideTo(content, Math.max(0, dx));
                return sliding;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!sliding) return false;
                boolean finish = event.getActionMasked() == MotionEvent.ACTION_UP && content.getTranslationX() >= threshold * width;
                ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), finish ? width : 0).setDuration(200);
                animator.addUpdateListener(a -> slideTo(content, (float) a.getAnimatedValue()));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sliding = false;
                        if (finish) {
                            delegate.onSwipeBackLayoutExecuted();
                        } else {
                            delegate.onSwipeBackLayoutCancel();
                        }
                    }
                });
                animator.start();
                return true;
        }
        return sliding;
    }

    private void slideTo(View content, float x) {
        content.setTranslationX(x);
        float offset = x / content.getWidth();
        View decor = activity.getWindow().getDecorView();
        if (needShowShadow && shadowResId != 0) {
            if (shadow == null) {
                shadow = activity.getDrawable(shadowResId);
                decor.getOverlay().add(shadow);
            }
            shadow.setBounds((int) x - shadow.getIntrinsicWidth(), 0, (int) x, decor.getHeight());
            shadow.setAlpha(shadowAlphaGradient ? (int) (255 * (1 - offset)) : 255);
            if (x == 0) {
                decor.getOverlay().remove(shadow);
                shadow = null;
            }
        }
        delegate.onSwipeBackLayoutSlide(offset);
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        this.onlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    /**
     * The previous activity is not moved along in this stand-in.
     */
    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
        this.shadowResId = shadowResId;
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        this.needShowShadow = isNeedShowShadow;
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        this.shadowAlphaGradient = isShadowAlphaGradient;
    }

    public void setSwipeBackThreshold(float threshold) {
        this.threshold = threshold;
    }

    /**
     * The content is laid out by the window as usual in this stand-in.
     */
    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    public boolean isSliding() {
        return sliding;
    }

    /**
     * Finishes after a completed swipe, without a closing animation.
     */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Only finishes, with the system's default transition; the library's backward plays its own
     * backward enter and exit animations.
     */
    public void backward() {
        activity.finish();
    }
}
