/*
 * Sends a post and emits exactly one result bundle. The request runs inside runCatching, and any
 * thrown error becomes a failed ApiResponse. The view model then wraps the response in a success
 * or failure bundle. Null arguments are sent as empty strings, and a location, when present, is
 * serialized to JSON with Gson.
 */
package app.publish.flow

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.log2.logD
import com.google.gson.GsonBuilder
import com.sylato.rmt.publish.viewmodel.PublishPostViewModel
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.ApiResponse.Companion.isSuccess
import com.sylato.rmt.repository.AppRepository
import com.sylato.rmt.repository.DiscussionPostModel
import com.sylato.rmt.repository.LocationModel

/**
 * 发帖
 */
class SendPostFlow {

    suspend fun LiveDataScope<Bundle>.send(url: String,
                                           boardId: String?,
                                           content: String?,
                                           apiMediaInfoParams: String?,
                                           tag: String?,
                                           location: LocationModel?,
                                           viewModel: PublishPostViewModel) {

        val respond = runCatching {
            // params
            val locationParams = location?.let { GsonBuilder().create().toJson(it) }
            // invoke; the second parameter keeps its default value
            AppRepository.mainService.sendPost(
                    url,
                    discussionId = boardId.orEmpty(),
                    text = content.orEmpty(),
                    mediaInfo = apiMediaInfoParams.orEmpty(),
                    title = tag.orEmpty(),
                    location = locationParams.orEmpty()).apply {
                logD(msg = "postInfo：" + this.data)
            }
        }.getOrElse {
            // A thrown error, such as a network failure, is turned into a failed response, so the
            // flow emits a failure bundle instead of throwing.
            ApiResponse.createFail<DiscussionPostModel>(it)
        }

        val result = run {
            // request success
            if (ApiResponse.isSuccess(respond) && respond.data != null) {
                viewModel.buildSuccessBundle {
                    putParcelable("p_post_success_key", respond.data)
                    putString("s_api_msg_key", respond.msg)
                }
            } else {
                // has error
                viewModel.buildFailureBundle {
                    putString("s_api_msg_key", respond.msg)
                }
            }
        }
        emit(result)
    }
}
