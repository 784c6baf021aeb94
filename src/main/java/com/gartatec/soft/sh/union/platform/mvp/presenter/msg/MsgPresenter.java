/*
 * Fetches the message count data through the model and passes it to the view, but only while the
 * view is still attached. Errors are only logged.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.msg;

import com.gartatec.soft.sh.union.platform.model.msg.MsgCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.msg.IMsgView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

public class MsgPresenter extends BasePresenter<MsgCountModel, IMsgView> {

    public MsgPresenter() {

    }

    public void getMsgCount() {
        model.queryMsgCount(new HttpObserver<MsgCountModel>() {
            @Override
            public void onNext(String message, MsgCountModel data) {
                // The response arrives asynchronously, so the result goes to the view only if
                // isAttach() still reports it attached. Otherwise the result is dropped.
                if (isAttach()) {
                    mViewRef.get().getMsgCountSuccess(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.INSTANCE.d(message);
            }
        },mViewRef.get().getLifeSubject());
    }

}
