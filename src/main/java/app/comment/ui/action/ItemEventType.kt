/*
 * Event kinds for item interactions, loading the next page, page changes and comment count
 * updates.
 */
package app.comment.ui.action

enum class ItemEventType {
    ITEM_AVATAR_CLICK,
    ITEM_TITLE_CLICK,
    ITEM_SUB_CLICK,
    ITEM_UN_SUB_CLICK,
    ITEM_COMMENT_BTN_CLICK,
    ITEM_SHARE_BTN_CLICK,
    ITEM_LIKE_BTN_CLICK,
    ITEM_DIS_LIKE_BTN_CLICK,
    LOAD_NEXT_DATA,

    //刷屏listener
    ON_PAGE_CHANGE,
    //更新评论数listener
    ON_COMMENT_COUNT_UPDATE
}
