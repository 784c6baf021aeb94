/*
 * Draws each WorkPlanHour as a chip showing timeStr, with the pressed background and white text
 * when isSelect is true, and the normal background with a fixed text color otherwise.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanHour

class WorkPlanHourAdapter(layoutResId: Int, data: MutableList<WorkPlanHour>)
        :BaseQuickAdapter<WorkPlanHour,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: WorkPlanHour?) {
        // The row layout's root view must itself be a TextView, since the whole item view is cast
        // to one.
        val tv=helper!!.itemView as TextView
        tv.text=item!!.timeStr
        tv.setBackgroundResource(if(item.isSelect) R.drawable.work_plan_hour_bg_press else R.drawable.work_plan_hour_bg_normal)
        tv.setTextColor(if(item.isSelect) Color.WHITE else Color.parseColor("#9797A0"))
    }

}
