/*
 * Records true for the current news pk in videoPagerPreference; the pk is null when newsDetailData
 * is null.
 */
package app.comment.ui.action

fun recordCommentOnNews(handler: CommentViewContext) {
    handler.videoPagerPreference.recordCommentOfNews(handler.newsDetailData?.getNewsPk(), true)
}
