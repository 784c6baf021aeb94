/*
 * A classic pull-up footer for the work plan page whose pulling, release and loading texts come
 * from public static fields. The texts are copied into the footer before every state change is
 * handled, so new values show the next time the state changes.
 */
package com.gartatec.soft.sh.union.platform.weight.loading;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * @类名: WorkPlanFooter
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 日程页的上拉加载尾；状态文字在每次状态变化时从下面的静态字段读取，日程页可以改写它们
 */
public class WorkPlanFooter extends ClassicsFooter {
    /**
     * These fields are shared by every footer instance; changing one changes the text of all
     * footers at their next state change.
     */
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    public WorkPlanFooter(Context context) {
        super(context);
        // Running once in the constructor puts the static texts in place before the first real
        // state change.
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mTextPulling = REFRESH_FOOTER_PULLING;
        mTextRelease = REFRESH_FOOTER_RELEASE;
        mTextLoading = REFRESH_FOOTER_LOADING;
        // The texts are assigned before the superclass call, because that call displays the text
        // for newState.
        super.onStateChanged(refreshLayout, oldState, newState);
    }
}
