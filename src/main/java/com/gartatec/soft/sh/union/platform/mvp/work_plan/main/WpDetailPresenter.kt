/*
 * Loads one work plan's detail for a view that may be gone. getWorkPlanDetail shows loading and
 * requests the detail by id through the Retrofit API service. It then subscribes via
 * RetrofitUtil.composeToSubscribe with the view's lifeSubject. On success or error it hides
 * loading, then hands the result and id to the view or shows the error message.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

class WpDetailPresenter : BasePresenter<BaseModel, IWorkPlanDetailView<Any>>() {


    fun getWorkPlanDetail(id: String) {
        // Every view call uses a safe call on mViewRef.get(), so UI updates are skipped when the
        // reference returns null.
        mViewRef.get()?.showLoading()
        val observable = RetrofitUtil.getApiService().getWorkPlanDetail(id)
        val observer = object : HttpObserver<WorkPlanDetail>() {
            override fun onNext(title: String?, t: WorkPlanDetail?) {
                mViewRef.get()?.hideLoading()
                // The result is nullable and is passed on unchecked, together with the requested
                // id.
                mViewRef.get()?.getDetailSuccess(t, id)
            }

            override fun onError(errType: Int, errMessage: String?) {
                mViewRef.get()?.hideLoading()
                mViewRef.get()?.showToast(errMessage)
            }

        }
        // When no view is attached, null is passed as the lifeSubject argument.
        RetrofitUtil.composeToSubscribe(observable, observer, mViewRef.get()?.lifeSubject)
    }
}
