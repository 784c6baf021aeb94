/*
 * Wraps page content declared in XML and lays three full-size state panels over it: loading, error
 * and empty. Each panel is built in code once inflation finishes, starts hidden and has a white,
 * clickable background that covers and blocks the content while it is shown. The show methods
 * switch the panels so that at most one is visible; the hide methods clear only the panels they
 * name.
 */
package com.gartatec.soft.sh.union.platform.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * @类名: LoadingLayout
 * @包名: com.gartatec.soft.sh.union.platform.weight
 * @描述: 包住页面内容的布局，在内容上方显示加载中、加载失败、暂无数据三种状态，同一时间只显示一种
 */
public class LoadingLayout extends FrameLayout {
    /**
     * These three fields stay null until onFinishInflate runs, so the show, hide and listener
     * methods need the layout to have been inflated from XML first.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 三个状态视图在 XML 中的内容之后加入，所以盖在内容上面
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each panel is added after the XML children, so it draws above them and receives touches
        // first.
        loadingView = addStateView("加载中...", true);
        errorView = addStateView("加载失败，点击重试", false);
        emptyView = addStateView("暂无数据，点击刷新", false);
    }

    private View addStateView(String text, boolean withProgress) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The opaque background hides the content underneath while a panel is visible.
        layout.setBackgroundColor(Color.WHITE);
        // 可点击，状态视图显示时下面的内容收不到触摸
        layout.setClickable(true);
        layout.setVisibility(GONE);
        if (withProgress) {
            layout.addView(new ProgressBar(getContext()));
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xff999999);
        textView.setTextSize(14);
        // Adds an 8 dp gap above the text, converted by hand to pixels: at density 2 this is 16
        // px.
        textView.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        // MATCH_PARENT makes each panel cover the whole layout, including all of the content.
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void hideLoading() {
        // Only the loading panel is hidden here; an error or empty panel that is already showing
        // stays visible.
        loadingView.setVisibility(GONE);
    }

    public void showError() {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void showEmpty() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void hideErrorOrEmpty() {
        // The loading panel is not touched, so this can be called while loading without hiding its
        // spinner.
        errorView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
    }

    public void setErrorClickListener(OnClickListener listener) {
        // The listener is set on the whole panel, so a tap anywhere on it triggers the retry.
        errorView.setOnClickListener(listener);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }
}
