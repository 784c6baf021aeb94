/*
 * Loads the department contact list of one organization by its id and passes it to the bound list
 * view. A failure sends the message to errorCallBack only, with no toast and no loading state.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.txl;

import com.gartatec.soft.sh.union.platform.model.txl.DepartmentParentModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

public class DepartmentContactPresenter extends BasePresenter<DepartmentParentModel, IBaseListView<DepartmentParentModel>> {
    public void getDepartmentContactList(String orgId) {
        model.getDepartmentContactList(orgId, new HttpObserver<List<DepartmentParentModel>>() {
            @Override
            public void onNext(String msg, List<DepartmentParentModel> data) {
                mViewRef.get().successCallBack(data);
            }

            @Override
            public void onError(int code, String msg) {
                mViewRef.get().errorCallBack(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
