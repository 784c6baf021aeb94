/*
 * Holds one work plan's details, filled by Gson with participants taken from scheduleRelation. It
 * is Parcelable, so it can be passed between Android components.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class WorkPlanDetail(
        var initiator: String = "",
        var startTime: String = "",
        var location: String = "",
        var theme: String = "",
        var state: String = "",
        var sendFlg: String = "",
        var attend: String = "",

        @SerializedName("scheduleRelation")
        var personList: ArrayList<WorkPlanPersonItem>
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every value into the wrong property.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(WorkPlanPersonItem.CREATOR)
    )

    override fun writeToParcel(dest: Parcel,flags: Int) = with(dest) {
        writeString(initiator)
        writeString(startTime)
        writeString(location)
        writeString(theme)
        writeString(state)
        writeString(sendFlg)
        writeString(attend)
        // Written last, so the parcel constructor reads it last through
        // WorkPlanPersonItem.CREATOR.
        writeTypedList(personList)
    }

    override fun toString(): String {
        return "WorkPlanDetail(initiator='$initiator', startTime='$startTime', location='$location', theme='$theme', state='$state', sendFlg='$sendFlg', attend='$attend', personList=$personList)"
    }


    /**
     * Zero means the parceled data holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkPlanDetail> = object : Parcelable.Creator<WorkPlanDetail> {
            override fun createFromParcel(source: Parcel): WorkPlanDetail = WorkPlanDetail(source)
            override fun newArray(size: Int): Array<WorkPlanDetail?> = arrayOfNulls(size)
        }
    }
}
