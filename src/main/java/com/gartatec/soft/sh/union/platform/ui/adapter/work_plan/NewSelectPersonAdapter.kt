/*
 * Binds a two-level picker list where department header rows and person rows share one adapter,
 * each type drawn from its own registered layout. Headers show the department name, a radio image
 * for isSelect and an arrow for isExpanded. Taps on a header's name or radio go to whoever listens
 * for child clicks on the adapter. Person rows show avatar, name and radio state, and register no
 * click targets here.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.SelectPersonData
import com.gartatec.soft.sh.union.platform.util.CommonUtil
import com.gartatec.soft.sh.union.platform.util.FrescoUtil

class NewSelectPersonAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Each entity's item type must equal one of these two constants, or no layout is registered
     * for it.
     */
    init {
        //1：部门头部 2：人员
        addItemType(SelectPersonData.TYPE_HEADER, R.layout.wp_select_person_header)
        addItemType(SelectPersonData.TYPE_PERSON, R.layout.wp_person_item)
    }

    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        // Dispatches on the holder's view type, so the casts below assume a header type always
        // carries a SelectPersonData and a person type a PersonChild.
        when (holder?.itemViewType) {
            SelectPersonData.TYPE_HEADER -> {
                val bean=item as SelectPersonData
                holder!!.setText(R.id.tv_name,bean.departmentName)
                        .setImageResource(R.id.iv_radio,if(bean.isSelect) R.mipmap.wp_radio_btn_press else R.mipmap.wp_radio_btn_normal)
                        .addOnClickListener(R.id.tv_name)
                        .addOnClickListener(R.id.iv_radio)
                val tvName=holder.getView<TextView>(R.id.tv_name)
                // An expanded header shows the down arrow to the right of its name, and a
                // collapsed one shows the up arrow.
                if(bean.isExpanded){
                    tvName.setCompoundDrawables(null,null,CommonUtil.getResDrawable(mContext,R.mipmap.wp_arrow_down),null)
                }else{
                    tvName.setCompoundDrawables(null,null,CommonUtil.getResDrawable(mContext,R.mipmap.wp_arrow_up),null)
                }
            }
            SelectPersonData.TYPE_PERSON -> {
                val bean=item as SelectPersonData.PersonChild
                FrescoUtil.getInstance().loadNetImage(holder!!.getView(R.id.sdv),bean.img)
                holder.setText(R.id.tv_name,bean.userName)
                        .setImageResource(R.id.iv_radio,if(!bean.isSelect) R.mipmap.wp_radio_btn_normal else R.mipmap.wp_radio_btn_press)

            }
        }
    }

}
