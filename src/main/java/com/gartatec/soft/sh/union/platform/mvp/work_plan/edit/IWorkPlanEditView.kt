/*
 * Callbacks for a work plan edit screen; editSuccess follows a successful edit or delete.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.edit

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

interface IWorkPlanEditView : IBaseView<Any> {
    fun editSuccess()
}
