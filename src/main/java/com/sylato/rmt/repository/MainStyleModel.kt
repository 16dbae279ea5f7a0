/*
 * Holds up to four optional tab style models and moves them through an Android Parcel.
 * writeToParcel emits, for tab1, tab2, tab3 and tab2Main in that order, an int flag (0 for null, 1
 * for present) and then the tab's own parcel data. CREATOR.createFromParcel reads the same
 * sequence back in the same order, so the two sides must change together. Gson maps the JSON key
 * tab2_for_bg onto tab2Main.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * style的model
 */
data class MainStyleModel(var tab1: TabStyleModel? = null,
                          var tab2: TabStyleModel? = null,
                          var tab3: TabStyleModel? = null,
                          @SerializedName("tab2_for_bg") var tab2Main: TabStyleModel? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each tab is written as a presence flag followed by its content
        val tab1 = tab1
        if (tab1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tab1.writeToParcel(dest, flags)
        }
        val tab2 = tab2
        if (tab2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tab2.writeToParcel(dest, flags)
        }
        val tab3 = tab3
        if (tab3 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tab3.writeToParcel(dest, flags)
        }
        val tab2Main = tab2Main
        if (tab2Main == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tab2Main.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainStyleModel> {
            override fun createFromParcel(source: Parcel): MainStyleModel = source.run {
                // Constructor arguments are evaluated left to right, so each readInt flag pairs
                // with the tab that follows it. A flag of 0 gives null, and any other value reads
                // a TabStyleModel.
                MainStyleModel(
                        if (readInt() == 0) null else TabStyleModel.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else TabStyleModel.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else TabStyleModel.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else TabStyleModel.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<MainStyleModel?> = arrayOfNulls(size)
        }
    }
}
