/*
 * Holds the description of a live broadcast as Gson parses it from JSON, with SerializedName
 * mapping snake_case keys onto properties, and lets it travel between Android components as a
 * Parcelable. Nested models are written through their own writeToParcel and rebuilt through their
 * own CREATOR. Each one is preceded by a 0/1 presence flag so that null children survive the round
 * trip. writeToParcel and createFromParcel must handle fields in exactly the same order, since a
 * Parcel carries no field names. Small helpers derive the refresh interval and banner picture URLs
 * from nested config, with null-safe fallbacks.
 */
package com.sylato.rmt.repository

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveDataModel(
    val title: String?,
    @SerializedName("share_url")
    val shareUrl: String?,
    @SerializedName("share_title")
    val shareTitle: String?,
    @SerializedName("share_text")
    val shareContent: String?,
    @SerializedName("detail_url")
    val detailUrl: String?,
    @SerializedName("detail_refresh_time")
    val detailRefreshTime: String?,
    val video: LiveVideoModel?,
    @SerializedName("detail_info")
    val detailInfo: LiveDetailInfoModel?,
    @SerializedName("sns_info")
    val anchorInfo: AuthorModel?,
    @SerializedName("emoji_config")
    val emojiConfig: LiveEmojiConfigModel?,
    @SerializedName("stat_url")
    val statUrl: String?,
    @SerializedName("adconf")
    val adConfig: LiveAdConfigModel?,
    @SerializedName("comment")
    val commentConfig: LiveCommentConfigModel?,
    @SerializedName("shop_goods")
    val shopApiInfo: LiveShopApiInfoModel?,
    @SerializedName("column_info")
    val columnInfo: LiveColumnInfoModel?,
    @SerializedName("share_info")
    val shareInfo: ShareInfoModel?,
    @SerializedName("tab")
    val tabArray: ArrayList<LiveTabModel?>?,
) : Parcelable {

    /**
     * Parses detailRefreshTime as an integer, so "30" gives 30. Null, blank or non-numeric text
     * such as "10s" falls back to DEFAULT_LIVE_INFO_UPDATE_INTERVAL, giving 10. Zero or negative
     * values like "-5" pass through unchanged.
     */
    fun getDetailRefreshSecond(): Int {
        return detailRefreshTime?.toIntOrNull() ?: DEFAULT_LIVE_INFO_UPDATE_INTERVAL
    }

    /**
     * Delegates to the video model; with no video the live counts as not vertical.
     */
    fun isVerticalLive(): Boolean {
        return video?.isVerticalLive() ?: false
    }

    /**
     * Null when either the ad config or its top banner is absent.
     */
    fun getTopBannerPicUrl(): String? {
        return adConfig?.topBanner?.picUrl
    }

    /**
     * Null when either the ad config or its bottom banner is absent.
     */
    fun getBottomBannerPicUrl(): String? {
        return adConfig?.bottomBanner?.picUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in declaration order, which createFromParcel mirrors exactly. A field
     * added or moved here must be added or moved at the same position there, or every later value
     * is read from the wrong bytes. Strings go straight to writeString, which encodes null itself,
     * so they need no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(shareUrl)
        dest.writeString(shareTitle)
        dest.writeString(shareContent)
        dest.writeString(detailUrl)
        dest.writeString(detailRefreshTime)
        // 0 marks a missing child and 1 a present one. The reader checks this int before deciding
        // whether to call the child's CREATOR.
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            video.writeToParcel(dest, flags)
        }
        if (detailInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detailInfo.writeToParcel(dest, flags)
        }
        if (anchorInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            anchorInfo.writeToParcel(dest, flags)
        }
        if (emojiConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            emojiConfig.writeToParcel(dest, flags)
        }
        dest.writeString(statUrl)
        if (adConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adConfig.writeToParcel(dest, flags)
        }
        if (commentConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commentConfig.writeToParcel(dest, flags)
        }
        if (shopApiInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shopApiInfo.writeToParcel(dest, flags)
        }
        if (columnInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            columnInfo.writeToParcel(dest, flags)
        }
        if (shareInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareInfo.writeToParcel(dest, flags)
        }
        // The list is encoded as a presence flag, then its size, then a flag and body per element.
        // For example, [tabA, null] becomes 1, 2, 1, <tabA bytes>, 0.
        if (tabArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabArray.size)
            for (element in tabArray) {
                if (element == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    element.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {

        /**
         * Fallback returned by getDetailRefreshSecond when detailRefreshTime is missing or not a
         * whole number.
         */
        private const val DEFAULT_LIVE_INFO_UPDATE_INTERVAL = 10

        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveDataModel> {
            override fun newArray(size: Int): Array<LiveDataModel?> {
                return arrayOfNulls(size)
            }

            // Reads in the same sequence writeToParcel wrote. Any non-zero flag is treated as
            // present, so the next bytes are handed to that child's CREATOR.
            override fun createFromParcel(source: Parcel): LiveDataModel {
                return LiveDataModel(
                    title = source.readString(),
                    shareUrl = source.readString(),
                    shareTitle = source.readString(),
                    shareContent = source.readString(),
                    detailUrl = source.readString(),
                    detailRefreshTime = source.readString(),
                    video = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveVideoModel.CREATOR.createFromParcel(source)
                    },
                    detailInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveDetailInfoModel.CREATOR.createFromParcel(source)
                    },
                    anchorInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        AuthorModel.CREATOR.createFromParcel(source)
                    },
                    emojiConfig = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveEmojiConfigModel.CREATOR.createFromParcel(source)
                    },
                    statUrl = source.readString(),
                    adConfig = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveAdConfigModel.CREATOR.createFromParcel(source)
                    },
                    commentConfig = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveCommentConfigModel.CREATOR.createFromParcel(source)
                    },
                    shopApiInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveShopApiInfoModel.CREATOR.createFromParcel(source)
                    },
                    columnInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        LiveColumnInfoModel.CREATOR.createFromParcel(source)
                    },
                    shareInfo = if (source.readInt() == 0) {
                        null
                    } else {
                        ShareInfoModel.CREATOR.createFromParcel(source)
                    },
                    tabArray = if (source.readInt() == 0) {
                        null
                    } else {
                        // The stored size sets both the list capacity and the loop count. Each
                        // iteration consumes one flag and, when it is non-zero, one LiveTabModel,
                        // which keeps null entries in their original positions.
                        val size = source.readInt()
                        val tabArray = ArrayList<LiveTabModel?>(size)
                        repeat(size) {
                            tabArray.add(
                                if (source.readInt() == 0) {
                                    null
                                } else {
                                    LiveTabModel.CREATOR.createFromParcel(source)
                                }
                            )
                        }
                        tabArray
                    }
                )
            }
        }
    }
}
