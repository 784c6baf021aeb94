/*
 * Shows one work-plan schedule entry read-only, lets the user switch into edit mode, and then
 * either submits the changes or cancels the schedule through the presenter. The entry and its id
 * arrive as intent extras through start. initData reads them and registers with EventBus before
 * init fills the views through loadDetailData. Participants are picked in NewSelectPersonActivity
 * and come back as an EventBus event of type 106 that replaces personList. A successful edit posts
 * event 107 and closes the screen.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.AnyEventType
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanDetail
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.work_plan.person.NewSelectPersonActivity
import com.gartatec.soft.sh.union.platform.util.CommonUtil
import com.gartatec.soft.sh.union.platform.util.LogUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_work_plan_edit.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkPlanEditActivity : BaseActivity<WorkPlanEditPresenter>(), IWorkPlanEditView {
    /**
     * False means view mode, where the bottom button cancels the schedule instead of submitting;
     * the title-right button flips it.
     */
    private var isEdit: Boolean = false
    /**
     * Start time in yyyyMMddHHmmss form, sent as startTime; loadDetailData sets it from the detail
     * and the time picker overwrites it.
     */
    private var selectDate: String = ""
    private lateinit var detail: WorkPlanDetail
    /**
     * Participants whose auid values are submitted; replaced by the detail's list on load and by
     * the list from event 106.
     */
    private lateinit var personList: ArrayList<WorkPlanPersonItem>
    /**
     * Schedule id sent with both the edit request and the delete request.
     */
    private var id: String = ""

    override fun getContentRes(): Int = R.layout.activity_work_plan_edit

    override fun isShowBack(): Boolean = true

    override fun createPresenter(): WorkPlanEditPresenter = WorkPlanEditPresenter()

    override fun createModel(): BaseModel = BaseModel()


    companion object {
        // The keys "detail" and "id" must match what initData reads back.
        fun start(context: Context, detail: WorkPlanDetail, id: String) {
            val intent = Intent(context, WorkPlanEditActivity::class.java)
            intent.putExtra("detail", detail)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        detail = intent.getParcelableExtra("detail")
        id = intent.getStringExtra("id")
        // Registering before init runs means the event-106 subscriber is already active whenever
        // the person picker can be opened.
        EventBus.getDefault().register(this)
        // Only gives the lateinit field a value; loadDetailData replaces it with the detail's own
        // list.
        personList = ArrayList()
        LogUtils.d("WorkPlanEditActivity initData detail:$detail")
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("日程详情")
        title_right_tv.visibility = View.VISIBLE
        title_right_tv.text = "编辑"
        loadDetailData()
        addWaterMarkView()
    }

    @SuppressLint("SetTextI18n")
    private fun loadDetailData() {
        et_name.setText(detail.theme)
        val sft = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        // A 12-character value in yyyyMMddHHmm form gets "00" seconds so it fits the 14-digit
        // pattern. This changes detail.startTime itself, so later reloads skip this step.
        if (detail.startTime.length == 12) detail.startTime += "00"
        val date = sft.parse(detail.startTime)
        val calendar = Calendar.getInstance()
        calendar.time = date
        tv_start_time.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date) +
                "(" + getWeek(calendar.get(Calendar.DAY_OF_WEEK)) + ")"

        // Re-formatting keeps selectDate at 14 digits, so submitting without touching the time
        // sends the loaded start time.
        selectDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date)

        //人员数据处理
        val sb = StringBuilder()
        val peopleList = ArrayList<WorkPlanPersonItem>()
        var index =0
        // Takes at most the first three people (indices 0 to 2) for the summary text.
        while (index < detail.personList.size && index<=2){
            peopleList.add(detail.personList[index++])
        }
        // Joins names with 、, with no separator after the last one.
        for (i in peopleList.indices) {
            if (i == peopleList.size - 1) {
                sb.append(peopleList[i].name)
            } else {
                sb.append(peopleList[i].name + "、")
            }
        }
        // Five people give "A、B、C等5人"; three or fewer show just their names.
        if (detail.personList.size>3){
            tv_people.text = sb.toString() +"等" + detail.personList.size + "人"
        }else{
            tv_people.text = sb.toString()
        }
        // Shares the detail's list object rather than copying it.
        personList = detail.personList
        et_scope.setText(detail.attend)
        et_address.setText(detail.location)
        // The detail stores sendFlg as the string "1", while edit sends it as the Int 1 or 0.
        sc_switch.isChecked = detail.sendFlg == "1"
    }

    @OnClick(R.id.tv_start_time, R.id.address1, R.id.address2, R.id.address3, R.id.tv_people, R.id.title_right_tv, R.id.add_work_plan_sub)
    fun click(v: View) {
        when (v.id) {
            R.id.tv_start_time -> {
                //隐藏键盘
                hideAllSoftInput()
                // The picker hides the seconds column; its callback updates both the stored
                // selectDate and the displayed text with the weekday.
                TimePickerBuilder(this) { date, _ ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    selectDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date)
                    tv_start_time.text = getTime(date) + "(" + getWeek(calendar.get(Calendar.DAY_OF_WEEK)) + ")"
                }
                        .setType(booleanArrayOf(true, true, true, true, true, false))
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .build().show()
            }
            R.id.address1 -> {
                //隐藏键盘
                hideAllSoftInput()
                // Fills the address with the room name chosen from the R.array.wp_add_room list.
                CommonUtil.getSingleDialog(context, "会议室选择", R.array.wp_add_room) { _, _, _, text ->
                    et_address.setText(text)
                }.show()
            }
            R.id.address2 -> {
                //隐藏键盘
                hideAllSoftInput()
                // Copies the preset address shown on this view into the address field.
                et_address.setText(address2.text)
            }
            R.id.address3 -> {
                //隐藏键盘
                hideAllSoftInput()
                et_address.setText(address3.text)
            }
            R.id.tv_people -> {
                val intent = Intent(context, NewSelectPersonActivity::class.java)
                // Hands the current participants to the picker; the new selection comes back
                // through the event-106 subscriber, not an activity result.
                intent.putParcelableArrayListExtra("person_list", personList)
                startActivity(intent)
            }
            R.id.title_right_tv -> {
                isEdit = !isEdit
                // Applies the new mode to the inputs and the buttons.
                changeEdit()
            }
            //提交按钮，同时也代表引起取消人日程
            R.id.add_work_plan_sub -> {
                // The same button submits in edit mode; in view mode it asks for confirmation and
                // then deletes the schedule by id.
                if (isEdit) {
                    edit()
                } else {
                    CommonUtil.getHintDialog(context, "是否取消日程？") { dialog, _ ->
                        dialog.dismiss()
                        mBasePresenter.deleteWorkPlan(id)
                    }.show()
                }
            }
        }
    }

    private fun edit() {
        // Checks run in order; the first failing one shows a toast and nothing is sent.
        if (et_name.text.toString().isEmpty()) {
            showToast("主题不能为空")
            return
        }
        // Checks the displayed start text, not selectDate.
        if (tv_start_time.text.isEmpty()) {
            showToast("请选择开始时间")
            return
        }
        if (personList.size == 0) {
            showToast("请选择参与人员")
            return
        }
        val param = HashMap<String, Any>()
        param["id"] = id
        param["theme"] = et_name.text.toString()
        param["startTime"] = selectDate
        val auidsBuffer = StringBuilder()
        for (e in personList) {
            // Each auid is followed by a comma, so two people give "a1,a2," with a trailing comma.
            auidsBuffer.append(e.auid).append(",")
        }
        param["auids"] = auidsBuffer.toString()
        param["attend"] = et_scope.text.toString()
        param["location"] = et_address.text.toString()
        // The switch is sent as the Int 1 or 0.
        param["sendFlg"] = if (sc_switch.isChecked) 1 else 0
        mBasePresenter.editWorkPlan(param)
    }

    private fun changeEdit() {
        // Edit mode enables every input and turns the bottom button into the white submit button.
        if (isEdit) {
            et_name.isEnabled = true
            tv_start_time.isEnabled = true
            tv_people.isEnabled = true
            et_scope.isEnabled = true
            et_address.isEnabled = true
            address1.isEnabled = true
            address2.isEnabled = true
            address3.isEnabled = true
            sc_switch.isEnabled = true
            title_right_tv.text = "取消编辑"
            add_work_plan_sub.setBackgroundResource(R.drawable.submit_bg)
            add_work_plan_sub.setTextColor(Color.WHITE)
            add_work_plan_sub.text = "提交"
        } else {
            et_name.isEnabled = false
            tv_start_time.isEnabled = false
            tv_people.isEnabled = false
            et_scope.isEnabled = false
            et_address.isEnabled = false
            address1.isEnabled = false
            address2.isEnabled = false
            address3.isEnabled = false
            sc_switch.isEnabled = false
            title_right_tv.text = "编辑"
            add_work_plan_sub.setBackgroundResource(R.drawable.wp_edit_delete_btn)
            add_work_plan_sub.setTextColor(Color.parseColor("#F26161"))
            add_work_plan_sub.text = "取消日程"

            // Leaving edit mode reloads the detail values into the fields, discarding unsaved
            // input and the unsaved participant selection.
            loadDetailData()
        }
    }

    /**
     * Same display format as loadDetailData, without the seconds.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        return format.format(date)
    }

    /**
     * Closes the keyboard for each of the three text inputs before a dialog or preset changes the
     * fields.
     */
    private fun hideAllSoftInput() {
        CommonUtil.hideSoftInput(context, et_name)
        CommonUtil.hideSoftInput(context, et_scope)
        CommonUtil.hideSoftInput(context, et_address)
    }

    /**
     * Runs on the main thread because it updates tv_people.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePersonData(event: AnyEventType<List<WorkPlanPersonItem>>) {
        // Only type 106 is the participant result; other events carrying this type are ignored.
        if (event.eventType == 106) {
            // Casts the event data to ArrayList, so the list posted with this event must be an
            // ArrayList.
            personList = event.data as ArrayList<WorkPlanPersonItem>
            val peopleName = StringBuilder()
            val peopleList = ArrayList<WorkPlanPersonItem>()
            var index = 0
            while (index < personList.size && index<=2){
                peopleList.add(personList[index++])
            }
            for (i in peopleList.indices) {
                if (i == peopleList.size - 1) {
                    peopleName.append(peopleList[i].name)
                } else {
                    peopleName.append(peopleList[i].name + "、")
                }
            }
            if (personList.size>3){
                tv_people.text = peopleName.toString() +"等" + personList.size + "人"
            }else{
                tv_people.text = peopleName.toString()
            }
        }
    }


    override fun editSuccess() {
        // Event 107 tells subscribers the schedule changed; the screen then closes.
        EventBus.getDefault().post(AnyEventType<Any>(107))
        finish()
    }

    private fun addWaterMarkView() {
        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Keeps characters 0 to 2 and from index 7 on, masking the middle, so an 11-digit phone
        // shows as three digits, ****, then the last four. It needs at least 7 characters or
        // substring throws.
        val content = phone.substring(0, 3) + "****" + phone.substring(7)
        val waterMarkLayout = findViewById<ConstraintLayout>(R.id.water_parent_cl)
        for (i in 0 until waterMarkLayout.childCount) {
            // Every child of the watermark layout is cast to TextView and gets the masked phone,
            // rotated 45 degrees.
            val tv = waterMarkLayout.getChildAt(i) as TextView
            tv.rotation = 45f
            tv.textSize = 15f
            tv.setTextColor(context.resources.getColor(R.color.water_content_color))
            tv.text = content
        }
    }

    /**
     * The day argument is Calendar.DAY_OF_WEEK, from SUNDAY to SATURDAY; any other
     * value yields an empty string.
     */
    private fun getWeek(day: Int): String {
        return when (day) {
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
