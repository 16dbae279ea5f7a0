package app.fav.listeners

/**
 * @Function : 收藏/历史tab一些事件
 */
enum class SelectorEvent {

    /**
     * 编辑按钮点击
     */
    SELECTOR_EDIT_BTN_CLICK


}
