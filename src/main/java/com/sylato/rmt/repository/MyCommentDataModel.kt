/*
 * Models one comment that can hold nested replies of its own type, two author models, a news model
 * and several strings, and serializes all of it through an Android Parcel. Each nullable object
 * field is written as an int flag, 0 for null and 1 for present, followed by that object's own
 * data. createFromParcel reads the flags back in the same sequence, so the two methods must change
 * together.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyCommentDataModel(
    val pk:String?=null,
    val content:String?=null,
    val date:String?=null,
    val time:String?=null,
    val author:AuthorModel?=null,
    @SerializedName("reply_author")
    val replyAuthor:AuthorModel? = null,
    val replys:List<MyCommentDataModel>?=null,
    @SerializedName("item_list")
    val itemList:NewsDataModel? = null,
    val level:String?=null
):Parcelable {
    companion object CREATOR : Parcelable.Creator<MyCommentDataModel> {
        override fun createFromParcel(parcel: Parcel): MyCommentDataModel {
            return MyCommentDataModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AuthorModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AuthorModel.CREATOR.createFromParcel(parcel),
                // presence flag, then size and items
                if (parcel.readInt() == 0) null else {
                    // Replies recurse: each item is read by this same factory, so the nesting
                    // depth follows the data.
                    val size = parcel.readInt()
                    ArrayList<MyCommentDataModel>(size).apply {
                        repeat(size) { add(MyCommentDataModel.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else NewsDataModel.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyCommentDataModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two replies write 1, then 2, then the data of both replies; a null list writes
     * only 0; an empty list writes 1 then 0 and reads back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(content)
        parcel.writeString(date)
        parcel.writeString(time)
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        if (replyAuthor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            replyAuthor.writeToParcel(parcel, flags)
        }
        if (replys == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replys.size)
            for (model in replys) {
                model.writeToParcel(parcel, flags)
            }
        }
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            itemList.writeToParcel(parcel, flags)
        }
        // level is written last because createFromParcel reads it last, after the item_list flag.
        parcel.writeString(level)
    }

}
