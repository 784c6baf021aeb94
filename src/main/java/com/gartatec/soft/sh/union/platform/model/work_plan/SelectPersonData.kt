/*
 * Two-level list data for picking people: each department is a top-level header item and each
 * person a child item. Both levels return fixed item type constants, so a multi-type adapter can
 * choose a layout per row. Each level keeps its own isSelect flag.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.google.gson.annotations.SerializedName

class SelectPersonData : AbstractExpandableItem<SelectPersonData.PersonChild>(), MultiItemEntity {

    var departmentName = ""

    /**
     * Filled by Gson from the JSON field depTelList and may stay null if that field is absent.
     */
    @SerializedName("depTelList")
    var personList: ArrayList<PersonChild>? = null

    var isSelect = false

    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return TYPE_HEADER
    }

    class PersonChild() : BaseModel(), MultiItemEntity {
        var auid = ""
        var img = ""
        var userName = ""
        var isSelect = false

        override fun getItemType(): Int {
            return TYPE_PERSON
        }
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_PERSON = 2
    }

}
