/*
 * Fetches SelectPersonData entries and passes them to the attached INewSelectPersonView.
 * getPersonList subscribes one HttpObserver: onNext hands the list to successCallBack, and onError
 * calls errorCallBack with no details.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

class NewSelectPersonPresenter : BasePresenter<BaseModel, INewSelectPersonView>() {
    fun getPersonList() {
        // The view's lifeSubject goes to composeToSubscribe together with the request. If no view
        // is attached, null is passed in its place.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().workPlanPersonList2, object :
            HttpObserver<List<SelectPersonData>>() {
            override fun onNext(title: String?, t: List<SelectPersonData>?) {
                mViewRef?.get()?.successCallBack(t)
            }

            override fun onError(errType: Int, errMessage: String?) {
                mViewRef?.get()?.errorCallBack()
            }
        }, mViewRef?.get()?.lifeSubject)
    }
}
