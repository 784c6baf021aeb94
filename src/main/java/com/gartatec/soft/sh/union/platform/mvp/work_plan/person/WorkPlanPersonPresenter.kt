/*
 * Loads WorkPlanPersonItem entries for a list view. getPersonList subscribes to workPlanPersonList
 * from getApiServiceNoCache, and the observer sends either the list or the error message back to
 * the view. Each callback reads mViewRef at the moment it fires, so if get() returns null then,
 * the result is dropped.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

import io.reactivex.subjects.PublishSubject

/**
 *<pre>
 *    desc : 选择人员
 *</pre>
 */
class WorkPlanPersonPresenter : BasePresenter<BaseModel, IBaseListView<WorkPlanPersonItem>>() {
    fun getPersonList() {
        // The view's lifeSubject is cast to PublishSubject<LifeCycleEvent> before it is handed to
        // composeToSubscribe with the request.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().workPlanPersonList, object :
            HttpObserver<List<WorkPlanPersonItem>>() {
            override fun onNext(title: String?, t: List<WorkPlanPersonItem>?) {
                // The list may be null, and it is passed on unchanged.
                mViewRef.get()?.successCallBack(t)
            }

            override fun onError(errType: Int, errMessage: String?) {
                // Only errMessage reaches the view; errType is not used.
                mViewRef.get()?.errorCallBack(errMessage)
            }
        }, mViewRef.get()?.lifeSubject as PublishSubject<LifeCycleEvent>)
    }
}
