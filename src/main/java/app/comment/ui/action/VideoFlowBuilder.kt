/*
 * Fills a result bundle from a news list response for the video flow screen. It builds adapter
 * rows in order. On a first page it may add a header row with block info and subscription state.
 * Then it adds one row per item and a trailing load-more row whose state comes from the next URL.
 * It also collects pager entries for items that open as flow videos and appends them to the view
 * model's page list, which a first page clears first.
 */
package app.comment.ui.action

import android.os.Bundle
import android.webkit.URLUtil
import app.log2.formatDuration
import app.log2.log
import app.subscription.content.SubscriptionContentType
import app.subscription.edit.UserSubscriptionRepository
import com.sylato.rmt.detail.flow.VideoFlowViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.NewsListDataModel

class VideoFlowBuilder(
    val hasHeader: Boolean,
    val isNext: Boolean,
    val viewModel: VideoFlowViewModel,
    val response: ApiResponse<NewsListDataModel>,
    val receiverId: String,
) : (Bundle) -> Unit {
    override fun invoke(b: Bundle) {
        val videoFlowList = arrayListOf<Bundle>()
        // The header row (type 3) is added only when a header is requested on a first load. The
        // subscription flag is set only if the block has an id.
        if (hasHeader && !isNext) {
            val bundle = Bundle()
            log("VideoFlow hasHeader in add")
            bundle.putInt("i_item_ui_type_key", 3)
            bundle.putParcelable("p_block_info_model_key", response.data?.blockInfo)
            response.data?.blockInfo?.blockId?.let {
                val hasSub = (UserSubscriptionRepository(SubscriptionContentType.News)
                    .isSubscribed(it))
                bundle.putBoolean("b_has_subscribe_key", hasSub)
            }
            bundle.putString("l_list_identity_key", receiverId)
            videoFlowList.add(bundle)
        }
        if (!isNext) {
            viewModel.videoPageList.clear()
        }
        val videoPageList = arrayListOf<Bundle>()
        response.data?.list?.forEachIndexed { i, it ->
            videoFlowList.add(Bundle().apply {
                putString("s_item_event_receiver_id_key", receiverId)
                putInt("i_item_ui_type_key", 1)
                putParcelable("p_preview_url_key", it.pics?.getOrNull(0))
                putString("s_video_duration_key", it.videoInfoModel?.videoDuration?.formatDuration())
                putString("s_title_key", it.title)
                putString("s_author_name_key", it.authorInfo?.title)
                putParcelable("p_author_avatar_url_key", it.authorInfo?.logo)
                putParcelable("p_open_info_obj_key", it.openInfoModel)
            })
            //video page
            val positionInList = viewModel.videoPageList.size + i
            if (it.openInfoModel?.isFlowVideo() == true) {
                val itemBundle = Bundle()
                log(" getVideoFlowData positionInList: $positionInList isNext:$isNext")

                itemBundle.putInt("i_item_position_in_list_key", positionInList)
                itemBundle.putParcelable("p_item_preview_img_url_key", it.pics?.getOrNull(0))
                it.openInfoModel?.let { openInfo ->
                    with(VideoFlowViewModel) { itemBundle.fillOpenInfoBundle(openInfo) }
                }

                videoPageList.add(itemBundle)
            } else {
                log(" isNotFlowVideo positionInList:$positionInList")
            }
        }
        // Only a load-next result carries its new pager entries on their own.
        if (isNext) {
            b.putParcelableArrayList("pa_cur_video_detail_list_key", videoPageList)
        }
        viewModel.videoPageList.addAll(videoPageList)
        val nextUrl = response.data?.nextUrl.apply {
            b.putString("s_next_url_key", this)
        }

        // A null, empty or invalid next URL gives the footer state 4; any other gives 0.
        val nextLoadState =
            if (nextUrl.isNullOrEmpty() || !URLUtil.isValidUrl(nextUrl)) 4
            else 0

        videoFlowList.add(Bundle().apply {
            putInt("i_item_ui_type_key", 2)
            putInt("b_comment_loading_next_state_key", nextLoadState)
        })

        b.putParcelableArrayList("pa_video_flow_list_key", videoFlowList)
    }
}
