/*
 * Shows one work plan passed in as a Parcelable extra: initiator, theme, start time with weekday,
 * a shortened participant summary and location. It then overlays a watermark of the user's masked
 * phone number. start() puts the plan under "detail", initData reads it into the lateinit field,
 * and init fills the views, so initData has to run before init. Tapping the participant container
 * hands the full participant list to WorkPlanDetailPersonActivity.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.presenter.EmptyPresenter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WorkPlanDetailActivity:BaseActivity<EmptyPresenter>() {

    private lateinit var detail: WorkPlanDetail

    companion object{
        /**
         * The key "detail" must match the one read back in initData.
         */
        fun start(context: Context, detail: WorkPlanDetail){
            val intent = Intent(context, WorkPlanDetailActivity::class.java)
            intent.putExtra("detail", detail)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()
    override fun getContentRes(): Int = R.layout.activity_work_plan_detail
    override fun isShowBack(): Boolean = true
    override fun initData() {
        detail = intent.getParcelableExtra<WorkPlanDetail>("detail")
    }

    override fun init() {
        setTitle("日程详情")
        setTranslucentStatus()
        findViewById<TextView>(R.id.tv_detail_name).text = detail.initiator
        findViewById<TextView>(R.id.tv_detail_title).text = detail.theme
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // The parse pattern expects 14 digits including seconds, so a 12-character value without
        // seconds gets "00" appended; the change is written back onto detail itself.
        if (detail.startTime.length == 12) detail.startTime = detail.startTime + "00"
        val startTime = sdf.parse(detail.startTime)
        val calendar = Calendar.getInstance()
        calendar.time = startTime
        // Shows minutes only, followed by the weekday from getWeek in parentheses, such as
        // "14:30(星期二)" at the end.
        findViewById<TextView>(R.id.tv_detail_start_time).text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(startTime) +
                "(${getWeek(calendar.get(Calendar.DAY_OF_WEEK))})"
        val sb = StringBuilder()
        // Copies at most the first three participants (indices 0 to 2) for the summary.
        val list = ArrayList<WorkPlanPersonItem>()
        for (i in 0 until detail.personList.size){
            if (i > 2) break
            list.add(detail.personList[i])
        }
        // Joins the names with "、", with no separator after the last one.
        for (i in 0 until list.size){
            if (i == (list.size - 1)) sb.append(list[i].name)
            else sb.append(list[i].name + "、")
        }
        // With more than three participants the summary adds the total count, so five people A to
        // E give "A、B、C等5人". A non-empty attend is then appended after another "、"; with three or
        // fewer people only attend is added.
        if (detail.personList.size > 3){
            if (detail.attend.isNotEmpty()){
                findViewById<TextView>(R.id.tv_detail_scope).text = sb.append("等${detail.personList.size}人、${detail.attend}")
            }else{
                findViewById<TextView>(R.id.tv_detail_scope).text = sb.append("等${detail.personList.size}人")
            }
        }else{
            if (detail.attend.isNotEmpty()){
                findViewById<TextView>(R.id.tv_detail_scope).text = sb.append("、${detail.attend}")
            }else{
                findViewById<TextView>(R.id.tv_detail_scope).text = sb
            }
        }
        findViewById<TextView>(R.id.tv_detail_address).text = detail.location
        addWaterMarkView()
    }

    override fun createModel(): BaseModel = BaseModel()
    @OnClick(value = [R.id.tv_detail_person_container])
    fun click(v: View){
        when (v.id) {
            R.id.tv_detail_person_container -> {
                // Passes the whole participant list, not the three-name summary.
                WorkPlanDetailPersonActivity.start(context, detail.personList)
            }
        }
    }

    /**
     * Masks the phone as its first three characters, then "****", then everything from index 7, so
     * an 11-digit number keeps its first three and last four digits. Both substring calls need at
     * least seven characters. Every child of water_parent_cl is cast to TextView, rotated 45
     * degrees and given the masked text.
     */
    private fun addWaterMarkView(){
        //水印操作
        val user = UnionPlatformApp.getInstance().userInfo
        val userPhone = user.phone
        val display = StringBuilder().append(userPhone.substring(0,3)).append("****").append(userPhone.substring(7)).toString()

        val waterMarkBG =
            findViewById<ConstraintLayout>(R.id.water_parent_cl)
        val childCount = waterMarkBG.childCount
        for (i in 0 until childCount){
            val childView = waterMarkBG.getChildAt(i) as TextView
            childView.rotation = 45F
            childView.textSize = 15F
            childView.setTextColor(context.resources.getColor(R.color.water_content_color))
            childView.text = display
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (SUNDAY to SATURDAY) to a Chinese weekday name. Any other
     * value gives an empty string.
     */
    private fun getWeek(week: Int): String{
        return when(week) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> ""
        }
    }
}
