/*
 * Fetches the schedule list for a start date and reports the outcome to the attached IAllView. The
 * request is subscribed through RetrofitUtil.composeToSubscribe, tied to the view's lifeSubject;
 * success passes the data cast to a list of AllModel, failure only calls error().
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import com.gartatec.soft.sh.union.platform.model.HttpResult
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil
import io.reactivex.Observable

class AllPresenter :BasePresenter<AllModel,IAllView>() {

    /**
     * 获取日程列表
     */
    fun getAllData(startDate:String){
        val all: Observable<HttpResult<List<AllModel>>> = RetrofitUtil.getApiService().getAllScheduleData(startDate)
        RetrofitUtil.composeToSubscribe(all, object : HttpObserver<Any>() {
            override fun onNext(msg: String?, data: Any?) {
                // If the view reference is null or cleared, the safe calls skip the callback.
                mViewRef?.get()?.getAllSuccess(data as List<AllModel>?)
            }
            override fun onError(errType: Int, errMessage: String?) {
                mViewRef?.get()?.error()
            }
        }, mViewRef?.get()?.lifeSubject)

    }
}
