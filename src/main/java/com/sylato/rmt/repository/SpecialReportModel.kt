/*
 * Carries a report entry's key, title, picture, and the id and API address of its topic, with the
 * last two renamed from the JSON keys topic_id and topic_api for Gson. It parcels the five strings
 * by position, so writeToParcel and createFromParcel must keep the same order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpecialReportModel(
    val pk: String?,
    val title: String?,
    val pic: String?,
    @SerializedName("topic_id") val reportId: String?,
    @SerializedName("topic_api") val reportApiUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is pk, title, pic, reportId, reportApiUrl, which is the constructor order that
     * createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.pk)
        parcel.writeString(this.title)
        parcel.writeString(this.pic)
        parcel.writeString(this.reportId)
        parcel.writeString(this.reportApiUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SpecialReportModel> =
            object : Parcelable.Creator<SpecialReportModel> {
                override fun createFromParcel(parcel: Parcel): SpecialReportModel {
                    return SpecialReportModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<SpecialReportModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
