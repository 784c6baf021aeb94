/*
 * Collects a new schedule entry and submits it: a theme, a start time from a wheel picker, a
 * location, a scope, a send switch and a participant list. The location is typed, picked from a
 * room list, or copied from one of two preset labels. Participants come back from
 * NewSelectPersonActivity over EventBus, which is registered in initData and unregistered in
 * onDestroy. receivePersonData replaces personList and shows up to three names. submit validates
 * the fields, flattens them into a map for WorkPlanAddPresenter.addWorkPlan, and addSuccess posts
 * event 107 and closes the screen.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.add

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.UnionPlatformApp
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.AnyEventType
import com.gartatec.soft.sh.union.platform.model.work_plan.WorkPlanPersonItem
import com.gartatec.soft.sh.union.platform.mvp.work_plan.person.NewSelectPersonActivity
import com.gartatec.soft.sh.union.platform.util.CommonUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_work_plak.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkPlanAddActivity : BaseActivity<WorkPlanAddPresenter>(), IWorkPlanAddView {


    /**
     * Start time in compact yyyyMMddHHmmss form, sent as startTime; it stays empty until the
     * picker callback runs.
     */
    private var selectDate = ""
    /**
     * Current participants, created empty in initData so the isEmpty check in submit works before
     * any selection is made.
     */
    private  lateinit var personList: java.util.ArrayList<WorkPlanPersonItem>

    override fun getContentRes(): Int = R.layout.activity_add_work_plak
    override fun isShowBack(): Boolean {
        return true
    }

    override fun createModel(): BaseModel {
        return BaseModel()
    }

    override fun createPresenter(): WorkPlanAddPresenter {
        return WorkPlanAddPresenter()
    }

    override fun initData() {
        // Without this registration receivePersonData never receives the people chosen on the
        // selection screen.
        EventBus.getDefault().register(this)
        personList = java.util.ArrayList();
    }

    override fun init() {
        setTranslucentStatus()
        setTitle("新增日程")
        initHourData()
        addWaterMarkView()
    }

    @OnClick(R.id.tv_start_time, R.id.select_room1, R.id.address2, R.id.address3, R.id.add_person,R.id.db_submit)
    fun click(v: View) {
        when (v.id) {
            R.id.db_submit -> submit();
            R.id.add_person -> {
                val intent = Intent(context, NewSelectPersonActivity::class.java)
                // Hands the current selection to the picker under "person_list"; the new selection
                // comes back as an EventBus event, not as an activity result.
                intent.putParcelableArrayListExtra("person_list",personList)
                startActivity(intent)
            }
            R.id.tv_start_time -> {//选择开始时间
                hideAllSoftInput()
                val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->//选中事件回调
                    val calendar = Calendar.getInstance()
                    calendar.time = date

                    // The same Date is formatted twice: compactly here for the request, and as
                    // yyyy-MM-dd HH:mm plus a weekday for display.
                    selectDate = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
                    tv_start_time.text = getTime(date) + "(" + getWeek(calendar[Calendar.DAY_OF_WEEK]) + ")";
                })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build()
                pvTime.show()
            }
            R.id.select_room1 -> {
                hideAllSoftInput()
                CommonUtil.getSingleDialog(context, "会议室选择", R.array.wp_add_room,
                    object : MaterialDialog.ListCallback {

                        override fun onSelection(dialog: MaterialDialog?, itemView: View?, which: Int,
                            text: CharSequence?) {
                            // The chosen room name overwrites anything already typed into
                            // tv_address.
                            tv_address.setText(text);
                        }
                    }).show()

            }
            R.id.address2 ->{
                hideAllSoftInput()
                tv_address.setText(address2.text)
            }
            R.id.address3 ->{
                hideAllSoftInput()
                tv_address.setText(address3.text)
            }
            else -> {
            }
        }
    }

    private fun submit() {
        // Validation stops at the first failure with a toast; scope and location may be left
        // empty.
        if(et_name.text.toString().isEmpty()){
            showToast("主题不能为空")
            return;
        }
        // Checks the displayed text, which is only set together with selectDate in the picker
        // callback.
        if (tv_start_time.text.isEmpty()){
            showToast("请选择开始时间")
            return;
        }
        if (personList.isEmpty()){
            showToast("请选择参与人员")
            return;
        }
        val map = HashMap<String,Any>();
        map.put("theme",et_name.text.toString())
        map.put("startTime",selectDate)
        val stringBuilder = StringBuilder()
        // Every auid is followed by a comma, so ids a and b produce "a,b," with a trailing comma.
        for (personItem in personList) {
            stringBuilder.append(personItem.auid).append(",")
        }
        map.put("auids",stringBuilder.toString())
        map.put("attend",et_scope.text.toString())
        map.put("location",tv_address.text.toString())
        // The switch state is sent as 1 or 0.
        map.put("sendFlg",if (sc_switch.isChecked) 1 else 0)

        mBasePresenter.addWorkPlan(map)
    }

    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(date)
    }
    /**
     * Maps Calendar DAY_OF_WEEK constants to Chinese weekday names; any other value yields an
     * empty string.
     */
    private fun getWeek(week : Int) : String{
        when(week){
            Calendar.MONDAY -> return "星期一";
            Calendar.TUESDAY -> return "星期二";
            Calendar.WEDNESDAY -> return "星期三";
            Calendar.THURSDAY -> return "星期四";
            Calendar.FRIDAY -> return "星期五";
            Calendar.SATURDAY -> return "星期六";
            Calendar.SUNDAY -> return "星期日";
        }
        return ""
    }

    private fun initHourData() {
    }

    private fun hideAllSoftInput() {
        // Hides the keyboard for all three text inputs before a dialog opens or a preset is
        // applied.
        CommonUtil.hideSoftInput(context, et_name)
        CommonUtil.hideSoftInput(context, et_scope)
        CommonUtil.hideSoftInput(context, tv_address)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePersonData(event: AnyEventType<List<WorkPlanPersonItem>>) {
        // Only type 106 is handled; other events of the same class are ignored.
        if (event.eventType == 106) {
            // Replaces the whole list, so the picker's result becomes the full selection.
            personList = event.data as ArrayList<WorkPlanPersonItem>
            var stringBuffer = StringBuilder();
            var tempList = arrayListOf<WorkPlanPersonItem>()
            var index = 0;
            // Copies at most the first three people (indices 0 to 2).
            while ( index < personList.size && index <= 2){
                tempList.add(personList[index])
                index += 1
            }
            for (i in tempList.indices) {
                val value = tempList[i]
                // Puts 、 between names but not after the last one.
                if (i == tempList.size - 1){
                    stringBuffer.append(value.name)
                }else{
                    stringBuffer.append(value.name+"、");
                }
            }
            // With five people the label reads "A、B、C等5人"; with three or fewer it lists the names
            // only.
            if (personList.size > 3){
                tv_people.text = "$stringBuffer" +"等"+personList.size + "人"
            }else{
                tv_people.text = "$stringBuffer"
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun addSuccess() {
        // Notifies any subscriber with type 107 before this screen closes.
        EventBus.getDefault().post(AnyEventType<Any>(107))
        finish()
    }

    /**
     * 添加水印
     */
    private fun addWaterMarkView(){
        val userInfo = UnionPlatformApp.getInstance().userInfo
        val phone = userInfo.phone
        // Keeps the first three characters and everything from index 7, with **** in between, e.g.
        // "12345678901" becomes "123****8901".
        val maskedPhone = phone.substring(0,3) + "****"+phone.substring(7)
        val  parent = findViewById<ConstraintLayout>(R.id.water_parent_cl)
        val count = parent.childCount
        for (i in 0 until count){
            // Every child of water_parent_cl is cast to TextView and given the same rotation,
            // size, colour and masked text.
            val textView = parent.getChildAt(i) as TextView
            textView.rotation = 45F
            textView.textSize = 15F
            textView.setTextColor(context.resources.getColor(R.color.water_content_color))
            textView.text = maskedPhone;
        }
    }
}
