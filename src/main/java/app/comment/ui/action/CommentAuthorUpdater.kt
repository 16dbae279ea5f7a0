/*
 * Updates the author name and icon in every adapter row that holds a comment by a given user, once
 * that user's info changes. It runs as a three-argument function and ignores the third argument;
 * it rewrites matching comment objects, stores them back into their bundles and redraws each
 * changed row.
 */
package app.comment.ui.action

import app.cache.UserInfoStore
import com.sylato.rmt.detail.flow.VideoCommentAdapter
import com.sylato.rmt.repository.CommentModel

class CommentAuthorUpdater(val commentAdapter: VideoCommentAdapter) :
    Function3<UserInfoStore, String, String, Unit> {
    override fun invoke(userInfo: UserInfoStore, uId: String, ignored: String) {
        commentAdapter.items.forEachIndexed { index, it ->
            val i = it.getInt("i_item_ui_type_key", -1)
            // Only rows of type 4 or 20 are checked for a comment object; rows with no type read
            // as -1 and are skipped.
            if (i == 4 || i == 20) {
                val obj: CommentModel? = it.getParcelable("p_comment_obj_key")
                obj?.author?.let { it1 ->
                    if (it1.uid == uId) {
                        obj.author?.also { a ->
                            a.name = userInfo.nickname
                            a.icon = userInfo.icon
                        }
                        it.putParcelable("p_comment_obj_key", obj)
                        commentAdapter.notifyItemChanged(index)
                    }

                }

            }
        }
    }

}
