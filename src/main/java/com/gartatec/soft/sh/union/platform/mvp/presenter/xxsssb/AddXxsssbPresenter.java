/*
 * Submits a new real-time report. addXxsssb shows a loading state, sends params through
 * getApiServiceNoCache, and on either outcome hides the loading state and shows the server's
 * message. The presenter's model type is BaseModel, so the request goes straight to RetrofitUtil
 * instead of through a model method.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.xxsssb;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.xxsssb.IAddXxsssbView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import java.util.Map;

/**
 * 提交信息实时上报
 */
public class AddXxsssbPresenter extends BasePresenter<BaseModel, IAddXxsssbView> {

    public void addXxsssb(Map<String, String> params) {
        // The text is set first and loading is shown next. Both callbacks below hide it again.
        mViewRef.get().setLoadingText("正在提交..");
        mViewRef.get().showLoading();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().addXxsssb(params), new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                // Loading is hidden before addSuccess, because addSuccess closes the screen.
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(msg);
                mViewRef.get().addSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // addSuccess is not called here, so the screen stays open with its input. Only msg
                // is shown; code is ignored.
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
