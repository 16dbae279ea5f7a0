/*
 * Wraps the full list of tab entries plus a style object so that the whole set can pass through a
 * Parcel in one piece. Gson maps the JSON key "list" onto mainBottomTabs. writeToParcel emits the
 * list as a presence flag, a size and a flag per entry, and hands each non-null entry to
 * MainBottomTabModel.writeToParcel. It then writes a flag and the nested MainStyleModel, and
 * CREATOR reverses exactly that sequence.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MainDataModel(
        @SerializedName("list") val mainBottomTabs: ArrayList<MainBottomTabModel?>?,
        val style: MainStyleModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * An empty list writes 1 then 0 and reads back as an empty list, while a null list writes only
     * 0 and reads back as null. For example, [tab, null] writes 1, 2, 1, tab's fields, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mainBottomTabs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val N = mainBottomTabs.size
            parcel.writeInt(N)
            for (i in 0 until N) {
                val pager = mainBottomTabs[i]
                if (pager == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    pager.writeToParcel(parcel, flags)
                }
            }
        }
        // The style comes after the whole list, so the reader must consume every tab entry before
        // it reaches this flag.
        if (style == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            style.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainDataModel> =
                object : Parcelable.Creator<MainDataModel> {
                    // Kotlin evaluates arguments left to right, so the list is fully read before
                    // the style flag, matching the write order.
                    override fun createFromParcel(parcel: Parcel): MainDataModel {
                        return MainDataModel(
                                if (parcel.readInt() == 0)
                                    null
                                else {
                                    val size = parcel.readInt()
                                    val constructs = ArrayList<MainBottomTabModel?>(size)
                                    for (i in 0 until size) {
                                        // Each entry is rebuilt by MainBottomTabModel's own
                                        // CREATOR, which reads its nested pagers, open info and
                                        // search button in turn.
                                        constructs.add(
                                                if (parcel.readInt() == 0)
                                                    null
                                                else
                                                    MainBottomTabModel.CREATOR.createFromParcel(parcel)
                                        )
                                    }
                                    constructs
                                },
                                if (parcel.readInt() == 0)
                                    null
                                else
                                    MainStyleModel.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<MainDataModel?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
