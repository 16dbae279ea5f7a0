/*
 * Walks the adapter's items and, for each comment item (UI type 20) whose author uid equals the
 * given id, copies the stored nickname and icon onto that author, puts the comment back into its
 * Bundle and redraws that row.
 */
package app.comment.ui

import android.os.Bundle
import app.cache.UserInfoStore
import com.sylato.rmt.detail.CommentDetailAdapter
import com.sylato.rmt.repository.AuthorModel
import com.sylato.rmt.repository.CommentModel

/**
 * 用户信息更新时，同步评论列表中对应作者的昵称和头像。
 * 输入参数: UserInfoStore 数据、用户ID
 * 输出: 更新评论作者昵称与头像
 */
class AuthorInfoUpdater(
    private val adapter: CommentDetailAdapter
) : (UserInfoStore, String, String) -> Unit {
    override fun invoke(userInfo: UserInfoStore, uId: String, extra: String) {
        adapter.items.forEachIndexed { index, item: Bundle ->
            val commentObj = item
                .takeIf { it.getInt("i_item_ui_type_key", -1) == 20 }
                ?.getParcelable<CommentModel>("p_comment_obj_key")
            // Items of another type, or lacking a comment or author, give null here and are
            // skipped.
            val author: AuthorModel? = commentObj?.author?.takeIf { it.uid == uId }
            if (author != null) {
                author.name = userInfo.nickname
                author.icon = userInfo.icon
                item.putParcelable("p_comment_obj_key", commentObj)
                adapter.notifyItemChanged(index)
            }
        }
    }
}
