/*
 * Wraps two one-shot requests in a loading indicator. Both go through the shared Retrofit helper
 * instead of the presenter's model. request builds a full URL from the scanned text and passes the
 * caller's type back with the result. doSign sends to a URL the caller already has, through the
 * no-cache service, and reports the returned sign-in data. Every error path shows the error text
 * and hides the loader.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.DoSignModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IQRCodeView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

/**
 * Turns a scanned QR code into a server request, and records a sign-in through a scanned sign-in URL.
 */
public class QRCodePresenter extends BasePresenter<BaseModel, IQRCodeView> {

    /**
     * 获取二维码数据
     *
     * @param qrCode
     */
    public void request(String qrCode, int type) {
        // The scanned value is appended directly to a fixed base address with no separator added,
        // so it must carry its own leading path character. For example, "/abc" becomes the base
        // followed by "/abc".
        String url = "http://server.example:8083/rest".concat(qrCode);
        mViewRef.get().showLoading();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getQrCodeResult(url), new HttpObserver<Object>() {
            @Override
            public void onNext(String message, Object data) {
                mViewRef.get().hideLoading();
                // The payload reaches the view as its toString form. type is passed through
                // untouched, so the view can tell which scan flow started the request.
                mViewRef.get().requestSuccess(message, data.toString(), type);
            }

            @Override
            public void onError(int code, String err) {
                mViewRef.get().showToast(err);
                mViewRef.get().hideLoading();
            }
        }, mViewRef.get().getLifeSubject());
    }

    /**
     * 签到
     */
    public void doSign(String url) {
        mViewRef.get().setLoadingText("正在签到..");
        mViewRef.get().showLoading();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().qrCodeDoSign(url), new HttpObserver<DoSignModel>() {
            @Override
            public void onNext(String message, DoSignModel data) {
                mViewRef.get().hideLoading();
                // The toast text comes from the returned model's own message, not from the
                // response message argument.
                mViewRef.get().showToast(data.getMessage());
                mViewRef.get().doSignSuccess(data);
            }

            @Override
            public void onError(int code, String err) {
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(err);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
