package app.comment.ui.action

import android.os.Bundle

import com.sylato.rmt.detail.flow.VideoPagerEventHandler

import kotlinx.coroutines.CoroutineScope

/**
 * Records the share of the news identified by the detail params.
 */
class ShareRecordCoroutine(
    val handler: VideoPagerEventHandler,
    private val detailParams: Bundle,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; the pk may be null when the key is absent, and the call is made
     * regardless.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        handler.videoPagerPreference.recordShareOfNews(detailParams.getString("s_detail_pk_key"), true)
    }
}
