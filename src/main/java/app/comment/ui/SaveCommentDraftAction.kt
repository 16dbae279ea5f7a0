/*
 * Stores the given draft text, null included, under "arg_comment_draft_content_key" in the
 * fragment's arguments, creating a Bundle when there is none. Any exception is printed and the
 * draft is not saved.
 */
package app.comment.ui

import android.os.Bundle
import com.sylato.rmt.detail.NewsDetailFragment

class SaveCommentDraftAction(
    private val fragment: NewsDetailFragment,
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        try {
            val fragmentArgs = fragment.arguments ?: Bundle()
            fragmentArgs.putString("arg_comment_draft_content_key", it)
            fragment.arguments = fragmentArgs
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
