/*
 * Records a visit to an information item on the server by sending the item id and the current
 * user's token through the no-cache API service. The result is only logged and the view is never
 * told about it. The view's lifecycle subject is passed, which ties the request to that view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.news;

import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.news.INewsView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

public class NewsPresenter extends BasePresenter<BaseModel, INewsView> {
    public void addRecord(String infoStrId) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().addInformationRecord(infoStrId,
                UnionPlatformApp.getInstance().getUserInfo().getToken()), new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                LogUtils.INSTANCE.d("添加访问记录成功");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.INSTANCE.d("添加访问记录失败");
            }
        }, mViewRef.get().getLifeSubject());
    }
}
