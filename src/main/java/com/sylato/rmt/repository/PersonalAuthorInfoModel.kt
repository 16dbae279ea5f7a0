/*
 * Holds an author's profile as parsed by Gson from the JSON keys in the annotations, and carries
 * it between Android components through a Parcel. writeToParcel and createFromParcel must handle
 * the fields in the same order. The tab list is encoded as a presence flag, then a size, then each
 * PersonalAuthorInfoTabModel's own parcel data. followRelation is mutable state: the two update
 * methods map it through FollowState, store the new value and return it, and isAlreadySub reads
 * it.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable
import app.model.FollowState
import com.google.gson.annotations.SerializedName

data class PersonalAuthorInfoModel(
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("icon")
        var pic: String?,
        @SerializedName("desc")
        var desc: String?,
        @SerializedName("datas")
        val tabList: List<PersonalAuthorInfoTabModel>?,
        @SerializedName("follow_relation")
        var followRelation: String?,
        @SerializedName("follow_url")
        val followUrl: String?,
        @SerializedName("unfollow_url")
        val unFollowUrl: String?,
        @SerializedName("show_stat")
        val showStatFlag: String?,
        @SerializedName("show_stat_msg")
        val showStatMsg: String?
) : Parcelable {

    /**
     * The companion is named CREATOR so the class exposes a static CREATOR field, which Android
     * looks up to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PersonalAuthorInfoModel> {
        override fun createFromParcel(parcel: Parcel): PersonalAuthorInfoModel {
            return PersonalAuthorInfoModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else {
                        // the list is written as its size followed by each tab's own parcel data
                        val size = parcel.readInt()
                        ArrayList<PersonalAuthorInfoTabModel>(size).apply {
                            repeat(size) { add(PersonalAuthorInfoTabModel.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PersonalAuthorInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(pic)
        dest.writeString(desc)
        // A 0 flag marks a null list so the reader restores null rather than an empty list; an
        // empty list is written as flag 1 and size 0.
        if (tabList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabList.size)
            for (model in tabList) {
                model.writeToParcel(dest, flags)
            }
        }
        // The remaining strings follow the tab data in the order that the reader's constructor
        // arguments expect.
        dest.writeString(followRelation)
        dest.writeString(followUrl)
        dest.writeString(unFollowUrl)
        dest.writeString(showStatFlag)
        dest.writeString(showStatMsg)
    }

    /**
     * True only when followRelation is exactly "2" or "3"; null or any other value gives false.
     */
    fun isAlreadySub() : Boolean = followRelation?.takeIf {
        when(it) {
            "2", "3"-> true
            else-> false
        }
    } != null

    /**
     * Only the exact string "0" counts; null or any other value gives false.
     */
    fun isWrittenOff() : Boolean = showStatFlag == "0"

    /**
     * Finds the FollowState whose value equals followRelation, taking BOTH_UN_FOLLOW when it is
     * null or unmatched. States that already follow stay as they are. For example, HE_FOLLOW_ME
     * becomes BOTH_FOLLOW, and that value is stored and returned.
     */
    fun updateRelationAfterFollow() : String {
        return when(val state = FollowState.values().firstOrNull { it.value == followRelation } ?: FollowState.BOTH_UN_FOLLOW) {
            FollowState.BOTH_UN_FOLLOW -> FollowState.I_FOLLOW_HE
            FollowState.HE_FOLLOW_ME -> FollowState.BOTH_FOLLOW
            FollowState.I_FOLLOW_HE, FollowState.BOTH_FOLLOW -> state
        }.let {
            followRelation = it.value
            it.value
        }
    }

    /**
     * This mirrors the follow update: BOTH_FOLLOW drops to HE_FOLLOW_ME, I_FOLLOW_HE drops to
     * BOTH_UN_FOLLOW, and the other states are unchanged. An unknown relation is taken as
     * BOTH_UN_FOLLOW, so it is overwritten with that state's value.
     */
    fun updateRelationAfterUnFollow() : String {
        return when(val state = FollowState.values().firstOrNull { it.value == followRelation } ?: FollowState.BOTH_UN_FOLLOW) {
            FollowState.BOTH_UN_FOLLOW, FollowState.HE_FOLLOW_ME -> state
            FollowState.I_FOLLOW_HE -> FollowState.BOTH_UN_FOLLOW
            FollowState.BOTH_FOLLOW -> FollowState.HE_FOLLOW_ME
        }.let {
            followRelation = it.value
            it.value
        }
    }
}
