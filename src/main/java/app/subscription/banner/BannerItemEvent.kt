package app.subscription.banner

/**
 * @describe 事件日志类型
 */
enum class BannerItemEvent {
    /**
     * 轮播图item点击类型
     */
    BannerItemClick,

    /**
     * 轮播图item曝光类型
     */
    BannerItemShow,
}
