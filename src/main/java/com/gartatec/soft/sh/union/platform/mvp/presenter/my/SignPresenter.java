/*
 * Loads the whole sign-in record list in one request, with no paging, and hands it to a generic
 * list view. On failure it logs a fixed note and passes the error text to the view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import com.gartatec.soft.sh.union.platform.model.user.SignItem;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import java.util.List;

public class SignPresenter extends BasePresenter<SignItem, IBaseListView<SignItem>> {

    /**
     * 获取签到记录
     */
    public void getSignList() {
        model.getSignList(new HttpObserver<List<SignItem>>() {
            @Override
            public void onNext(String message, List<SignItem> data) {
                // The list is passed on as received, including when it is empty.
                mViewRef.get().successCallBack(data);
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.INSTANCE.d("获取签到记录列表失败");
                mViewRef.get().errorCallBack(message);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
