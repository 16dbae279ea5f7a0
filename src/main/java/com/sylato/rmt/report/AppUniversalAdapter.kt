/*
 * A RecyclerView adapter in which every row is a Bundle whose "i_item_type" int picks the view
 * holder. fromServerData flattens a NewsListDataModel into these rows: a carousel or banner
 * header, then for each group a title, news rows and a more row. onCreateViewHolder first asks
 * createItemViewHolder for a holder and falls back to the ListItemType cases. Rows are read from
 * the adapter's own items list, not from ListAdapter's current list.
 */
package com.sylato.rmt.report

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.report.ListItemType
import core.quick.app.ext.createItemViewHolder as createHolder
import app.log2.logInfo
import app.log2.parseColor
import app.log2.toIntOr
import app.log2.showTypeToItemType
import com.sylato.rmt.databinding.ItemBannerArticleBinding
import com.sylato.rmt.repository.NewsDataModel
import com.sylato.rmt.repository.NewsListDataModel
import com.sylato.rmt.ui.view.GroupTitleViewHolder
import com.sylato.rmt.ui.view.ReportMoreViewHolder
import com.sylato.rmt.ui.viewholder.ArticleBannerMultiView
import com.sylato.rmt.ui.viewholder.BannerViewHolder
import com.sylato.rmt.ui.viewholder.ViewBindingViewHolder

/**
 * The constructor is private, so instances come from fromServerData.
 */
