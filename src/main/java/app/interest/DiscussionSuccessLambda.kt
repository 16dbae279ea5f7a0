/*
 * Fills the result bundle for a successful discussion-list load with the posts, the next-page URL
 * and the has-next flag, all taken from the constructor.
 */
package app.interest

import android.os.Bundle
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.DiscussionPostListModel

class DiscussionSuccessLambda(
    private val posts: ArrayList<Bundle>,
    private val response: ApiResponse<DiscussionPostListModel>,
    private val hasNextData: Boolean
) : Function1<Bundle, Unit> {
  override fun invoke(data: Bundle) {
    data.apply {
      putParcelableArrayList("pa_discussion_array_key", posts)
      // A response without data gives a null next URL.
      putString("s_post_list_next_url", response.data?.nextUrl)
      // The flag is supplied by the caller and is not worked out from nextUrl.
      putBoolean("b_has_next_data_flag_key", hasNextData)
    }
  }
}
