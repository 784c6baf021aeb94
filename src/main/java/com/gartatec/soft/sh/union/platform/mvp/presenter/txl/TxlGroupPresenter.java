/*
 * Loads the contact-book group list, which needs no arguments, and passes it to the bound list
 * view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.txl;

import com.gartatec.soft.sh.union.platform.model.txl.TxlGroupModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

public class TxlGroupPresenter extends BasePresenter<TxlGroupModel, IBaseListView<TxlGroupModel>> {
    public void getTxlGroupList() {
        model.getTxlGroupList(new HttpObserver<List<TxlGroupModel>>() {
            @Override
            public void onNext(String msg, List<TxlGroupModel> data) {
                // Only this success path hides the loading indicator. On error the view gets a
                // toast and errorCallBack instead.
                mViewRef.get().hideLoading();  //关闭加载中的提示
                mViewRef.get().successCallBack(data);
            }

            @Override
            public void onError(int code, String msg) {
                mViewRef.get().showToast("网络异常");
                mViewRef.get().errorCallBack(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
