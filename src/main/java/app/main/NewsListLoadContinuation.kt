/*
 * Awaits one page of news and flattens it into item bundles in the result. Order matters: articles
 * are converted first and focus news is inserted at its weight. Then the column menu, carousel and
 * subscription header are each pushed to index 0, so from the top the order is header, carousel,
 * column menu, then articles. A response without data leaves the result bundle untouched.
 */
package app.main

import android.os.Bundle
import app.log2.AppUtils
import app.runtime.DataSource2
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.main.NewsListViewModel
import com.sylato.rmt.repository.NewsDataModel
import com.sylato.rmt.repository.NewsListDataModel

/**
 * Loads one page of the news list and writes its items into the result bundle.
 *
 * Captures: dataSource, viewModel, identityKey, subscriptionStore, blockEnabled, isRefresh
 * Invocation: load(resultBundle)
 */
class NewsListLoadContinuation(
    private val dataSource:      DataSource2<NewsListDataModel>,
    private val viewModel:       NewsListViewModel,
    private val identityKey:     String?,
    private val subscriptionStore: SubscriptionContentType?,
    private val blockEnabled:    Boolean,
    private val isRefresh:       Boolean,
) {
    suspend fun load(result: Bundle) {
        val response = dataSource.awaitResponse()
        val dataModel = response.data
        if (dataModel != null) {
            // Stored before parsing so the next load continues from this page's nextUrl, which may
            // be null.
            viewModel.currentUrl = dataModel.nextUrl
            val articleBundles = ArrayList<Bundle>()
            // Article items
            val list = dataModel.list
            if (list != null) {
                for (item in list) {
                    val modelBundle = NewsDataModel.modelToArticleBundle(item)
                    // Items that convert to an empty bundle are skipped and never tagged with the
                    // identity key.
                    if (modelBundle.isEmpty()) continue
                    modelBundle.putString("l_list_identity_key", identityKey)
                    articleBundles.add(modelBundle)
                }
            }
            // Focus news
            var focusNews = dataModel.focusNews
            if (focusNews?.list.isNullOrEmpty()) focusNews = null
            if (focusNews != null) {
                val focusBundle = NewsDataModel.modelToFocusNewsBundle(focusNews, identityKey)
                val weight = focusNews.weight?.toIntOrNull() ?: 0
                // The weight is clamped to the list size. With three articles and weight 5, the
                // block lands at index 3, the end; a missing or non-numeric weight puts it first.
                articleBundles.add(minOf(weight, articleBundles.size), focusBundle)
                AppUtils.logInfo("BannerContentHolder setData 5")
            }
            // Column menu
            dataModel.columnMenu?.let {
                articleBundles.add(0, NewsDataModel.modelToColumnMenuBundle(it).apply { putString("l_list_identity_key", identityKey) })
            }
            // Carousel / gallery
            var carousel = dataModel.carousel
            if (carousel != null && carousel.list.isNullOrEmpty()) carousel = null
            if (carousel != null) {
                AppUtils.logInfo("BannerContentHolder setData 4")
                articleBundles.add(0, NewsDataModel.modelToCarouselBundle(carousel, identityKey))
            }
            // Measured before the header is added, so a page holding only a block header still
            // counts as empty.
            val isEmpty = articleBundles.isEmpty()
            // Subscription block header
            if (subscriptionStore != null) {
                val blockInfo = if (blockEnabled) dataModel.blockInfo else null
                if (blockInfo != null) {
                    val headerBundle = Bundle()
                    val type = AppUtils.resolveItemType("block_header")
                    if (type != null) {
                        headerBundle.putInt("i_item_ui_type_key", type)
                        headerBundle.putString("p_article_item_type", "block_header")
                        headerBundle.putString("l_list_identity_key", identityKey)
                        headerBundle.putParcelable("p_block_info_model_key", blockInfo)
                        val blockId = blockInfo.blockId?.takeIf { it.isNotEmpty() }
                        // False when blockId is null or empty; otherwise the repository built on
                        // subscriptionStore decides.
                        headerBundle.putBoolean(
                            "b_has_subscribe_key",
                            blockId != null && UserSubscriptionRepository(subscriptionStore).isSubscribed(blockId))
                    }
                    articleBundles.add(0, headerBundle)
                }
            }
            // Placeholder item for an empty first page
            val tipBundle = if (isEmpty && !isRefresh) articleBundles else null
            if (tipBundle != null) {
                val tip = Bundle()
                tip.putInt("i_item_ui_type_key", 0)
                tipBundle.add(tip)
            }
            result.putParcelableArrayList("pal_news_list_content_key", articleBundles)
            // Taken from the raw carousel, so it is written even when an empty list kept the
            // carousel item out of the list.
            result.putParcelableArrayList("pal_news_gallery_list_key", dataModel.carousel?.list)
            result.putStringArrayList("sal_block_stat_show_urls", dataModel.statShowUrls)
        }
    }
}
