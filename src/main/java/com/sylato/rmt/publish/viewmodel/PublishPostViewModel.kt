package com.sylato.rmt.publish.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.publish.flow.BuildPostsDataFlow
import app.publish.flow.SendPostFlow
import com.sylato.rmt.AppBaseViewModel
import com.sylato.rmt.repository.LocationModel

/**
 * View model for the post publishing screen: the editor rows, and sending the post.
 */
class PublishPostViewModel: AppBaseViewModel() {

    /** The editor rows (content, media), each carrying the screen's receiver identity. */
    fun liveEventData(mainReceiverIdentity: String?): LiveData<List<Bundle>> = liveData {
        with(BuildPostsDataFlow()) { buildPostsData(mainReceiverIdentity) }
    }

    /** Sends the post to [url]; emits one result Bundle (see SendPostFlow). */
    fun post(url: String, boardId: String?, title: String?, content: String?,
             apiMediaInfoParams: String?, location: LocationModel?): LiveData<Bundle> = liveData {
        with(SendPostFlow()) { send(url, boardId, content, apiMediaInfoParams, title, location, this@PublishPostViewModel) }
    }
}
