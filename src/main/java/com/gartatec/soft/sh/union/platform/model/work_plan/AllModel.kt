/*
 * Gson shape for a schedule response: a user name plus scheduleResult entries, each holding theme,
 * start time and id.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.google.gson.annotations.SerializedName

class AllModel : BaseModel() {
    @SerializedName("scheduleResult")
    var itemList: List<AllItem>? = null
    var userName = ""

    class AllItem {
        var theme = ""
        var startTime = ""
        var id = ""
    }
}
