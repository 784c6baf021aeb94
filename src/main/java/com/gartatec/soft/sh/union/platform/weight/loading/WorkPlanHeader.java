/*
 * A classic pull-down header for the work plan page whose pulling, refreshing, release and finish
 * texts come from public static fields. The texts are copied into the header before every state
 * change is handled, so new values show the next time the state changes.
 */
package com.gartatec.soft.sh.union.platform.weight.loading;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * @类名: WorkPlanHeader
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 日程页的下拉刷新头；状态文字在每次状态变化时从下面的静态字段读取，日程页可以改写它们
 */
public class WorkPlanHeader extends ClassicsHeader {
    /**
     * These fields are shared by every header instance; changing one changes the text of all
     * headers at their next state change.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    public WorkPlanHeader(Context context) {
        super(context);
        // Running once in the constructor puts the static texts in place before the first real
        // state change.
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mTextPulling = REFRESH_HEADER_PULLING;
        mTextRefreshing = REFRESH_HEADER_REFRESHING;
        mTextRelease = REFRESH_HEADER_RELEASE;
        mTextFinish = REFRESH_HEADER_FINISH;
        // The texts are assigned before the superclass call, because that call displays the text
        // for newState.
        super.onStateChanged(refreshLayout, oldState, newState);
    }
}
