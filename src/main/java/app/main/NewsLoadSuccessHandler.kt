/*
 * Applies a successful news load to the fragment. It records block stats, preloads gallery images
 * and either shows the list or an empty tip. It then stops refreshing and can scroll to the top.
 */
package app.main

import android.os.Bundle
import com.bumptech.glide.RequestManager as GlideRequests
import app.comment.ui.action.ArriveBottomRunnable
import app.log2.AppUtils
import com.bumptech.glide.Glide
import com.sylato.rmt.repository.GalleryModel
import com.sylato.rmt.main.NewsListContainerFragment

class NewsLoadSuccessHandler(
    private val fragment: NewsListContainerFragment,
    private val scrollToTopAfterNewsLoaded: Boolean,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        fragment.apply {
            universalEventHandler?.performBlockStat(bundle)
            // Preloads the images only while the fragment is attached to an activity, since Glide
            // is bound to that activity.
            activity?.also { activity ->
                bundle.getParcelableArrayList<GalleryModel>(
                    "pal_news_gallery_list_key"
                )?.let { galleryModels ->
                    galleryModels.forEach {
                        (Glide.with(activity) as GlideRequests).load(
                            it.promotionImg
                        ).preload()
                    }
                }
            }
            // A missing or empty content list skips this block and falls through to the empty tip
            // below.
            bundle.getParcelableArrayList<Bundle>("pal_news_list_content_key")?.takeUnless {
                it.isNullOrEmpty()
            }?.also {
                newsListNotifier?.replaceData(it)
                tip2Binding?.also(AppUtils::hideTip)
                footerController?.hide()
                // Loading counts as done once any item has UI type 0. Items without the key read
                // as -1 and don't count.
                isLoadingDone =
                    it.any { bundle -> bundle.getInt("i_item_ui_type_key", -1) == 0 }
                // Runs the arrive-bottom check 500 ms later, giving the replaced data time to be
                // laid out first.
                arriveBottomHelper?.recyclerView?.postDelayed(
                    ArriveBottomRunnable(
                        arriveBottomHelper!!
                    ), 500
                )
            } ?: run {
                tip2Binding?.apply { AppUtils.showEmptyTip(this) }
                isLoadingDone = true
            }
            // Refreshing is cleared on both paths, whether the list had content or not.
            binding?.newsContainerRefreshLL?.isRefreshing = false
            if (scrollToTopAfterNewsLoaded) binding?.newsContainerListView?.scrollToPosition(0)
        }
    }
}
