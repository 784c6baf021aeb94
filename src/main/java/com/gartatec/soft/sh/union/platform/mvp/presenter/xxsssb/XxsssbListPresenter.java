/*
 * Fetches one page of real-time report items through the model and passes the outcome to the
 * attached list view: data goes to successCallBack, and a failure message goes to errorCallBack.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.xxsssb;

import com.gartatec.soft.sh.union.platform.model.XxssbItem;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * 信息实时上报列表，页码由页面维护
 */
public class XxsssbListPresenter extends BasePresenter<XxssbItem, IBaseListView<XxssbItem>> {

    public void getXxsssbList(int page) {
        // The view's lifecycle subject is read here, when the request is made, and handed to the
        // model along with the page number.
        model.getXxsssbList(page, new HttpObserver<List<XxssbItem>>() {
            @Override
            public void onNext(String msg, List<XxssbItem> data) {
                // successCallBack runs even for an empty page, so the view receives the empty list
                // before noMoreData.
                mViewRef.get().successCallBack(data);
                // An empty page means the list has run out.
                if (data.size() == 0) {
                    mViewRef.get().noMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error code is dropped here, and only the message reaches the view.
                mViewRef.get().errorCallBack(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
