/*
 * Holds a post-publishing button's settings parsed by Gson and carries them between Android
 * components as a Parcelable. The fields are written in constructor order and read back by
 * position, so writeToParcel and CREATOR must change together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PublishPostModel(
    val url: String?, // 跳转地址
    val title: String?, // 按钮标题
    val type: ArrayList<String>?, // 支持的类型
    val require: String?, // 按钮提示
    val placeholder: String?, // 输入框默认文案
    @SerializedName("is_show")
    val visibilityFlag: String?, // 是否显示按钮 "1":展现
    val distance: String?, // 显示刷新的tab的位置
    val toast: String? // 认证文案
) : Parcelable {
    companion object {
        const val ALL = "all"
        const val NOALL = "noAll"
        const val IMAGE = "image"
        const val VIDEO = "video"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PublishPostModel> {
            // Reads the fields in the exact order writeToParcel writes them. Adding a field to
            // only one side shifts every later value.
            override fun createFromParcel(parcel: Parcel) =
                PublishPostModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<PublishPostModel>(size)
        }
    }

    /**
     * Only the exact string "1" counts as visible. Null, "0", "true" or "01" all give false.
     */
    fun isVisible(): Boolean = visibilityFlag == "1"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
        // A null list is written as length -1, and createStringArrayList turns that back into
        // null.
        dest.writeStringList(type)
        dest.writeString(require)
        dest.writeString(placeholder)
        dest.writeString(visibilityFlag)
        dest.writeString(distance)
        dest.writeString(toast)
    }
}
