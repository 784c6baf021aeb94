/*
 * Searches organizations by a text condition for a list view. A loading indicator stays up while
 * the request runs and is hidden on both success and failure before the result or error is
 * delivered. An empty condition sends no request and only shows the search hint as a toast.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.search;

import android.text.TextUtils;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.txl.OrganizationSearchModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * 通讯录搜索组织Presenter
 */
public class TxlOrganizationSearchPresenter extends BasePresenter<OrganizationSearchModel, IBaseListView<OrganizationSearchModel>> {
    public void searchOrganizationList(String condition) {
        // TextUtils.isEmpty treats null and "" alike, so both go to the hint branch.
        if (!TextUtils.isEmpty(condition)) {
            mViewRef.get().setLoadingText("正在搜索..");
            mViewRef.get().showLoading();
            model.searchOrganizationList(condition, new HttpObserver<List<OrganizationSearchModel>>() {
                @Override
                public void onNext(String msg, List<OrganizationSearchModel> data) {
                    mViewRef.get().hideLoading();
                    mViewRef.get().successCallBack(data);
                }

                @Override
                public void onError(int code, String msg) {
                    mViewRef.get().hideLoading();
                    mViewRef.get().errorCallBack(msg);
                    mViewRef.get().showToast("网络异常");
                }
            }, mViewRef.get().getLifeSubject());
        } else {
            // The hint is read from string resources through the view's Context, so the view has
            // to supply one.
            mViewRef.get().showToast(mViewRef.get().getContext().getResources().getString(R.string.txl_search_hint_text));
        }
    }
}
