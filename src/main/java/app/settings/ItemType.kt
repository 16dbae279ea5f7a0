package app.settings

/**
 * 设置item类型
 * @param[itemType] 设置的item type，用来区分各个item
 */
enum class ItemType(
    @get:JvmName("getItemType") val itemType: Int
) {
    // 底下是button的item
    Btn(itemType = 0),

    // 普通 switch的item
    Common(1),

    // 仅文本，不带itemSwitch
    Text(itemType = 2),

    // 分隔线
    Divider(3),

    // 个人信息，包括登录
    MineInfo(4);

    /**
     * Empty companion object, so callers can add lookups from itemType as extensions.
     */
    companion object
}
