package app.home

/**
 * 首页 item ui 类型定义
 *
 * @param itemType item ui 类型
 */
enum class HomeItemType(val itemType: Int) {

    /**
     * 未知类型
     */
    UNKNOWN(0),

    /**
     * 轮播图
     */
    CAROUSEL(1),

    /**
     * 滚动通栏（头条）
     */
    ROLLING_NEWS(2),

    /**
     * 文章 栏目项
     */
    NEWS_COLUMNS(3),

    /**
     * 媒体号 栏目项
     */
    MEDIAS(4),

    /**
     * 服务 栏目项
     */
    SERVER(5),

    /**
     * 社交 栏目项
     */
    SOCIAL(6),
    /**
     * The semicolon ends the constant list so the companion object can follow.
     */
    ;

    /**
     * Empty companion object, kept so extension members can be declared on HomeItemType.Companion.
     */
    companion object
}
