/*
 * Holds an article's key, comment API and URL, and parcels them as three nullable strings. The
 * strings are written and read back in the same fixed order.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleModel(var pk: String?,
                        @SerializedName("comment_api")
                        var commentApi: String?,
                        var url: String?) : Parcelable {
    /**
     * Reads must stay in the same order as `writeToParcel`, or the fields would be swapped.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pk)
        writeString(commentApi)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ArticleModel> {
        override fun createFromParcel(parcel: Parcel): ArticleModel = ArticleModel(parcel)

        override fun newArray(size: Int): Array<ArticleModel?> = arrayOfNulls(size)
    }
}
