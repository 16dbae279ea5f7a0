/*
 * Event identifiers posted from the personal page for item, tab, comment-author and toolbar
 * clicks.
 */
package app.mine.event

enum class PersonalActEvent {
    ACT_ITEM_CONTENT_CLICK,
    ACT_INTRO_TAB_CLICK,
    ACT_ITEM_COMMENT_AUTHOR_TEXT_CLICK,
    ACT_TOOLBAR_ALREADY_SUB_BTN_CLICK,
    ACT_TOOLBAR_UN_SUB_BTN_CLICK,
    ACT_TOOLBAR_EDIT_BTN_CLICK
}
