package com.gartatec.soft.sh.union.platform.model.work_plan

/**
 * @Description: 工作计划主页数据实体类
 */
class WpMain {

    /**
     * 当前选择的月份
     */
    var currentData: String = ""

}
