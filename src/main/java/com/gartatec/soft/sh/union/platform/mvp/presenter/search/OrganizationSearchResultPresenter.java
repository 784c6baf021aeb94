/*
 * Fetches the contacts of one organization by its id and passes the list to the bound list view.
 * On failure, the view receives the message through errorCallBack and also a fixed network-error
 * toast.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.search;

import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchResultModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * 通讯录搜索组织Presenter
 */
public class OrganizationSearchResultPresenter extends BasePresenter<OrganizationSearchResultModel, IBaseListView<OrganizationSearchResultModel>> {
    public void searchOrganizationContactByOrgId(String id) {
        // No loading indicator is shown or hidden around this request, so any progress state
        // belongs to the view.
        model.searchOrganizationContactByOrgId(id, new HttpObserver<List<OrganizationSearchResultModel>>() {
            @Override
            public void onNext(String msg, List<OrganizationSearchResultModel> data) {
                mViewRef.get().successCallBack(data);
            }

            @Override
            public void onError(int code, String msg) {
                mViewRef.get().errorCallBack(msg);
                mViewRef.get().showToast("网络异常");
            }
        }, mViewRef.get().getLifeSubject());
    }
}
