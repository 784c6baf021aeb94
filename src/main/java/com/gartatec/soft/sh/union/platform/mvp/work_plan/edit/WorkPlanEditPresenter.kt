/*
 * Sends work plan edits and deletions to the API and reports the result to an attached
 * IWorkPlanEditView. Each call shows loading first. On success it hides loading, shows a toast and
 * calls editSuccess; on failure it shows the error message and then hides loading. Edit and delete
 * both end in the same editSuccess callback, so the view cannot tell them apart there.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.edit

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

import java.util.HashMap

class WorkPlanEditPresenter : BasePresenter<BaseModel, IWorkPlanEditView>() {
    /**
     * The map is handed unchanged to the API service's editWorkPlan call.
     */
    fun editWorkPlan(map: HashMap<String, Any>) {
        mViewRef.get()?.showLoading()
        // The view is read through its weak reference in every callback, so each UI step is
        // skipped if the view is gone; its lifeSubject is passed as the lifecycle argument and is
        // then null.
        RetrofitUtil.composeToSubscribe(
            RetrofitUtil.getApiService().editWorkPlan(map),
            object : HttpObserver<Any>() {
                override fun onNext(title: String?, t: Any?) {
                    mViewRef.get()?.hideLoading()
                    mViewRef.get()?.showToast("提交成功")
                    mViewRef.get()?.editSuccess()
                }
                override fun onError(errType: Int, errMessage: String?) {
                    mViewRef.get()?.showToast(errMessage)
                    mViewRef.get()?.hideLoading()
                }
            },
            mViewRef.get()?.lifeSubject
        )
    }

    /**
     * Mirrors editWorkPlan; only the request and the success toast differ.
     */
    fun deleteWorkPlan(id: String) {
        mViewRef.get()?.showLoading()
        RetrofitUtil.composeToSubscribe(
            RetrofitUtil.getApiService().deleteWorkPlan(id),
            object : HttpObserver<Any>() {
                override fun onNext(title: String?, t: Any?) {
                    mViewRef.get()?.hideLoading()
                    mViewRef.get()?.showToast("删除成功")
                    mViewRef.get()?.editSuccess()
                }
                override fun onError(errType: Int, errMessage: String?) {
                    mViewRef.get()?.showToast(errMessage)
                    mViewRef.get()?.hideLoading()
                }
            },
            mViewRef.get()?.lifeSubject
        )
    }
}
