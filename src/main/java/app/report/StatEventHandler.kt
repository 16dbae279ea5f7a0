/*
 * Turns list UI events into navigation and statistics calls. dispatchEvent opens content through
 * ContentOpenHelper for clicks and sends click or show URLs to StatisticsViewModel.
 * exposureDetector sends show URLs for a range of row positions, fetching each row's Bundle
 * through the getListItem callback. performBlockStat clears the view model's sent-URL record,
 * reruns exposure stats, then sends the block-level show URLs from a list data Bundle.
 */
package app.report

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.sylato.rmt.launcher.StatisticsViewModel
import com.sylato.rmt.repository.OpenInfoModel
import com.sylato.rmt.repository.converter.AppUniversalContentConverter
import com.sylato.rmt.ui.common.RvItemsExposureDetector
import com.sylato.rmt.utils.ContentOpenHelper

class StatEventHandler constructor(
    private val mContext: FragmentActivity,
    private val mStatisticsViewModel: StatisticsViewModel,
    private val getListItem: (position: Int) -> Bundle?
) {

    /**
     * Iterates first..last inclusive; rows whose Bundle is null or lacks "pal_stat_show_urls" are
     * skipped, and an empty range sends nothing.
     */
    val exposureDetector = RvItemsExposureDetector { first, last ->
        (first..last).forEach {
            val listItem = getListItem(it) ?: return@forEach
            listItem.getStringArrayList("pal_stat_show_urls")?.let {
                mStatisticsViewModel.sendStatistics(it, true)
            }
        }
    }


    fun dispatchEvent(event: StatEvent, params: Bundle) {

        when (event) {
            StatEvent.ClickOfReportMore -> {
                // Only a URL string is carried; it is wrapped as a "block" OpenInfoModel before
                // conversion, and nothing opens if it is missing.
                val openInfo = params.getString("s_more_api_url")
                openInfo?.let {
                    val bundle = AppUniversalContentConverter.convert(
                        OpenInfoModel(
                            "block", it
                        )
                    )
                    ContentOpenHelper.openContent(mContext, bundle)
                }
            }

            StatEvent.ClickOfNewsItem -> {
                val openInfo = params.getParcelable<OpenInfoModel>("p_article_open_info")
                openInfo?.let {
                    ContentOpenHelper.openContent(mContext, AppUniversalContentConverter.convert(it))
                    // Click stats go out only when an open info was present and content was
                    // opened.
                    params.getStringArrayList("pal_stat_click_urls")?.let {
                        mStatisticsViewModel.sendStatistics(it, true)
                    }
                }
            }

            StatEvent.ClickOfBannerItem -> {
                val openInfo = params.getParcelable<OpenInfoModel>("p_article_open_info")
                openInfo?.let {
                    // Flow-video banners open a pager seeded with the video list of the row at the
                    // given position; a missing position (the -1 default) or a missing list means
                    // nothing opens.
                    if (openInfo.isFlowVideo()) {
                        val itemPosition =
                            params.getInt("i_article_item_position_key", -1).takeIf { it != -1 }
                        val videoDataList = itemPosition?.let {
                            getListItem(it)?.getParcelableArrayList<Parcelable>(
                                "pa_article_video_detail_list_key"
                            )

                        }
                        if (videoDataList != null) {
                            val bundle =
                                AppUniversalContentConverter.convert(openInfo)
                            bundle.putParcelableArrayList(
                                "pa_video_page_array_key",
                                videoDataList
                            )
                            val itemGalleryPosition =
                                params.getInt("i_article_gallery_item_position")
                            bundle.putInt("i_start_position_key", itemGalleryPosition)
                            bundle.putString(
                                "s_item_event_parent_receiver_id_key",
                                params.getString("l_list_identity_key")
                            )
                            bundle.putParcelable(
                                "p_article_open_info",
                                params.getParcelable("p_article_open_info")
                            )
                            ContentOpenHelper.openContent(mContext, bundle)
                        }
                    } else {
                        ContentOpenHelper.openContent(
                            mContext,
                            AppUniversalContentConverter.convert(it)
                        )
                    }
                    // Sent for every banner with open info, even when a flow video did not open
                    // because its list was missing.
                    params.getStringArrayList("pal_stat_click_urls")?.let {
                        mStatisticsViewModel.sendStatistics(it, true)
                    }
                }
            }

            StatEvent.SelectedOfBannerItem -> {
                params.getStringArrayList("pal_stat_show_urls")?.let {
                    mStatisticsViewModel.sendStatistics(it, true)
                }
            }

            else -> {

            }
        }
    }

    fun performBlockStat(data: Bundle) {
        // The record is cleared before exposure and block URLs are sent, so these sends start from
        // an empty record.
        mStatisticsViewModel.sentUrls.clear()
        exposureDetector.performStat()
        val blockStatShowUrls = data.getStringArrayList("sal_block_stat_show_urls")
        blockStatShowUrls?.let {
            // Unlike the other calls here, this one does not pass the true flag.
            mStatisticsViewModel.sendStatistics(it)
        }
    }
}
