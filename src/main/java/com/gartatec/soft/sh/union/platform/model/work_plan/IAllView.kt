/*
 * Callbacks AllPresenter uses to report schedule results or failure.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

interface IAllView : IBaseView<Any> {

    fun getAllSuccess(list:List<AllModel>?)

    fun error()
}
