/*
 * Sends the form map to the addWorkPlan API and relays the outcome to the view. Loading is shown
 * before the request and hidden in both callbacks. Success shows a toast and then calls
 * addSuccess, while an error shows the returned message.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.add

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

class WorkPlanAddPresenter : BasePresenter<BaseModel,IWorkPlanAddView>() {


    fun addWorkPlan(map : HashMap<String,Any>) {
        // Each view call goes through mViewRef.get()?. so it is skipped when the reference yields
        // null.
        mViewRef.get()?.showLoading()
        val apiRequest = RetrofitUtil.getApiService().addWorkPlan(map)
        val httpObserver = object : HttpObserver<Any>() {
            override fun onNext(title: String?, t: Any?) {
                mViewRef.get()?.hideLoading()
                mViewRef.get()?.showToast("提交成功")
                mViewRef.get()?.addSuccess()
            }

            override fun onError(errType: Int, errMessage: String?) {
                mViewRef.get()?.showToast(errMessage)
                mViewRef.get()?.hideLoading()
            }
        }
        // Passes the view's lifeSubject, or null if no view is available.
        RetrofitUtil.composeToSubscribe(apiRequest, httpObserver, mViewRef.get()?.lifeSubject)
    }

}
