/*
 * Holds one selectable person in a work plan. Gson fills headImg and name from the JSON keys img
 * and userName. The class implements Parcelable so the object can be passed between Android
 * components.
 */
package com.gartatec.soft.sh.union.platform.model.work_plan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class WorkPlanPersonItem (
    var auid: String,
    var isSelect: Boolean,
    @SerializedName("img")
    val headImg: String,
    @SerializedName("userName")
    val name: String
): Parcelable {

    override fun toString(): String {
        return "WorkPlanPersonItem(auid='$auid', isSelect=$isSelect, headImg='$headImg', name='$name')"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in a fixed order, with isSelect stored as 1 or 0. The Parcel constructor
     * must read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(auid)
            writeInt((if (isSelect) 1 else 0))
            writeString(headImg)
            writeString(name)
        }
    }
    /**
     * Any stored int other than 1 reads back as false.
     */
    constructor(source: Parcel) : this(
        source.readString() as String,
        1 == source.readInt(),
        source.readString() as String,
        source.readString() as String
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkPlanPersonItem> {
            override fun createFromParcel(source: Parcel): WorkPlanPersonItem = WorkPlanPersonItem(source)
            override fun newArray(size: Int): Array<WorkPlanPersonItem?> = arrayOfNulls(size)
        }
    }
}
