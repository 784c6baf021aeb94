// Stand-in for SmartRefreshLayout 1.x (not served by any registry here).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic pull-down header: arrow, state text and, below it, when the last refresh finished.
 */
public class ClassicsHeader extends InternalClassics implements RefreshHeader {
    protected String mTextPulling = "下拉可以刷新";
    protected String mTextRefreshing = "正在刷新...";
    protected String mTextRelease = "释放立即刷新";
    protected String mTextFinish = "刷新完成";

    private final TextView lastTimeText;
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context);
        lastTimeText = new TextView(context);
        lastTimeText.setTextColor(0xff999999);
        lastTimeText.setTextSize(12);
        lastTimeText.setGravity(Gravity.CENTER);
        lastTimeText.setVisibility(GONE);
        textLayout.addView(lastTimeText);
        showState(mTextPulling, true, false, false);
    }

    /**
     * Whether the time of the last finished refresh shows under the title.
     */
    public void setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTimeText.setVisibility(enable && lastTimeText.length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                showState(mTextPulling, true, false, false);
                break;
            case ReleaseToRefresh:
                showState(mTextRelease, true, true, false);
                break;
            case Refreshing:
                showState(mTextRefreshing, false, false, true);
                break;
            case RefreshFinish:
                showState(mTextFinish, false, false, false);
                // The time is kept only in this view and is shown from the first finished refresh
                // on; the SmartRefreshLayout header also saves it in shared preferences and shows
                // it from the start.
                lastTimeText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
                lastTimeText.setVisibility(enableLastTime ? VISIBLE : GONE);
                break;
            default:
                break;
        }
    }
}
