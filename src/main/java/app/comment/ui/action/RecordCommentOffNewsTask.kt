/*
 * Records false for the current news pk in videoPagerPreference; the pk is null when
 * newsDetailData is null.
 */
package app.comment.ui.action

fun recordCommentOffNews(handler: CommentViewContext) {
    handler.videoPagerPreference.recordCommentOfNews(handler.newsDetailData?.getNewsPk(), false)
}
