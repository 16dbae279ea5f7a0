/*
 * Holds one tab entry's display data, parsed from JSON by Gson, and lets it pass between Android
 * components as a Parcelable. Gson fills the fields through the @SerializedName keys and routes
 * open_info through OpenInfoJsonAdapter. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep: both walk the fields in constructor order, writing strings directly and putting a 0/1
 * presence flag before each nullable object or list. Nested PagerTabModel, OpenInfoModel and
 * SearchBtnModel values are written inline by their own writeToParcel and read back by their own
 * CREATOR, so their formats become part of this one. The is*Tab helpers classify the entry by
 * comparing itemKey with the companion constants.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MainBottomTabModel(
        val id: String?,
        val title: String?,
        var type: String?,
        val level: String?,
        val pic: String?,
        @SerializedName("item_key") val itemKey: String?,
        @SerializedName("pic_color") val picColor: String?,
        @SerializedName("pic_hover") val picHover: String?,
        @SerializedName("pic_hover_color") val picHoverColor: String?,
        @SerializedName("pic_hover_type") val picHoverType: String?,
        @SerializedName("sons") val pagers: ArrayList<PagerTabModel?>?,
        @SerializedName("open_info")
        @JsonAdapter(OpenInfoJsonAdapter::class)
        val openInfoModel: OpenInfoModel?,
        @SerializedName("banner_style") val bannerTitleStyle: String?,
        @SerializedName("search_btn") val searchBtn: SearchBtnModel?,
        @SerializedName("show_bg") val showBgFlag: String?
) : Parcelable {

    /**
     * Exact, case-sensitive string match; a null itemKey gives false here, as it does for the two
     * checks below.
     */
    fun isServerTab() = itemKey == SERVER_TAB_ITEM_KEY

    fun isCommunityTab() = itemKey == COMMUNITY_TAB_ITEM_KEY

    fun isPersonalTab() = itemKey == PERSONAL_TAB_ITEM_KEY

    // Only checks the "diy" hover type when the flavor value is kept; otherwise tint is disabled.
    fun isPicTintDisabled(): Boolean {
        val thousandLanguageVal = "pmc"
        return if ((if (thousandLanguageVal == "pmc") null else thousandLanguageVal) != null)
            picHoverType == "diy"
        else
            true
    }

    /**
     * True only for exactly "Y"; "y", "N" or a null flag all give false.
     */
    fun isShowBannerBg() = showBgFlag == "Y"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. It must match the argument order read in
     * CREATOR.createFromParcel, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(type)
            writeString(level)
            writeString(pic)
            writeString(itemKey)
            writeString(picColor)
            writeString(picHover)
            writeString(picHoverColor)
            writeString(picHoverType)
            // A list is encoded as a presence flag, then its size, then a flag for each element so
            // that null entries survive. For example, [a, null] writes 1, 2, 1, a's fields, 0.
            if (pagers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val N = pagers.size
                writeInt(N)
                for (i in 0 until N) {
                    val pager = pagers[i]
                    if (pager == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // The pager writes its fields inline into the same parcel, so
                        // PagerTabModel's layout is nested inside this one.
                        pager.writeToParcel(this, flags)
                    }
                }
            }
            // The same 0/1 presence flag lets the reader tell a missing object from one whose
            // fields follow.
            if (openInfoModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                openInfoModel.writeToParcel(this, flags)
            }
            writeString(bannerTitleStyle)
            if (searchBtn == null) {
                writeInt(0)
            } else {
                writeInt(1)
                searchBtn.writeToParcel(this, flags)
            }
            writeString(showBgFlag)
        }
    }

    companion object {

        /**
         * These are the itemKey values used to classify an entry; comparison is exact and
         * case-sensitive.
         */
        const val HOME_TAB_ITEM_KEY = "home"
        const val COMMUNITY_TAB_ITEM_KEY = "community"
        const val SERVER_TAB_ITEM_KEY = "operate"
        const val PERSONAL_TAB_ITEM_KEY = "personal"
        const val NEW_TIMES_TAB_ITEM_KEY = "newtimes"

        @JvmField
        val CREATOR: Parcelable.Creator<MainBottomTabModel> =
                object : Parcelable.Creator<MainBottomTabModel> {
                    // Reads the ten strings first, matching the ten writeString calls that open
                    // writeToParcel, because the constructor's argument order is the field order.
                    override fun createFromParcel(parcel: Parcel): MainBottomTabModel {
                        return MainBottomTabModel(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() == 0)
                                    null
                                else {
                                    // Reached only after a flag of 1. The size read next
                                    // preallocates the list, and each element's own flag decides
                                    // between null and a nested PagerTabModel.
                                    val size = parcel.readInt()
                                    val constructs = ArrayList<PagerTabModel?>(size)
                                    for (i in 0 until size) {
                                        constructs.add(
                                                if (parcel.readInt() == 0)
                                                    null
                                                else
                                                    PagerTabModel.CREATOR.createFromParcel(parcel)
                                        )
                                    }
                                    constructs
                                },
                                if (parcel.readInt() == 0)
                                    null
                                else
                                    OpenInfoModel.CREATOR.createFromParcel(parcel),
                                parcel.readString(),
                                if (parcel.readInt() == 0)
                                    null
                                else
                                    SearchBtnModel.CREATOR.createFromParcel(parcel),
                                parcel.readString()
                        )
                    }

                    // Used by the framework when it unparcels arrays of this type; every slot
                    // starts as null.
                    override fun newArray(size: Int): Array<MainBottomTabModel?> {
                        return arrayOfNulls(size)
                    }
                }

    }
}
