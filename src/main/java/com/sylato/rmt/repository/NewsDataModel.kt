/*
 * Holds one feed item that Gson builds from JSON through the field annotations, and lets it be
 * passed between Android components as a Parcelable. writeToParcel and the CREATOR must handle
 * fields in exactly the same order, with an int flag before each nullable object or list. The
 * companion's builder functions turn an item, a carousel or a column menu into a Bundle for the
 * list UI. Each Bundle carries a UI type int under "i_item_ui_type_key", the item type string and
 * the related models under fixed string keys that the reading side has to match.
 */
package com.sylato.rmt.repository

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.sylato.rmt.detail.flow.VideoFlowViewModel
import common.ui.adapter.type.carouselUiTypeOf
import common.ui.adapter.type.focusNewsUiTypeOf
import common.ui.adapter.type.itemUiTypeOf

/**
 * When JSON is parsed, summary is also filled from a "desc" key, and open_info goes through
 * OpenInfoJsonAdapter instead of default mapping. descTxt, videoInfoModel, authorInfo and both
 * stat URL lists have no default values, so Kotlin code that calls the constructor must pass them
 * explicitly.
 */
data class NewsDataModel(
    val pk: String? = null,
    val title: String? = null,
    @SerializedName(value = "summary", alternate = ["desc"])
    val summary: String? = null,
    val content: String? = null,
    val datetime: String? = null,
    val author: String? = null,
    val profile: String? = null,
    @SerializedName(value = "desc_txt")
    val descTxt: String?,
    @SerializedName(value = "thumbnail_pics")
    val pics: ArrayList<ThumbnailPicModel>? = null,
    @SerializedName(value = "item_type")
    val itemType: String? = null,
    @SerializedName(value = "video_info")
    val videoInfoModel: VideoInfoModel?,
    @SerializedName(value = "open_info")
    @JsonAdapter(OpenInfoJsonAdapter::class)
    val openInfoModel: OpenInfoModel? = null,
    @SerializedName(value = "tag_info")
    val tagInfo: ArrayList<TagInfoModel>? = null,
    val rank: String? = null,
    @SerializedName(value = "author_info")
    val authorInfo: SubscriptionItemModel?,
    @SerializedName(value = "stat_click_urls")
    val statClickUrls: ArrayList<String>?,
    @SerializedName(value = "stat_show_urls")
    val statShowUrls: ArrayList<String>?,
) : Parcelable {
    /**
     * The string constants are item_type codes. Only COLUMN_MENU, GALLERY and FOCUS_NEWS are
     * written into bundles by the builders below.
     */
    companion object {
        const val ARTICLE_TYPE_ONE_BIG_IMAGE = "1_b"
        const val ARTICLE_TYPE_ONE_IMAGE = "1"
        const val ARTICLE_TYPE_THREE_IMAGE = "3_b"
        const val ARTICLE_TYPE_VIDEO_ALBUM = "1_c"
        const val ARTICLE_TYPE_GALLERY = "gallery"
        const val ARTICLE_TYPE_EMPTY = "empty"
        const val ARTICLE_TYPE_DISCUSSION = "discussion"
        const val ARTICLE_TYPE_TXT = "txt"
        const val ARTICLE_TYPE_VIDEO = "1_v"
        const val ARTICLE_TYPE_FOCUS_NEWS = "focus_news"

        const val ARTICLE_TYPE_COLUMN_MENU = "column_menu"

        const val ARTICLE_TYPE_TOPIC = "1_f"

        const val BLOCK_HEADER = "block_header"

        const val DISCUSSION_TYPE_ONE_IMAGE = "dis_1"
        const val DISCUSSION_TYPE_MULTI_IMAGE = "dis"
        const val DISCUSSION_TYPE_INTRO_INFO = "intro_info"

        @JvmField
        val CREATOR: Parcelable.Creator<NewsDataModel> =
            object : Parcelable.Creator<NewsDataModel> {
                override fun createFromParcel(parcel: Parcel): NewsDataModel {
                    // Each read must match the type and position of the matching write in
                    // writeToParcel, since a Parcel has no field names. If one step is moved or
                    // left out, every field read after it is shifted.
                    return NewsDataModel(
                        pk = parcel.readString(),
                        title = parcel.readString(),
                        summary = parcel.readString(),
                        content = parcel.readString(),
                        datetime = parcel.readString(),
                        author = parcel.readString(),
                        profile = parcel.readString(),
                        descTxt = parcel.readString(),
                        pics = if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            ArrayList<ThumbnailPicModel>(size).apply {
                                repeat(size) {
                                    add(ThumbnailPicModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        itemType = parcel.readString(),
                        videoInfoModel = if (parcel.readInt() == 0) null else VideoInfoModel.CREATOR.createFromParcel(parcel),
                        openInfoModel = if (parcel.readInt() == 0) null else OpenInfoModel.CREATOR.createFromParcel(parcel),
                        tagInfo = if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            ArrayList<TagInfoModel>(size).apply {
                                repeat(size) {
                                    add(TagInfoModel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        rank = parcel.readString(),
                        authorInfo = if (parcel.readInt() == 0) null else SubscriptionItemModel.CREATOR.createFromParcel(parcel),
                        statClickUrls = parcel.createStringArrayList(),
                        statShowUrls = parcel.createStringArrayList()
                    )
                }

                // Android calls this to allocate typed arrays when unparcelling; every slot starts
                // as null.
                override fun newArray(size: Int): Array<NewsDataModel?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Returns an empty Bundle when itemUiTypeOf does not recognise model.itemType, so callers
         * can get a Bundle with no keys. content, rank and authorInfo are not copied into the
         * Bundle.
         */
        fun modelToArticleBundle(model: NewsDataModel): Bundle =
            Bundle().apply {
                itemUiTypeOf(model.itemType)?.let { uiType ->
                    putInt("i_item_ui_type_key", uiType)
                    putString("p_article_pk", model.pk)
                    putString("p_article_title", model.title)
                    putString("p_article_datetime", model.datetime)
                    putString("p_article_author", model.author)
                    putString("p_article_summary", model.summary)
                    putString("p_article_profile", model.profile)
                    putParcelableArrayList(
                        "pal_article_thumbnail_pics_model",
                        model.pics
                    )
                    putString(
                        "p_article_item_type",
                        model.itemType
                    )

                    //tag info
                    putParcelableArrayList(
                        "pal_article_tag_info_model",
                        model.tagInfo
                    )
                    //open info
                    putParcelable(
                        "p_article_open_info",
                        model.openInfoModel
                    )
                    //video info
                    putParcelable(
                        "p_news_video_info_key",
                        model.videoInfoModel
                    )
                    //desc text
                    putString(
                        "s_news_video_album_desc_text_key",
                        model.descTxt
                    )
                    //stat click urls
                    putStringArrayList(
                        "pal_stat_click_urls",
                        model.statClickUrls
                    )
                    //stat show urls
                    putStringArrayList(
                        "pal_stat_show_urls",
                        model.statShowUrls
                    )
                }
            }

        /**
         * 画廊
         * @param carousel CarouselModel
         * @param receiverId String?
         * @return Bundle
         */
        fun modelToCarouselBundle(
            carousel: CarouselModel,
            receiverId: String?
        ): Bundle = Bundle().apply {
            // The title key holds carousel.showType rather than an article title. The same
            // showType also chooses the UI type through carouselUiTypeOf.
            putString("p_article_title", carousel.showType)
            putString("l_list_identity_key", receiverId)
            putString(
                "p_article_item_type",
                ARTICLE_TYPE_GALLERY
            )
            putParcelable(
                "p_article_gallery",
                carousel
            )
            putInt("i_item_ui_type_key", carouselUiTypeOf(carousel.showType))
        }

        fun modelToColumnMenuBundle(
            columnMenu: ColumnMenusModel
        ): Bundle =
            Bundle().apply {
                // The UI type comes from the fixed column-menu code, not from the model. If
                // itemUiTypeOf returns null for that code, the Bundle stays empty.
                itemUiTypeOf(ARTICLE_TYPE_COLUMN_MENU)?.let { uiType ->
                    putString(
                        "p_article_item_type",
                        ARTICLE_TYPE_COLUMN_MENU
                    )
                    putParcelable(
                        "p_article_column_menu",
                        columnMenu
                    )
                    putInt("i_item_ui_type_key", uiType)
                }
            }

        /**
         * 焦点新闻
         * @param carousel CarouselModel
         * @return Bundle
         */
        fun modelToFocusNewsBundle(
            carousel: CarouselModel,
            receiverId: String?
        ): Bundle = Bundle().apply {
            putString("p_article_title", carousel.showType)
            putString(
                "p_article_item_type",
                ARTICLE_TYPE_FOCUS_NEWS
            )
            putParcelable(
                "p_article_title_bar_obj_key",
                carousel.titleBar
            )
            // -1 is stored when getLongInterval returns null, so the interval is always present
            // under this key.
            putLong(
                "l_gallery_interval_key",
                carousel.getLongInterval() ?: -1,
            )
            // The top-level Bundle holds the title bar, interval and UI type. It also holds two
            // lists of child Bundles: one per carousel entry, and one per entry that opens as a
            // flow video.
            putInt("i_item_ui_type_key", focusNewsUiTypeOf(carousel.showType))
            val galleryList: ArrayList<Bundle> = arrayListOf()
            val videoList: ArrayList<Bundle> = arrayListOf()
            // A null carousel.list leaves both lists empty; they are still put below as empty
            // lists.
            carousel.list?.forEachIndexed { index, albumItem ->
                val galleryItem = albumItem as GalleryModel
                val galleryBundle = Bundle().apply {
                    putString("l_list_identity_key", receiverId)
                    putString("p_article_pk", galleryItem.pk)
                    putString("p_article_title", galleryItem.title)
                    putString("p_article_datetime", galleryItem.datetime)
                    putString("p_article_author", galleryItem.author)
                    putParcelable("p_article_open_info", galleryItem.openInfoModel)
                    putParcelable("p_news_video_info_key", galleryItem.videoInfoModel)
                    // The gallery item's single image URL, width and height are wrapped as a
                    // one-element thumbnail list. This lets the child Bundle use the same key and
                    // shape as modelToArticleBundle; the other two constructor arguments are null.
                    putParcelableArrayList(
                        "pal_article_thumbnail_pics_model",
                        arrayListOf(
                            ThumbnailPicModel(
                                null,
                                galleryItem.imgUrl,
                                galleryItem.img_width,
                                galleryItem.img_height,
                                null
                            )
                        )
                    )
                    //stat click urls
                    putStringArrayList(
                        "pal_stat_click_urls",
                        galleryItem.statClickUrls
                    )
                    //stat show urls
                    putStringArrayList(
                        "pal_stat_show_urls",
                        galleryItem.statShowUrls
                    )
                }
                galleryList.add(galleryBundle)

                // Only entries whose openInfoModel reports isFlowVideo get a video Bundle. Entries
                // with a null openInfoModel are skipped here but still keep their gallery Bundle.
                galleryItem.openInfoModel?.takeIf { it.isFlowVideo() }?.let { openInfo ->
                    val videoBundle = Bundle().apply {
                        // The position is the index in videoList, not in the carousel. For
                        // example, if only entries 1 and 3 of four are flow videos, they get
                        // positions 0 and 1.
                        putInt("i_item_position_in_list_key", videoList.size)
                        // with(VideoFlowViewModel) puts the companion's fillOpenInfoBundle
                        // extension in scope, and this@apply makes it write into videoBundle
                        // rather than the outer Bundle.
                        with(VideoFlowViewModel) { this@apply.fillOpenInfoBundle(openInfo) }
                    }
                    videoList.add(videoBundle)
                }
            }
            putParcelableArrayList("pa_article_gallery_list_key", galleryList)
            putParcelableArrayList("pa_article_video_detail_list_key", videoList)
        }
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract that createFromParcel reads back. Any field that is
     * added or reordered has to change in both places at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pk)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(content)
        parcel.writeString(datetime)
        parcel.writeString(author)
        parcel.writeString(profile)
        parcel.writeString(descTxt)
        // The flag int comes first, then the size, then each element's own writeToParcel output
        // inline. This matches the readInt, readInt, repeat sequence used when reading.
        if (pics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements, so the reader knows how many
            // ThumbnailPicModel records to read before itemType.
            parcel.writeInt(pics.size)
            for (written in pics) {
                written.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(itemType)
        // A 1 flag followed by the object's fields, or a 0 with nothing after it. The reader
        // checks the flag before it calls VideoInfoModel.CREATOR.
        if (videoInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoInfoModel.writeToParcel(parcel, flags)
        }
        if (openInfoModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            openInfoModel.writeToParcel(parcel, flags)
        }

        // Same flag-then-size layout as pics. The element size must come from tagInfo itself so
        // the reader stops before rank.
        if (tagInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tagInfo.size)
            for (written in tagInfo) {
                written.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(rank)
        // authorInfo is written last among the objects, right before the two string lists,
        // matching its place in createFromParcel.
        if (authorInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authorInfo.writeToParcel(parcel, flags)
        }
        //stat click urls
        parcel.writeStringList(statClickUrls)
        //stat show urls
        parcel.writeStringList(statShowUrls)
    }
}
