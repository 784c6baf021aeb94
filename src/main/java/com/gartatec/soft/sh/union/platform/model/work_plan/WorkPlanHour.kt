/*
 * One time slot option: its number, display text and a mutable selection flag.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

class WorkPlanHour(val time: Int, val timeStr: String, var isSelect: Boolean)
