/*
 * Requests the list of people from the API service and hands the outcome to the attached view.
 * getLookPersonList shows the loading indicator first, and both callbacks hide it again. On
 * success the list goes to successCallBack; on failure the error message goes to showToast. The
 * observer and the view's lifeSubject are passed to composeToSubscribe together, and the safe
 * calls skip every view call once the view is gone.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

import java.util.ArrayList

class WpMainLookPersonPresenter : BasePresenter<BaseModel, ILookPersonView>() {

    fun getLookPersonList() {
        mViewRef.get()?.showLoading()
        val observable = RetrofitUtil.getApiService().lookPersonList
        val observer = object : HttpObserver<ArrayList<WorkPlanPersonItem>>() {
            override fun onNext(title: String?, t: ArrayList<WorkPlanPersonItem>?) {
                mViewRef.get()?.hideLoading()
                mViewRef.get()?.successCallBack(t)
            }

            override fun onError(errType: Int, errMessage: String?) {
                mViewRef.get()?.hideLoading()
                mViewRef.get()?.showToast(errMessage)
            }
        }
        RetrofitUtil.composeToSubscribe(observable, observer, mViewRef.get()?.lifeSubject)
    }

}
