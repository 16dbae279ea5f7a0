/*
 * Records on the handler's video pager preference whether the given news item was liked.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VideoPagerEventHandler

class RecordLikeJob(
    private val handler: VideoPagerEventHandler,
    private val newsId: String,
    private val liked: Boolean,
) {
    fun run() {
        handler.videoPagerPreference.recordLikeOfNews(newsId, liked)
    }
}
