/*
 * Wraps a calendar entry for the week view library: toWeekViewEvent builds a style from the
 * entry's color with white text and a zero-width border, then a timed, non-all-day event with the
 * same id, title and times.
 */
package com.gartatec.soft.sh.union.platform.model

import android.graphics.Color
import com.alamkanak.weekview.WeekViewDisplayable
import com.alamkanak.weekview.WeekViewEvent
import java.util.Calendar

class Event(val id: Long, val title: String, val startTime: Calendar, val endTime: Calendar, val color: Int) : WeekViewDisplayable<Event> {
    override fun toWeekViewEvent(): WeekViewEvent<Event> {
        val style = WeekViewEvent.Style.Builder()
                .setTextColor(Color.WHITE)
                .setBackgroundColor(color)
                .setTextStrikeThrough(false)
                .setBorderWidth(0)
                .setBorderColor(color)
                .build()
        return WeekViewEvent.Builder<Event>()
                .setId(id)
                .setTitle(title)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setLocation("")
                .setAllDay(false)
                .setStyle(style)
                .setData(this)
                .build()
    }
}
