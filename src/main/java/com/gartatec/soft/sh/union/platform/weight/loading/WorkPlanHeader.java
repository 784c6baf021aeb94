package com.gartatec.soft.sh.union.platform.weight.loading;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @类名: WorkPlanHeader
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 下拉刷新头；状态文字在每次状态变化时从下面的静态字段读取，页面可以改写它们
 */
public class WorkPlanHeader extends ClassicsRefreshView implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    private final TextView lastTimeText;
    private boolean enableLastTime = true;

    public WorkPlanHeader(Context context) {
        super(context);
        lastTimeText = new TextView(context);
        lastTimeText.setTextColor(0xff999999);
        lastTimeText.setTextSize(12);
        lastTimeText.setGravity(Gravity.CENTER);
        lastTimeText.setVisibility(GONE);
        textLayout.addView(lastTimeText);
        showState(REFRESH_HEADER_PULLING, true, false, false);
    }

    /**
     * 是否在标题下显示上次刷新完成的时间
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
                showState(REFRESH_HEADER_PULLING, true, false, false);
                break;
            case ReleaseToRefresh:
                showState(REFRESH_HEADER_RELEASE, true, true, false);
                break;
            case Refreshing:
                showState(REFRESH_HEADER_REFRESHING, false, false, true);
                break;
            case RefreshFinish:
                showState(REFRESH_HEADER_FINISH, false, false, false);
                lastTimeText.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
                lastTimeText.setVisibility(enableLastTime ? VISIBLE : GONE);
                break;
            default:
                break;
        }
    }
}
