/*
 * Holds the flow's paging state for VideoFlowFragment and its pager: the bundle list handed to the
 * pager, the next-page URL, and the id of a pager waiting for data. First pages come from a
 * liveData block running LoadFirstVideoFlowCoroutine on IO. Next pages run LoadNextFlowJob in
 * viewModelScope on IO, and a request is refused while isLoadingNext is set. Result bundles are
 * assembled through VideoFlowBuilder.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.comment.ui.action.LoadFirstVideoFlowCoroutine
import app.comment.ui.action.LoadNextFlowJob
import app.comment.ui.action.VideoFlowBuilder
import app.log2.logD
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.NewsListDataModel
import com.sylato.rmt.repository.AppCacheControl
import com.sylato.rmt.repository.OpenInfoModel
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频流列表的viewModel
 */
class VideoFlowViewModel: AppBaseViewModel() {

    //用于保存点击进入 pager之前的 视频流数据集
    internal val videoPageList: ArrayList<Bundle> = ArrayList()

    //等待下一页数据的子页面的事件接收id
    var childPagerId: String? = null

    //下一页数据的请求地址
    var apiNextUrl: String? = null

    //标记当前状态是否处于加载状态
    var isLoadingNext: AtomicBoolean = AtomicBoolean(false)
    /**
     * Used with synchronized so that checking and setting isLoadingNext happen as one step across
     * threads.
     */
    private val LOCK = Any()

    fun loadNextVideoFlowData(
        apiUrl: String,
        receiverId: String
    ) {
        synchronized(LOCK) {
            // A second request while one is running is only logged and dropped.
            if(isLoadingNext.get()) {
                logD(msg = "VideoFlow loadNextVideoFlowData is already ing: $apiUrl")
            } else {
                isLoadingNext.set(true)
                // Launched in viewModelScope, so the job is cancelled when the view model is
                // cleared.
                viewModelScope.launch(Dispatchers.IO) { LoadNextFlowJob(apiUrl, this@VideoFlowViewModel, receiverId).run() }
            }
        }
    }

    fun loadFirstVideoFlowData(
        apiUrl: String,
        hasCache: Boolean,
        receiverId: String,
        hasHeader: Boolean
    ): LiveData<Bundle> {
        // The block starts when the LiveData gains an active observer. Each call returns a
        // separate LiveData.
        return liveData(
            Dispatchers.IO,
            block = LoadFirstVideoFlowCoroutine(apiUrl, this@VideoFlowViewModel, hasCache, receiverId, hasHeader)
        )
    }

    /**
     * 打开视频Pager所需的参数: 当前视频流数据集 起始位置 事件接收id 转场名
     */
    fun buildVideoPagerBundle(
        startPosition: Int,
        receiverId: String,
        transitionName: String?
    ): Bundle {
        // Carries the current list, the start page, the channel id the pager answers on, and an
        // optional transition name.
        return Bundle().apply {
            putParcelableArrayList("pa_video_page_array_key", videoPageList)
            putInt("i_start_position_key", startPosition)
            putString("s_item_event_parent_receiver_id_key", receiverId)
            putString("s_item_transition_name_key", transitionName)
        }
    }

    internal fun buildResultBundle(response: ApiResponse<NewsListDataModel>, receiverId: String, hasHeader: Boolean, isLoadNext: Boolean): Bundle {
        return buildSuccessBundle(VideoFlowBuilder(hasHeader, isLoadNext, this, response, receiverId))
    }

    /**
     * true maps to "custom-prior-net" and false to "custom-prior-cache"; noStore stays false in
     * both cases.
     */
    internal fun buildCacheHeaders(useCache: Boolean) = AppCacheControl.Builder()
        .setRequestStrategy(if (useCache) "custom-prior-net" else "custom-prior-cache")
        .setNoStore(false)
        .build().toHeaders()

    override fun onCleared() {
        super.onCleared()
        // Empties the list handed to pagers when the view model is cleared.
        videoPageList.clear()
    }

    companion object {
        /**
         * The video fields are written only when videoBaseInfo is non-null. For other items, those
         * keys are absent.
         */
        internal fun Bundle.fillOpenInfoBundle(openInfo: OpenInfoModel) {
            putString("s_detail_pk_key", openInfo.pk)
            putString("s_detail_api_url", openInfo.openContentUrl)
            openInfo.videoBaseInfo?.run {
                putString("s_author_name_key", authorInfo?.title)
                putParcelable("p_video_author_avatar_url_key", authorInfo?.logo)
                putString("s_video_title_key", title)
                putInt("i_video_like_num_key", likeNum)
                putInt("i_video_comment_num_key", commentNum)
                putInt("i_video_share_num_key", shareNum)
                putString("s_video_resize_mode_flag_key", fillType)
                putParcelable("P_VIDEO_INFO", videoInfoModel)
            }
        }
    }
}
