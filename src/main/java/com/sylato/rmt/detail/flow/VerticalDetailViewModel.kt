/*
 * Holds two Bundle sources for a detail page: the page's own arguments in pagerBundleLive and
 * loaded detail in detailBundleLive. Both feed mergedData through BundleMergeObserver and
 * VideoDetailParamsObserver, and VerticalDetailView observes the result. The companion extensions
 * adjust and combine Bundles: fillCounts adds locally stored like, comment and share figures, and
 * mergeMissingParams copies in only keys the receiver lacks.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.comment.ui.action.BundleMergeObserver
import app.comment.ui.action.VideoDetailParamsObserver
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.detail.NewsDetailCommonData
import com.sylato.rmt.repository.local.VideoPagerPreference

class VerticalDetailViewModel: AppBaseViewModel() {

    val detailBundleLive = MutableLiveData<Bundle>()
    val pagerBundleLive = MutableLiveData<Bundle>()
    val mergedData = MediatorLiveData<Bundle>()

    val commonData = NewsDetailCommonData()

    init {
        mergedData.addSource(pagerBundleLive, BundleMergeObserver(mergedData))
        mergedData.addSource(detailBundleLive, VideoDetailParamsObserver(mergedData))
    }

    /** The page's own arguments (counts, title, urls) until the loaded detail adds to them. */
    fun setVideoInfo(arguments: Bundle?) {
        // A null bundle is ignored and the previous value stays; setting value must happen on the
        // main thread.
        arguments?.let { pagerBundleLive.value = it }
    }

    companion object {

        @JvmStatic
        fun Bundle.fillCounts(params: Bundle): Bundle {
            val preference = VideoPagerPreference()
            params.getString("s_detail_pk_key")?.also { newsId ->
                var likeCount = params.getInt("i_video_like_num_key", 0)
                if (preference.isNewsLike(newsId)) {
                    likeCount += 1
                }
                putInt("i_video_like_num_key", likeCount)
                val commentCount = preference.getCommentCount(newsId) ?: (params.getInt("i_video_comment_num_key", 0) + preference.getCommentCountOfNews(newsId))
                putInt("i_video_comment_num_key", commentCount)
                var shareCount = params.getInt("i_video_share_num_key", 0)
                shareCount += preference.getShareCountOfNews(newsId)
                putInt("i_video_share_num_key", shareCount)
            }
            return this
        }

        @JvmStatic
        fun Bundle.mergeMissingParams(params: Bundle): Bundle {
            // Copies params, drops each key the receiver already has, then adds the rest, so
            // existing values win; e.g. receiver {a=1} with params {a=2, b=3} ends as {a=1, b=3}.
            Bundle(params).also { merged ->
                keySet().forEach {
                    if (merged.containsKey(it)) {
                        merged.remove(it)
                    }
                }
                putAll(merged)
            }
            return this
        }
    }

}
