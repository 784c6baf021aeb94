/*
 * Shows a week calendar whose events are built in code. init registers this activity with the
 * WeekView as its handler for event clicks, event long presses, empty-area long presses and month
 * changes. It also installs a formatter for the day headers and hour labels. Whenever the WeekView
 * calls onMonthChange, getTestData builds eleven fixed events on days 17 to 23 of the month that
 * holds the range's start. The event click and long-press handlers do nothing, and an empty-area
 * long press only writes a log line.
 */
package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import android.graphics.RectF
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.OnEmptyViewLongPressListener
import com.alamkanak.weekview.OnEventClickListener
import com.alamkanak.weekview.OnEventLongPressListener
import com.alamkanak.weekview.OnMonthChangeListener
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewDisplayable
import com.gartatec.soft.sh.union.platform.R
import com.gartatec.soft.sh.union.platform.base.BaseActivity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.model.Event
import com.gartatec.soft.sh.union.platform.mvp.presenter.EmptyPresenter
import com.gartatec.soft.sh.union.platform.util.LogUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The activity implements the four WeekView listener interfaces itself, so init can register this
 * one instance for all of them. Each callback receives an Event as its payload.
 */
class NewWorkPlanActivity:BaseActivity<EmptyPresenter>(),OnEventClickListener<Event>,
        OnMonthChangeListener<Event>,OnEventLongPressListener<Event>,OnEmptyViewLongPressListener {

    /**
     * The lazy delegate runs findViewById on first access and keeps the result. It must not be
     * read before the layout holding R.id.weekView is the content view, or the lookup finds
     * nothing. Its first read is in setupDateTimeInterpreter, called from init.
     */
    private val weekView by lazy { findViewById<WeekView<Event>>(R.id.weekView)}

    override fun createModel(): BaseModel {
        return BaseModel()
    }

    override fun createPresenter(): EmptyPresenter{
        return EmptyPresenter()
    }

    override fun getContentRes(): Int {
        return R.layout.activity_new_work_plan
    }

    override fun initData() {
        setTranslucentStatus()
    }

    override fun init() {
        // The interpreter is installed before the listeners are registered.
        setupDateTimeInterpreter()
        weekView.onEventClickListener = this
        weekView.onMonthChangeListener = this
        weekView.onEventLongPressListener = this
        weekView.onEmptyViewLongPressListener = this
        val tvMonth = findViewById<TextView>(R.id.tv_left_month)
        // The month label on the left takes the WeekView's header height, so it lines up with the
        // row of day headers.
        tvMonth.layoutParams.height = weekView.headerHeight
    }

    @OnClick(R.id.iv_weekBack, R.id.iv_weekNext, R.id.tv_weekToday,R.id.iv_back)
    fun click(view:View){
        // Only iv_back has a branch, which closes the screen. Clicks on the other three bound
        // views match no branch and return without effect.
        when(view.id){
            R.id.iv_back ->{
                finish()
            }
        }
    }

    override fun isShowBack(): Boolean {
        return false
    }

    override fun onEventClick(data: Event, eventRect: RectF) {
    }

    private fun setupDateTimeInterpreter(){
        weekView.dateTimeInterpreter = object : DateTimeInterpreter {
            // One formatter is created per interpreter and reused for every header date. It uses
            // the device locale, so day names follow the system language.
            private val sdfDate = SimpleDateFormat("E dd", Locale.getDefault())
            // The replacement string is a backslash followed by a newline. In a regex replacement
            // the backslash escapes the next character, so each space becomes a line break. A date
            // formatted as "Mon 17" turns into "Mon" over "17" in the header.
            override fun interpretDate(date: Calendar): String =
                    sdfDate.format(date.time).replace(" ".toRegex(), "\\\n")

            override fun interpretTime(hour: Int): String{
                // A fresh Calendar is used for each label, and only its hour and minute matter.
                // For hour 9 the result is "09:00", and for hour 15 it is "15:00".
                val c = Calendar.getInstance()
                c.set(Calendar.HOUR_OF_DAY, hour)
                c.set(Calendar.MINUTE, 0)
                val dt = SimpleDateFormat("HH:mm", Locale.getDefault())
                return dt.format(c.time)
            }

        }
    }

    override fun onEventLongPress(data: Event, eventRect: RectF) {
    }

    /**
     * endDate is ignored, and the event list is rebuilt on every call instead of being cached.
     */
    override fun onMonthChange(startDate: Calendar, endDate: Calendar): List<WeekViewDisplayable<Event>> =
            getTestData(startDate)

    override fun onEmptyViewLongPress(time: Calendar) {
        LogUtils.d("test")
    }

    /**
     * 显示与所选月份的测试数据事件。
     */
    private fun getTestData(startDate: Calendar): List<WeekViewDisplayable<Event>> {
        // Only the year and month of startDate are used. If the requested range runs into a
        // following month, that month's days get no events from this call.
        val year = startDate.get(Calendar.YEAR)
        val month = startDate.get(Calendar.MONTH)
        val events = ArrayList<WeekViewDisplayable<Event>>()

        // getInstance starts from the current time. Hour, minute, year, month and day are then
        // overwritten, but seconds and milliseconds keep their current values. The same pattern
        // repeats for every event below.
        var startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 8)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR,year)
        startTime.set(Calendar.MONTH,month)
        startTime.set(Calendar.DAY_OF_MONTH, 17)
        // The end is a clone, so changing its hour leaves startTime alone. Without the clone, both
        // would point to one Calendar and the event would start and end at 9:00. Only the hour
        // changes, so the end keeps the start's date and minute.
        var endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 9)
        // Colour resources are grouped by day. Days 17, 19 and 21 each reuse one colour for all
        // their events.
        var event = Event(1,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color1))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 10)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 17)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 13)
        event = Event(2,"申工通2.0功能需求讨论申工通2.0功能需求讨论申工通2.0功能需求讨论",startTime,endTime, ContextCompat.getColor(context,R.color.week_color1))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 15)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 18)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 16)
        event = Event(3,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color2))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 9)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 19)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 10)
        event = Event(4,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color3))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 13)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 19)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 15)
        event = Event(5,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color3))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 12)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 20)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 13)
        event = Event(6,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color4))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 8)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 21)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 10)
        event = Event(7,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color5))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 9)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 21)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 11)
        event = Event(8,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color5))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 8)
        // This start has minute 30, and the cloned end keeps it. Setting the hour to 12 therefore
        // gives 8:30 to 12:30 on day 21. That overlaps the 8:00–10:00 and 9:00–11:00 events added
        // just before it.
        startTime.set(Calendar.MINUTE, 30)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 21)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 12)
        event = Event(11,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color5))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 12)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 22)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 13)
        event = Event(9,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color6))
        events.add(event)

        startTime = Calendar.getInstance()
        startTime.set(Calendar.HOUR_OF_DAY, 13)
        startTime.set(Calendar.MINUTE, 0)
        startTime.set(Calendar.YEAR, year)
        startTime.set(Calendar.MONTH, month)
        startTime.set(Calendar.DAY_OF_MONTH, 23)
        endTime = startTime.clone() as Calendar
        endTime.set(Calendar.HOUR_OF_DAY, 14)
        event = Event(10,"申工通2.0功能需求讨",startTime,endTime, ContextCompat.getColor(context,R.color.week_color6))
        events.add(event)

        // The list holds eleven events, all with whole-hour lengths except the 8:30 one.
        return events
    }

}
