/*
 * Loads a video album and the detail of its selected video, then emits one bundle for the detail
 * screen. The selected index is read from the per-user history preferences under the album key,
 * and it picks the video whose detail URL is fetched next. When the detail bundle builds
 * successfully, the album's favourite URLs, key and selected index are added, and an album header
 * item is inserted into its list items. A failed album fetch emits a failure bundle with the
 * server message, while every other failure path, exceptions included, emits
 * NewsDetailViewModel.successResponse.
 */
package app.comment.ui

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.AppUtils
import com.sylato.rmt.detail.NewsDetailViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.NewsDataModel

suspend fun LiveDataScope<Bundle>.getVideoAlbumDetailData(
    videoAlbumPk: String,
    vm: NewsDetailViewModel,
    eventReceiverId: String
) {
    var selectAlbumResult: Bundle? = null
    try {
        AppUtils.log(msg = "VideoNewsDetail getVideoAlbumDetailData in")
        val videoAlbumResponse =
            AppRepository.getMainService().getVideoAlbumData(videoAlbumPk)
        val videoAlbumData =
            if (ApiResponse.isSuccess(videoAlbumResponse)) videoAlbumResponse.data else null

        if (videoAlbumData == null) {
            selectAlbumResult = vm.buildFailureBundle {
                putString("s_api_msg_key", videoAlbumResponse.msg)
            }
        } else {
            AppUtils.log(msg = "VideoNewsDetail getVideoAlbumDetailData in videoAlbumData")

            val spKey = videoAlbumPk
            // The index defaults to -1 when this album has no saved value.
            var videoNewsIndex =
                HistoryStore().sharedPreferences.getInt(spKey, -1)
            val videoNewsData: NewsDataModel? =
                videoAlbumData.getCurVideoNewsData(videoNewsIndex)
            val videoNewsDetailApi: String? = videoNewsData?.openInfoModel?.openContentUrl

            if (videoNewsData == null || videoNewsDetailApi == null) {
                // If there is no selected video or no detail URL, the shared success bundle is
                // still emitted, with no album data.
                selectAlbumResult = NewsDetailViewModel.successResponse
            } else {
                val videoNewsDetailRes =
                    AppRepository.getMainService().getNewsDetailData(videoNewsDetailApi)
                val newsModel =
                    if (ApiResponse.isSuccess(videoNewsDetailRes)) videoNewsDetailRes.data else null

                if (newsModel == null) {
                    selectAlbumResult = NewsDetailViewModel.successResponse
                } else {
                    AppUtils.log(msg = "VideoNewsDetail getVideoAlbumDetailData in newsDetailData")
                    val refreshedBundle = NewsDetailViewModel.buildNewsDetailBundle(newsModel, eventReceiverId, false)
                    // A built bundle that is not marked successful is replaced by successResponse
                    // just below.
                    selectAlbumResult = if (NewsDetailViewModel.isResponseSuccess(refreshedBundle)) refreshedBundle else null

                    if (selectAlbumResult == null) {
                        selectAlbumResult = NewsDetailViewModel.successResponse
                    } else {
                        selectAlbumResult.putString("s_fav_url_key", videoAlbumData.favApi)
                        selectAlbumResult.putString("s_un_fav_url_key", videoAlbumData.unFavApi)
                        selectAlbumResult.putString("s_video_album_news_pk_key", videoAlbumData.pk)
                        // indexOf gives -1 if the video is not in the array; the value is 0 only
                        // when the array is null.
                        selectAlbumResult.putInt(
                            "i_selected_album_index_key",
                            videoAlbumData.videoNewsArray?.indexOf(videoNewsData) ?: 0
                        )

                        val listUiArray: ArrayList<Bundle>? = selectAlbumResult.getParcelableArrayList("pa_list_ui_array_key")
                        if (listUiArray != null) {
                            // Album header item inserted right after the first list item
                            val albumHeader = Bundle()
                            albumHeader.putString("s_item_event_receiver_id_key", eventReceiverId)
                            albumHeader.putInt("i_item_ui_type_key", 1)
                            albumHeader.putString("s_video_album_title_key", videoAlbumData.title)
                            albumHeader.putString("s_video_album_describe_key", videoAlbumData.describe)
                            albumHeader.putInt(
                                "i_selected_album_index_key",
                                videoAlbumData.videoNewsArray?.indexOf(videoNewsData) ?: 0
                            )
                            val videoNewsArray = videoAlbumData.videoNewsArray
                            if (videoNewsArray != null) {
                                albumHeader.putParcelableArrayList(
                                    "pa_video_album_news_array_key",
                                    NewsDetailViewModel.buildVideoAlbumListData(
                                        videoNewsArray,
                                        selectAlbumResult.getInt("i_selected_album_index_key"),
                                        eventReceiverId
                                    )
                                )
                            }
                            // Position 1 needs at least one existing item; on an empty list add
                            // throws, and the catch below turns that into successResponse.
                            listUiArray.add(1, albumHeader)
                        }
                    }
                }
            }
        }
    } catch (t: Throwable) {
        AppUtils.log(msg = "VideoNewsDetail onFailure : $t")
        // Any exception, including one from the album request itself, ends in the success bundle
        // here rather than a failure bundle.
        selectAlbumResult = NewsDetailViewModel.successResponse
    }

    emit(selectAlbumResult ?: NewsDetailViewModel.successResponse)
}
