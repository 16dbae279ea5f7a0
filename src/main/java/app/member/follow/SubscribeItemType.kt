package app.member.follow

/**
 * Clicks raised by a member row: follow (shown while not followed), unfollow, open the member.
 */
enum class SubscribeItemType {
    ITEM_ALREADY_SUB_BTN_CLICK,
    ITEM_UN_SUB_BTN_CLICK,
    ITEM_CLICK
}
