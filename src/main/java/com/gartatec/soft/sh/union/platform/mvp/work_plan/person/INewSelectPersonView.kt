/*
 * Callbacks for the person-selection screen: department groups with their people on success, or a
 * bare failure with no message.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.person

import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

interface INewSelectPersonView : IBaseView<Any> {

    fun successCallBack(list: List<SelectPersonData>?)
    fun errorCallBack()

}
