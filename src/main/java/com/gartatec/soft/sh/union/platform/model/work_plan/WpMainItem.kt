/*
 * Describes one day on the work plan home page: whether it is today or an earlier day, its day
 * text, date and weekday, and an optional list of that day's plan entries.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import java.util.ArrayList
import java.util.Date

/**
 * @Description: 工作计划主页每一天的数据实体类
 */
class WpMainItem {

    /**
     * 是否为今天
     */
    var isToDay: Boolean = false

    /**
     * 是否为今天之前的日期
     */
    var isBeforeDay: Boolean = false

    /**
     * 日期
     */
    var day: String = ""

    /**
     * 具体日期
     */
    var date: Date? = null

    /**
     * 星期几
     */
    var weekDay: String = ""

    /**
     * 工作计划明细集合
     */
    var itemList: ArrayList<WpItem>? = null

    /**
     * Because this is an inner class, each WpItem keeps a reference to its enclosing WpMainItem
     * and can only be created through one.
     */
    inner class WpItem {

        /**
         * 主键uuId
         */
        var id: String = ""

        /**
         * 创建人
         */
        var createUser: String = ""

        /**
         * 会议时间
         */
        var startTime: String = ""

        /**
         * 会议主题
         */
        var theme: String = ""

        /**
         * 工作计划状态
         */
        var state: Int = 0

    }

}
