/*
 * Lists one row per user, each holding that user's entries as inflated sub-rows that show the
 * start time as hours and minutes next to the theme. A tap on a theme reaches the single
 * onClickListener, with the tapped view's tag set to the entry's id.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.AllModel
import java.text.SimpleDateFormat
import java.util.Locale

class WpAllRvAdapter(layoutResId: Int, data: ArrayList<AllModel>) : BaseQuickAdapter<AllModel, BaseViewHolder>(layoutResId, data) {
    /**
     * This is read at tap time, not bind time, so assigning it later still takes effect. While it
     * is null, taps are dropped.
     */
    var onClickListener:View.OnClickListener?=null
    override fun convert(holder: BaseViewHolder?, item: AllModel?) {
        val llContainer = holder!!.getView<LinearLayout>(R.id.ll_container)
        holder.setText(R.id.tv_name,item?.userName)
        // A recycled holder still carries the previous user's sub-rows, so they are cleared before
        // new ones are added.
        llContainer.removeAllViews()
        item?.itemList?.forEach {
            val descView = LayoutInflater.from(mContext).inflate(R.layout.wp_main_desc_item, null)
            val tvTime=descView.findViewById<TextView>(R.id.tv_time)
            val tvTheme=descView.findViewById<TextView>(R.id.tv_theme)
            tvTheme.setBackgroundResource(R.drawable.bg_white)
            //日期转换
            val date= SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(it.startTime)
            tvTime.text=SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
            tvTheme.text=it.theme
            tvTheme.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    v?.tag=it.id
                    onClickListener?.onClick(v)
                }
            })
            llContainer.addView(descView)
        }
    }
}
