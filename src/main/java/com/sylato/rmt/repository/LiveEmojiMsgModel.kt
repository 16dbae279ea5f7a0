/*
 * Carries one live emoji message, with sender ids, a message type and an optional list of
 * LiveEmojiInfoModel items. Its Parcelable code is written by hand: writeToParcel and
 * createFromParcel walk the same six fields in the same order. Each list item is delegated to
 * LiveEmojiInfoModel's own parcel code, so a layout change in either model means updating both
 * sides together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveEmojiMsgModel @JvmOverloads constructor(
    var type: String? = null,
    val fd: String? = null,
    @SerializedName("connect_time") val connectTime: Int = 5 * 1000,
    @SerializedName("msg_type") var msgType: String? = null,
    @SerializedName("from_fd") val fromFd: String? = null,
    @SerializedName("emoji_info") var emojiInfo: ArrayList<LiveEmojiInfoModel>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LiveEmojiMsgModel> {
        override fun createFromParcel(parcel: Parcel): LiveEmojiMsgModel {
            val type = parcel.readString()
            val fd = parcel.readString()
            // Read as an int because writeToParcel writes connectTime with writeInt, which keeps
            // its non-null Int type.
            val connectTime = parcel.readInt()
            val msgType = parcel.readString()
            val fromFd = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val emojiInfo = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Presizing with the stored count avoids regrowth; each item consumes its own four
                // strings from the parcel in turn.
                ArrayList<LiveEmojiInfoModel>(size).apply {
                    repeat(size) {
                        add(LiveEmojiInfoModel.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return LiveEmojiMsgModel(type, fd, connectTime, msgType, fromFd, emojiInfo)
        }

        override fun newArray(size: Int): Array<LiveEmojiMsgModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(fd)
        parcel.writeInt(connectTime)
        parcel.writeString(msgType)
        parcel.writeString(fromFd)
        // The 0/1 flag keeps null apart from an empty list. Null writes 0, while an empty list
        // writes 1 then 0 and reads back empty. Two items write 1, then 2, then four strings per
        // item.
        emojiInfo.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    // The same flags value is passed unchanged to each nested item.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
