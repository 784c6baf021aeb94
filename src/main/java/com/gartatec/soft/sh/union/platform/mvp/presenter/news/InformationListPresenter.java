/*
 * Loads paged information lists for a list view, keeping the next page number in one field that
 * both overloads read and advance. A non-empty response moves the page on by one. An empty
 * response leaves the page unchanged, so the next call asks for the same page again. Callers
 * restart paging through setPage, for example setPage(1) before a refresh.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.news;

import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import java.util.List;

public class InformationListPresenter extends BasePresenter<InformationModel, IBaseListView<InformationModel>> {

    /**
     * The next page to request; it starts at 1 and is shared by both overloads.
     */
    private int page = 1;

    public void getInformationList(int type, final String keyword) {
        // Uses a fixed page size of 10 and reports noMoreData on any empty page, including page 1.
        model.getInformationList(type, keyword, page, 10, new HttpObserver<List<InformationModel>>() {
            @Override
            public void onNext(String msg, List<InformationModel> data) {
                mViewRef.get().successCallBack(data);
                if (data.size() == 0) {
                    mViewRef.get().noMoreData();
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                mViewRef.get().errorCallBack(msg);
                LogUtils.INSTANCE.d(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }

    public void getInformationList(int type, final String keyword, int limit) {
        model.getInformationList(type, keyword, page, limit, new HttpObserver<List<InformationModel>>() {
            @Override
            public void onNext(String msg, List<InformationModel> data) {
                mViewRef.get().successCallBack(data);
                // An empty first page is not treated as the end of the data here, so it only
                // reaches successCallBack.
                if (1 != page && data.size() == 0) {
                    mViewRef.get().noMoreData();
                }
                if (data.size() > 0) {
                    page++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                mViewRef.get().errorCallBack(msg);
                LogUtils.INSTANCE.d(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }

    /**
     * The next load requests exactly this page number.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
