/*
 * Holds seven nullable strings that Gson fills from the JSON keys named in the annotations,
 * derives two boolean flags from "Y" markers, and passes itself across Parcel boundaries.
 * writeToParcel and createFromParcel must handle the seven strings in the same order, since the
 * parcel carries no field names.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimpleDataModel(
    @SerializedName("dtime")
    val dTime: String?,
    @SerializedName("allow_login")
    val loginFlag: String?,
    @SerializedName("app_msg_remind")
    val appMsgRemind: String?,
    @SerializedName("integration")
    val integration: String?,

    @SerializedName("show_activity_button")
    val activityBtnVisibilityFlag: String?,

    @SerializedName("post_id")
    val postId: String?,
    @SerializedName("comment_id")
    val commentId: String?
) : Parcelable {
    /**
     * True only for exactly "Y"; null, "y" and "N" all give false.
     */
    val isActivityBtnVisible: Boolean
        get() = "Y" == activityBtnVisibilityFlag

    /**
     * Null or any value other than exactly "Y" counts as expired, so a missing allow_login reads
     * as true.
     */
    val isExpiredAuthorized: Boolean
        get() = !"Y".equals(loginFlag)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order; reordering here without changing createFromParcel would shift
     * values into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dTime)
        dest.writeString(loginFlag)
        dest.writeString(appMsgRemind)
        dest.writeString(integration)
        dest.writeString(activityBtnVisibilityFlag)
        dest.writeString(postId)
        dest.writeString(commentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleDataModel> =
            object : Parcelable.Creator<SimpleDataModel> {
                // Reads the seven strings by position, matching the write order; a null that was
                // written comes back as null, so nullability survives.
                override fun createFromParcel(source: Parcel): SimpleDataModel {
                    return SimpleDataModel(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                override fun newArray(size: Int): Array<SimpleDataModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
