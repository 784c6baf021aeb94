/*
 * Loads the work plan entries for one uid between a start and an end date and reports them to a
 * list view. No loading indicator is shown here, and each callback first checks isAttach(), so a
 * detached view receives nothing. On success the list, which may be null, goes to successCallBack.
 * On failure only the message goes to errorCallBack, and errType is dropped.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WpMainItem
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView
import com.gartatec.soft.sh.union.platform.network.HttpObserver
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil

class WpMainPresenter : BasePresenter<BaseModel, IBaseListView<WpMainItem.WpItem>>() {

    fun getListData(uid: String, startDate: String, endDate: String) {
        val observable = RetrofitUtil.getApiService().getWorkMainList(uid, startDate, endDate)
        val observer = object : HttpObserver<List<WpMainItem.WpItem>>() {
            override fun onNext(title: String?, t: List<WpMainItem.WpItem>?) {
                if (isAttach()) {
                    mViewRef.get()?.successCallBack(t)
                }
            }

            override fun onError(errType: Int, errMessage: String?) {
                if (isAttach()) {
                    mViewRef.get()?.errorCallBack(errMessage)
                }
            }
        }

        RetrofitUtil.composeToSubscribe(observable, observer, mViewRef.get()?.lifeSubject)
    }

}
