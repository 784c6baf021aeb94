/*
 * Lays out a day-by-day list where each row shows a day number and weekday on the left, with that
 * day's plan entries stacked on the right. Entries are rebuilt in the container on every bind, and
 * a day with none gets a single placeholder entry. Each entry's theme forwards taps to the shared
 * onClickListener with the entry id in the view tag. The isToDay and isBeforeDay flags set
 * backgrounds and text colors for both the entries and the left column.
 */
package com.gartatec.soft.sh.union.platform.ui.adapter.work_plan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.model.work_plan.WpMainItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 主页adapter
 */
class WpMainRvAdapter(layoutResId: Int, data: ArrayList<WpMainItem>) : BaseQuickAdapter<WpMainItem, BaseViewHolder>(layoutResId, data) {
    /**
     * This handles theme taps only. Taps on the left column arrive as child clicks through the
     * adapter's own child-click listener.
     */
    var onClickListener: View.OnClickListener? = null
    override fun convert(holder: BaseViewHolder?, item: WpMainItem?) {
        val llContainer = holder!!.getView<LinearLayout>(R.id.ll_container)
        holder.setText(R.id.tv_day,item!!.day)
                .setText(R.id.tv_week_day,item.weekDay)
        holder.addOnClickListener(R.id.left_ll)
        // A null or empty list draws one placeholder entry with 无 in both cells. It gets no click
        // listener, so tapping it reports nothing.
        if (item.itemList==null || item.itemList!!.size==0){
            // Both branches clear the container first, because a recycled holder keeps the entries
            // of the day it last showed.
            llContainer.removeAllViews()
            val descView = LayoutInflater.from(mContext).inflate(R.layout.wp_main_desc_item, null)
            val tvTime=descView.findViewById<TextView>(R.id.tv_time)
            val tvTheme=descView.findViewById<TextView>(R.id.tv_theme)
            tvTime.text="无"
            tvTheme.text="无"
            if(item.isToDay){
                tvTime.setBackgroundColor(Color.parseColor("#F5FCFF"))
                tvTheme.setBackgroundColor(Color.parseColor("#F5FCFF"))
            }else{
                tvTime.setBackgroundColor(Color.WHITE)
                tvTheme.setBackgroundColor(Color.WHITE)
            }

            if(item.isBeforeDay){
                tvTime.setTextColor(Color.parseColor("#CCCCCC"))
                tvTheme.setTextColor(Color.parseColor("#CCCCCC"))
            }else{
                tvTime.setTextColor(Color.parseColor("#333333"))
                tvTheme.setTextColor(Color.parseColor("#333333"))
            }
            llContainer.addView(descView)
        }else{
            llContainer.removeAllViews()
            item.itemList?.forEach {
                val descView = LayoutInflater.from(mContext).inflate(R.layout.wp_main_desc_item, null)
                val tvTime=descView.findViewById<TextView>(R.id.tv_time)
                val tvTheme=descView.findViewById<TextView>(R.id.tv_theme)
                // isToDay picks the tinted time cell and the select background for the theme.
                // Otherwise the cells fall back to white.
                if(item.isToDay){
                    tvTime.setBackgroundColor(Color.parseColor("#F5FCFF"))
                    tvTheme.setBackgroundResource(R.drawable.wp_main_item_select_bg)
                }else{
                    tvTime.setBackgroundColor(Color.WHITE)
                    tvTheme.setBackgroundResource(R.drawable.bg_white)
                }
                if(item.isBeforeDay){
                    tvTime.setTextColor(Color.parseColor("#CCCCCC"))
                    tvTheme.setTextColor(Color.parseColor("#CCCCCC"))
                }else{
                    tvTime.setTextColor(Color.parseColor("#333333"))
                    tvTheme.setTextColor(Color.parseColor("#333333"))
                }
                //日期转换
                val date= SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(it.startTime)
                tvTime.text=SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
                tvTheme.text=it.theme
                tvTheme.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The entry id goes into the tag just before forwarding, so the listener
                        // reads from v.tag which entry was tapped.
                        v?.tag=it.id
                        onClickListener?.onClick(v)
                    }
                })
                llContainer.addView(descView)
            }
        }
        // Row-level styling runs after the entries. Each branch sets every value, so no style from
        // a recycled row carries over.
        if (item.isToDay){
            holder.setBackgroundRes(R.id.left_ll,R.drawable.wp_main_item_select_bg)
            holder.setBackgroundColor(R.id.ll_container,Color.parseColor("#F5FCFF"))
        }else{
            holder.setBackgroundRes(R.id.left_ll,R.drawable.bg_white)
            holder.setBackgroundColor(R.id.ll_container,Color.WHITE)
        }
        if(item.isBeforeDay){
            holder.setTextColor(R.id.tv_day,Color.parseColor("#CCCCCC"))
                    .setTextColor(R.id.tv_week_day,Color.parseColor("#CCCCCC"))
        }else{
            holder.setTextColor(R.id.tv_day,Color.parseColor("#333333"))
                    .setTextColor(R.id.tv_week_day,Color.parseColor("#333333"))
        }
    }
}
