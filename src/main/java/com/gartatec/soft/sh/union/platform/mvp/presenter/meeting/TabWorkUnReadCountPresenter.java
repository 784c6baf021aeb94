/*
 * Fetches the unread counts for the work tab's modules and hands the whole model to the view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.meeting;

import com.gartatec.soft.sh.union.platform.model.TabWorkUnReadCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.meeting.ITabWorkUnReadCountView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

/**
 * 工作tab的未读数量
 */

public class TabWorkUnReadCountPresenter extends BasePresenter<TabWorkUnReadCountModel, ITabWorkUnReadCountView> {

    /**
     * 请求工作tab各模块的未读数量
     */

    public void getUnReadCount() {
        // Only success reaches the view. onError is empty, so on failure the view gets no callback
        // and keeps what it showed before; no loading indicator is involved.
        model.getUnReadCount(new HttpObserver<TabWorkUnReadCountModel>() {
            @Override
            public void onNext(String msg, TabWorkUnReadCountModel data) {
                mViewRef.get().getSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        }, mViewRef.get().getLifeSubject());
    }
}