class AppUniversalAdapter private constructor(
    private val items: ArrayList<Bundle>,
    private val lifecycleOwner: LifecycleOwner
): ListAdapter<Bundle, RecyclerView.ViewHolder>(AppUniversalListDataConverter.config) {

    /**
     * Set by onViewAttachedToWindow to the most recently attached banner holder.
     */
    var bannerHolder: BannerViewHolder? = null
    var bannerColor: Int? = null

    /**
     * Out-of-range positions get an InvisibleItem Bundle instead of throwing. This covers a
     * position queried after items has changed.
     */
    fun getItemBundle(pos: Int) = if(pos in items.indices) {
        items[pos]
    } else {
        ListItemType.InvisibleItem.toBundle()
    }

    init {
        // The list is handed to ListAdapter once at construction. Counts and binding still go
        // through items directly.
        submitList(items)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A row without "i_item_type" reports -1 as its view type.
        return getItemBundle( position).getInt("i_item_type", -1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        logInfo(msg = "AppUniversalAdapter onCreateViewHolder viewType $viewType")
        // Types that createItemViewHolder recognises are handled there. Only when it returns null
        // do the ListItemType cases below apply.
        val holder = createHolder(parent, viewType, lifecycleOwner)
        if(holder != null) {
            return holder
        }
        // A view type that matches no ListItemType, such as the -1 of a row without a type, falls
        // to InvisibleItem and gets an empty View.
        val type = ListItemType.values().find {
            it.itemType == viewType
        } ?: ListItemType.InvisibleItem
        return when(type) {
            ListItemType.Banner -> BannerViewHolder(parent, bannerColor)
            ListItemType.MoreBtnItem -> ReportMoreViewHolder(parent)
            ListItemType.GroupTitleItem -> GroupTitleViewHolder(parent)
            ListItemType.InsertTop -> SpaceViewHolder(parent)
            ListItemType.InvisibleItem -> {
                val view = View(parent.context)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        logInfo(msg = "AppUniversalAdapter onBindViewHolder position $position")
        val data = getItemBundle(position)
        // Only ViewBindingViewHolder instances are bound here. Any other holder keeps whatever it
        // set up at creation.
        if(holder is ViewBindingViewHolder<*>) {
            holder.bindNullable(data)

            val holder = holder as? ArticleBannerMultiView
            (holder?.binding as ItemBannerArticleBinding?)?.let { binding->
                val bgView = binding.bannerBgView
                bgView?.run {
                    // -1 marks a missing banner background color
                    data.getInt("i_banner_bg_color_key", -1)
                        .let {
                            // A stored value equal to -1 is treated as no color, so the background
                            // view is neither shown nor recolored.
                            if(it != -1) it else null
                        }?.let {
                            visibility = View.VISIBLE
                            setBackgroundColor(it)
                        }
                }

            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Any holder type other than BannerViewHolder is ignored on attach.
        when(holder) {
            is BannerViewHolder -> {
                bannerHolder = holder
            }
            else -> Unit
        }
    }

    companion object {
        fun fromServerData(data: Bundle, lifecycleOwner: LifecycleOwner): AppUniversalAdapter {
            val items = ArrayList<Bundle>()
            // Without a parsed model, the adapter starts with no rows.
            val model = data.getParcelable<NewsListDataModel>("response_data_key")
            if (model != null) {
                // A carousel takes the place of the header banner
                model.carousel?.takeIf { !it.list.isNullOrEmpty() }?.let { carousel ->
                    items.add(Bundle().apply { putInt("i_item_type", 10) })
                    val galleryBundle = Bundle().apply {
                        // The gallery row's type comes from the carousel's showType, and it is
                        // preceded by a plain row of type 10.
                        putInt("i_item_type", showTypeToItemType(carousel.showType))
                    }
                    model.headerStyle?.bgColor?.let { bgColor ->
                        runCatching {
                            // A color that fails to parse is skipped, leaving the key absent,
                            // which binding treats the same as -1.
                            galleryBundle.putInt("i_banner_bg_color_key", parseColor(bgColor))
                        }
                    }
                    galleryBundle.putParcelable("p_article_gallery", carousel)
                    // Keys from data are copied after the color and carousel, so a key of the same
                    // name in data replaces them.
                    galleryBundle.putAll(data)
                    items.add(galleryBundle)
                } ?: run {
                    // Without a usable carousel, a Banner row is added only when the header banner
                    // image URL is not blank.
                    if (!model.headerStyle?.banner?.imgUrl.isNullOrBlank()) {
                        val bannerBundle = ListItemType.Banner.toBundle(data)
                        logInfo(msg = "headerStyle?.banner?.url: ${model.headerStyle?.banner?.imgUrl}")
                        bannerBundle.putString("topic_banner_url_key", model.headerStyle?.banner?.imgUrl)
                        bannerBundle.putString("topic_banner_title_key", model.reportInfo?.title)
                        items.add(bannerBundle)
                    }
                }
                // A null or empty groups list adds a single row of type 0 instead of any group
                // rows.
                model.groups?.takeIf { it.isNotEmpty() }?.let { groups ->
                    for (group in groups) {
                        if (group == null) continue
                        if (group.groupNewsList.isNullOrEmpty()) continue
                        // The title row is left out when hideGroups is "Y" or the group has no
                        // title.
                        group.title?.takeUnless {
                            !model.hideGroups.isNullOrBlank() && model.hideGroups == "Y"
                        }?.let {
                            val titleBundle = ListItemType.GroupTitleItem.toBundle()
                            titleBundle.putString("s_group_title_key", group.title)
                            items.add(titleBundle)
                        }
                        group.groupId
                        val size = group.groupNewsList.size
                        group.groupNewsList.forEachIndexed { index, news ->
                            if (news != null) {
                                // News items of an item type no row shows are dropped silently.
                                toIntOr(news.itemType, null)?.let { itemType ->
                                    val itemBundle = Bundle()
                                    itemBundle.putInt("i_item_type", itemType)
                                    itemBundle.putAll(data)
                                    // Only the group's last index hides its divider. With 3 news
                                    // items, index 2 does. If that last entry is null or its
                                    // itemType isn't an int, no row in the group hides its
                                    // divider.
                                    itemBundle.putBoolean("b_hide_divider_key", index == size - 1)
                                    // The article keys are copied last, so they override any
                                    // same-named keys from data.
                                    itemBundle.putAll(NewsDataModel.modelToArticleBundle(news))
                                    items.add(itemBundle)
                                }
                            }
                        }
                        // Every non-empty group gets a more row, even when group.more is null and
                        // the URL stored is null.
                        val moreBundle = ListItemType.MoreBtnItem.toBundle(data)
                        moreBundle.putString("s_more_api_url", group.more?.apiUrl)
                        items.add(moreBundle)
                    }
                } ?: items.add(Bundle().apply { putInt("i_item_type", 0) })
            }
            logInfo(msg = "AppUniversalAdapter serverData size: ${items.size}")
            return AppUniversalAdapter(items, lifecycleOwner)
        }
    }
}
