/*
 * View contract for receiving a work plan's detail together with the id it was requested for.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

interface IWorkPlanDetailView<T>: IBaseView<T> {
    fun getDetailSuccess(data: WorkPlanDetail?, id: String)
}
