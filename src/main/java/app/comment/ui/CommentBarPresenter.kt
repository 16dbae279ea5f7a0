/*
 * Drives the bottom bar of a news detail screen: it chooses between a like-only layout and a
 * comment-input layout, shows the bookmark icon that matches the stored collected state, shows a
 * comment count badge, and attaches the click listeners for input, comment, bookmark and share.
 * Its public fields are shared state that collaborators read and write. SendCommentAction reads
 * commentDialog and sets commentSending, and ShareDialogCallback launches shares through listener.
 * Both reach the fragment through detailFragment.
 */
package app.comment.ui

import android.view.View
import app.log2.AppUtils
import com.sylato.share.core.ShareExecutor
import com.szpmc.rmt.R
import com.sylato.rmt.detail.AppCommentDialog
import com.sylato.rmt.detail.NewsDetailFragment
import com.sylato.rmt.detail.NewsDetailScrollListener

class CommentBarPresenter(
    val detailFragment: NewsDetailFragment
) {
    /**
     * SendCommentAction changes this dialog's button text to the sending label; while it is null,
     * that step is skipped.
     */
    var commentDialog: AppCommentDialog? = null
    /**
     * SendCommentAction sends only while this is false and sets it to true when a send starts.
     */
    var commentSending = false
    var commentCount = 0
    /**
     * ShareDialogCallback passes the chosen share target to this; when it is null, no share is
     * launched, but statistics are still sent.
     */
    var listener: ShareExecutor? = null
    var bookmarkEnabled = true

    /**
     * Builds a new HistoryStore and looks up whether the fragment's collect key is collected, then
     * sets the collected or the uncollected drawable. updateBottomBar calls this at its end.
     */
    fun refreshBookmarkState() {
        val user = HistoryStore()
        val isCollected = user.isCollected(detailFragment.commonData.getCollectKey())
        AppUtils.logDebug(message = "VideoNewsDetail ensureBookmarkingState " + "isCollected: " + isCollected)
        val newClass =
            if (isCollected) R.drawable.bg_article_comment_collected_btn else R.drawable.bg_article_comment_collect_btn
        detailFragment.commentEditBinding.bookmarkButton.setImageResource(newClass)
    }

    /**
     * If isLike is true, the like button replaces the input, the count and the bookmark button.
     * Otherwise the input layout is restored. Each call attaches new listener instances.
     */
    fun updateBottomBar(isLike: Boolean) {
        if (isLike) {
            detailFragment.commentEditBinding.commentInput.visibility = View.GONE
            detailFragment.commentEditBinding.commentCountView.visibility = View.GONE
            detailFragment.commentEditBinding.likeButton.visibility = View.VISIBLE

            val user = HistoryStore()
            val isLikedNews = user.isLikedNews(detailFragment.commonData.getNewsPk())
            val newClass = if (isLikedNews) {
                R.drawable.ic_already_like_flag
            } else {
                R.drawable.ic_wait_like_flag
            }
            detailFragment.commentEditBinding.likeButton.setImageResource(newClass)
            detailFragment.commentEditBinding.likeButton.setOnClickListener(
                LikeClickListener(
                    user,
                    detailFragment
                )
            )

            detailFragment.commentEditBinding.bookmarkButton.visibility = View.GONE

        } else {
            detailFragment.commentEditBinding.commentInput.visibility = View.VISIBLE
            detailFragment.commentEditBinding.commentCountView.visibility = View.VISIBLE
            detailFragment.commentEditBinding.likeButton.visibility = View.GONE
            detailFragment.commentEditBinding.bookmarkButton.visibility = View.VISIBLE
        }
        // The badge is hidden in both branches. It becomes visible again only when the list is not
        // at the comment area and the count is above zero. For example, a count of 0 or null
        // leaves it GONE.
        detailFragment.commentEditBinding.commentCountView.visibility = View.GONE
        if (!NewsDetailScrollListener.judgeOnScrollToCommentArea(
                detailFragment.binding.recyclerView,
                null
            )
        ) {
            val textView = detailFragment.commentEditBinding.commentCountView
            detailFragment.commonData.getCommentCount()?.takeIf { it > 0 }?.let { count ->
                textView.text = count.toString()
                textView.visibility = View.VISIBLE
            }
            // Makes the badge at least as wide as its current height.
            textView.minWidth = textView.height
        }
        refreshBookmarkState()
        detailFragment.commentEditBinding.commentInput.setOnClickListener(
            CommentInputClickListener(
                fragment = detailFragment,
                presenter = this
            )
        )
        detailFragment.commentEditBinding.commentButton.setOnClickListener(CommentClickListener2(detailFragment))
        detailFragment.commentEditBinding.bookmarkButton.setOnClickListener(
            BookmarkClickListener(
                detailFragment
            )
        )
        detailFragment.commentEditBinding.shareButton.setOnClickListener(
            ShareClickListener(
                detailFragment,
                this
            )
        )
    }
}
