/*
 * Handles a failed discussion-list load by writing the response message into the result bundle and
 * logging it.
 */
package app.interest

import android.os.Bundle
import app.log2.logD
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.DiscussionPostListModel

class DiscussionErrorLambda(private val response: ApiResponse<DiscussionPostListModel>?) :
    Function1<Bundle, Unit> {
  override fun invoke(data: Bundle) {
    // When the response or its message is null, a null value is stored under the key.
    data.putString("s_app_exception_msg_key", response?.msg)
    logD(msg = "getDiscussionList convertToLogicLayerData is error: ${response?.msg}")
  }
}
