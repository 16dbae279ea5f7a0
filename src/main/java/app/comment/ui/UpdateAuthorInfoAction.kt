/*
 * Copies the name and icon from the given UserInfoStore onto the author of every main comment row
 * (type 4) whose author uid equals uId. It refreshes each row it changes. Rows with a different
 * author or no author are skipped and get no notify call.
 */
package app.comment.ui

import app.cache.UserInfoStore
import com.sylato.rmt.detail.NewsDetailAdapter
import com.sylato.rmt.repository.CommentModel

class UpdateAuthorInfoAction(
    private val adapter: NewsDetailAdapter,
) : (UserInfoStore, String, String) -> Unit {
    override fun invoke(userInfoStore: UserInfoStore, uId: String, nickname: String) {
        // Refresh name and avatar on every main comment written by this user
        adapter.items.forEachIndexed { index, itemData ->
            itemData
                .takeIf { it.getInt("i_item_ui_type_key", -1) == 4 }
                ?.getParcelable<CommentModel>("p_comment_obj_key")
                ?.let { commentModel ->
                    commentModel.author
                        ?.takeIf { it.uid == uId }
                        ?.let { authorModel ->
                            authorModel.name = userInfoStore.nickname
                            authorModel.icon = userInfoStore.icon

                            // Writes the edited model back under the same key before the row is
                            // refreshed at its own index.
                            itemData.putParcelable("p_comment_obj_key", commentModel)
                            adapter.notifyItemChanged(index)
                        }
                }
        }
    }
}
