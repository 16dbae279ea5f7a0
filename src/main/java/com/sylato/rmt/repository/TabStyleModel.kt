/*
 * Carries a tab's colours, background, status-bar style and banner settings, all as raw strings
 * that Gson fills from snake_case JSON keys. Each property defaults to null, so the class can be
 * created empty and changed afterwards. Parcelling writes the eight strings in declaration order,
 * and the Parcel constructor reads them back in that same order. The companion holds the string
 * keys that style values are compared against, and the Parcelable CREATOR.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TabStyleModel(
        @SerializedName(value = "default_color")
        var defaultColor: String? = null,
        @SerializedName("selected_color")
        var selectedColor: String? = null,
        @SerializedName("single_color")
        var singleColor: String? = null,
        @SerializedName("bg_pic")
        var bgPic: String? = null,
        @SerializedName(value = "status_bar_style")
        var barStyle: String? = null,
        @SerializedName("bg_color")
        var bgColor: String? = null,
        @SerializedName("banner_icon_style")
        var bgIconStyle: String? = null,
        @SerializedName("banner_logo_hidden")
        var bgIconHidden: String? = null
) : Parcelable {
    /**
     * Reading is positional, and all eight values are strings. Reordering the writeString calls
     * below without the same change here would put values into the wrong properties with no error.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(defaultColor)
        writeString(selectedColor)
        writeString(singleColor)
        writeString(bgPic)
        writeString(barStyle)
        writeString(bgColor)
        writeString(bgIconStyle)
        writeString(bgIconHidden)
    }

    companion object {
        const val KEY_LIGHT = "light"
        const val KEY_Y = "Y"
        const val KEY_LOGO = "logo"
        /**
         * The match is exact and case-sensitive: only "light" returns true, while "Light" or
         * "dark" return false.
         */
        fun isLightStatusBar(styleValue: String): Boolean {
            return styleValue == KEY_LIGHT
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TabStyleModel> = object : Parcelable.Creator<TabStyleModel> {
            override fun createFromParcel(source: Parcel): TabStyleModel = TabStyleModel(source)

            override fun newArray(size: Int): Array<TabStyleModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Instance form of the same check; a null barStyle simply yields false.
     */
    fun isLight(): Boolean = barStyle == KEY_LIGHT
}
