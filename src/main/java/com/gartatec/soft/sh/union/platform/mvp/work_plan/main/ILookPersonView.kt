/*
 * View callback that receives the loaded list of work plan persons, which may be null.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

import java.util.ArrayList

interface ILookPersonView: IBaseView<Any> {
    fun successCallBack(list: ArrayList<WorkPlanPersonItem>?)
}
