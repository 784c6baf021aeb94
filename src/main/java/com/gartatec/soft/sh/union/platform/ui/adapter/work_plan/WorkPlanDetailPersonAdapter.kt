/*
 * Binds a person row in a work plan's detail view, setting the name text and loading the headImg
 * URL into the avatar through the shared Fresco helper.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.util.FrescoUtil

class WorkPlanDetailPersonAdapter(layoutResId: Int, data: ArrayList<WorkPlanPersonItem>)
        : BaseQuickAdapter<WorkPlanPersonItem,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: WorkPlanPersonItem?) {
        // The holder and the item are both force-unwrapped, so a null in either throws.
        helper!!.setText(R.id.tv_name, item!!.name)
        val sdv = helper.getView<SimpleDraweeView>(R.id.sdv)
        FrescoUtil.getInstance().loadNetImage(sdv, item.headImg)
    }
}
