/*
 * Fetches the activity H5 address from the config endpoint and passes it to the main view. The
 * loading indicator is shown before the request and hidden on both outcomes.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.IMainView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.google.gson.JsonObject;

public class MainPresenter extends BasePresenter<BaseModel, IMainView> {
    /**
     * 获取活动跳转的H5地址
     */
    public void getActUrl() {
        mViewRef.get().showLoading();
        // The config key is fixed at "1". Passing the view's lifecycle subject ties the
        // subscription to the view.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getConfigUrl("1"), new HttpObserver<JsonObject>() {
            @Override
            public void onNext(String msg, JsonObject data) {
                mViewRef.get().hideLoading();
                // The response data must hold a "url" string. If the key is missing, Gson's get
                // returns null and getAsString throws.
                mViewRef.get().getActUrlSuccess(data.get("url").getAsString());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the server's message is shown as a toast after the indicator is
                // cleared.
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
