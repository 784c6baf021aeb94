package com.gartatec.soft.sh.union.platform.weight.loading;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * @类名: WorkPlanFooter
 * @包名: com.gartatec.soft.sh.union.platform.weight.loading
 * @描述: 上拉加载尾；状态文字在每次状态变化时从下面的静态字段读取，页面可以改写它们
 */
public class WorkPlanFooter extends ClassicsRefreshView implements RefreshFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";

    private boolean noMoreData;

    public WorkPlanFooter(Context context) {
        super(context);
        arrowView.setRotation(180);
        showState(REFRESH_FOOTER_PULLING, true, true, false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                showState(REFRESH_FOOTER_PULLING, true, true, false);
                break;
            case ReleaseToLoad:
                showState(REFRESH_FOOTER_RELEASE, true, false, false);
                break;
            case Loading:
                showState(REFRESH_FOOTER_LOADING, false, false, true);
                break;
            case LoadFinish:
                showState(REFRESH_FOOTER_PULLING, false, false, false);
                break;
            default:
                break;
        }
    }

    /**
     * 没有更多数据时只显示提示文字，不再随拖动变化
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            showState("没有更多数据了", false, false, false);
        } else {
            showState(REFRESH_FOOTER_PULLING, true, true, false);
        }
        return true;
    }
}
