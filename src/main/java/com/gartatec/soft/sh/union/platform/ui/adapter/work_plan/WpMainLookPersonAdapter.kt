/*
 * Binds a person row showing the name and the headImg avatar loaded through Fresco, with no
 * selection state drawn.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.util.FrescoUtil

class WpMainLookPersonAdapter(res: Int, data: ArrayList<WorkPlanPersonItem>)
    : BaseQuickAdapter<WorkPlanPersonItem,BaseViewHolder>(res,data) {
    override fun convert(holder: BaseViewHolder?, item: WorkPlanPersonItem?) {
        // A null holder or item throws on the force-unwrap.
        holder!!.setText(R.id.tv_name,item!!.name)
        FrescoUtil.getInstance().loadNetImage(holder.getView(R.id.sdv),item.headImg)
    }
}
