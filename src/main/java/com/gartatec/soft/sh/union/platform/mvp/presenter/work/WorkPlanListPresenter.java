/*
 * Loads one day's work plans for a list view. getWorkPlanList asks the inherited model for the
 * data, passing the view's lifecycle subject. It then forwards either the list or the error
 * message to the view held in mViewRef.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.work;

import com.gartatec.soft.sh.union.platform.model.work.WorkPlanModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * 工作安排列表，每次请求返回一天的全部数据，不分页
 */
public class WorkPlanListPresenter extends BasePresenter<WorkPlanModel, IBaseListView<WorkPlanModel>> {

    /**
     * @param type 类型 "1" 或 "2"
     * @param date 日期 yyyyMMdd
     */
    public void getWorkPlanList(String type, String date) {
        model.getWorkPlanList(type, date, new HttpObserver<List<WorkPlanModel>>() {
            @Override
            public void onNext(String msg, List<WorkPlanModel> data) {
                // The whole day's list goes to successCallBack at once, and no page count is kept.
                mViewRef.get().successCallBack(data);
            }

            @Override
            public void onError(int code, String msg) {
                // Only msg reaches the view; code is dropped.
                mViewRef.get().errorCallBack(msg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
