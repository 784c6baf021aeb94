package com.gartatec.soft.sh.union.platform.mvp.work_plan.add

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

/**
 * @Description: 添加工作计划的view
 */
interface IWorkPlanAddView: IBaseView<Any> {

    /**
     * 添加工作计划成功
     */
    fun addSuccess()

}
