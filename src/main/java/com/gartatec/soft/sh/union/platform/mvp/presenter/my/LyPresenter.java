/*
 * Runs a single submit action. It shows a loading indicator, sends the request through the shared
 * Retrofit helper rather than the presenter's model, and reports the outcome to the view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.ILyView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

/**
 * Sends a message left on a meeting (meeting id and text) without using the cache.
 */
public class LyPresenter extends BasePresenter<BaseModel, ILyView> {

    /**
     * 添加留言
     * @param meetingId
     * @param content
     */
    public void addLy(String meetingId,String content) {
        // The label is set before showLoading so the indicator appears with this text.
        mViewRef.get().setLoadingText("正在提交..");
        mViewRef.get().showLoading();
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().addLy(meetingId,content), new HttpObserver<Object>() {
            @Override
            public void onNext(String message, Object o) {
                // Both outcomes hide the loader first. On success the toast shows the server's
                // message.
                mViewRef.get().hideLoading();
                mViewRef.get().addLySuccess();
                mViewRef.get().showToast(message);
            }

            @Override
            public void onError(int code, String err) {
                // On failure the error text is both shown as a toast and passed to addLyError.
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(err);
                mViewRef.get().addLyError(err);
            }
        }, mViewRef.get().getLifeSubject());
    }

}
