// Stand-in for SmartRefreshLayout 1.x (not served by any registry here).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * The classic pull-up footer: arrow and state text, or only a note once all data is loaded.
 */
public class ClassicsFooter extends InternalClassics implements RefreshFooter {
    protected String mTextPulling = "上拉加载更多";
    protected String mTextRelease = "释放立即加载";
    protected String mTextLoading = "正在加载...";
    protected String mTextNothing = "没有更多数据了";

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        arrowView.setRotation(180);
        showState(mTextPulling, true, true, false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                showState(mTextPulling, true, true, false);
                break;
            case ReleaseToLoad:
                showState(mTextRelease, true, false, false);
                break;
            case Loading:
                showState(mTextLoading, false, false, true);
                break;
            // Finishing a load shows the pulling text with no icon here; the SmartRefreshLayout
            // footer shows its own finish or failure text instead.
            case LoadFinish:
                showState(mTextPulling, false, false, false);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            showState(mTextNothing, false, false, false);
        } else {
            showState(mTextPulling, true, true, false);
        }
        return true;
    }
}
