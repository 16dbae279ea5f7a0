/*
 * Lists the kinds of tap an interaction list item can report.
 */
package app.mine.interactive

/**
 * @Function : item点击类型
 */
enum class InteractiveClickType {
    ITEM_CLICK,
    ITEM_AVATAR_CLICK,
    DELETE_BTN_CLICK,
}
