/*
 * Binds a person row for the person-picking screen: the name text, the avatar loaded from headImg
 * via Fresco, and a radio image in its pressed state when isSelect is true.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.util.FrescoUtil

/**
 * 选人界面adapter
 */
class WorkPlanSelectPersonAdapter(layoutResId: Int, data: ArrayList<WorkPlanPersonItem>)
        : BaseQuickAdapter<WorkPlanPersonItem,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: WorkPlanPersonItem?) {
        helper!!.setText(R.id.tv_name, item!!.name)
                .setImageResource(R.id.iv_radio, if (item.isSelect) R.mipmap.wp_radio_btn_press else R.mipmap.wp_radio_btn_normal)
        val sdv = helper.getView<SimpleDraweeView>(R.id.sdv)
        FrescoUtil.getInstance().loadNetImage(sdv, item.headImg)
    }
}
