/*
 * Lists the click and action kinds that handlers post, together with an item's bundle, to a
 * receiver id; the like handler picks between LIKE and UN_LIKE.
 */
package app.discussion.post

enum class PostClickEvent {
    POST_ITEM_CLICK,
    POST_ITEM_LIKE_CLICK,
    POST_ITEM_UN_LIKE_CLICK,
    POST_ITEM_COMMENT_CLICK,
    POST_ITEM_SHARE_CLICK,
    POST_ITEM_TAG_CLICK,
    POST_ITEM_IMAGE_CLICK,

    POST_LIST_TOOLBAR_SUB_BTN_CLICK,
    POST_LIST_TOOLBAR_QUIT_SUB_BTN_CLICK,

    POST_LIST_VIDEO_CLICK,
    POST_LIST_INTRO_SUB_BTN_CLICK,
    POST_LIST_PUBLISH_POST_BTN_CLICK,

    POST_LIST_DELETE_ACTION,

    POST_ITEM_AVATAR_CLICK,

    POST_ITEM_ALREADY_SUB_BTN_CLICK,
    POST_ITEM_UN_SUB_BTN_CLICK
}
