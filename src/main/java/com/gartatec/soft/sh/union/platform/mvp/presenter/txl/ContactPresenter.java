/*
 * Loads the contacts of one group by its group id and hands the list to the bound list view. On
 * failure the view shows a fixed network-error toast first and then receives the message through
 * errorCallBack. No loading state is handled here.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.txl;

import com.gartatec.soft.sh.union.platform.model.txl.ContactModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * Contact Info presenter
 */
public class ContactPresenter extends BasePresenter<ContactModel, IBaseListView<ContactModel>> {
    public void getContactList(String groupId) {
        model.getContactListByGroupId(groupId, new HttpObserver<List<ContactModel>>() {
            @Override
            public void onNext(String msg, List<ContactModel> data) {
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
