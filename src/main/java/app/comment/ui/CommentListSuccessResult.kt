/*
 * Acts as a Bundle-filling callback that writes the comment list, next-page URL, main comment pk
 * and has-next flag under fixed string keys.
 */
package app.comment.ui

import android.os.Bundle
import com.sylato.rmt.repository.ApiResponse
import com.sylato.rmt.repository.CommentDetailDataModel

/**
 * Copies a finished comment page into the result bundle.
 */
internal class CommentListSuccessResult(
    private val comments: ArrayList<Bundle>,
    private val response: ApiResponse<CommentDetailDataModel>,
    private val mainCommentPk: String?,
    private val hasNextFlag: Boolean
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        result.putParcelableArrayList("pa_comment_detail_array_key", comments)
        // When the response has no data, the next-page URL is still written, but as null.
        result.putString("s_get_next_comment_list_url_key", response.data?.nextUrl)
        result.putString("s_main_comment_pk_key", mainCommentPk)
        result.putBoolean("b_has_next_data_flag_key", hasNextFlag)
    }
}
