/*
 * Lists two ways a banner can be implemented, each tagged with an Int.
 */
package app.banner

/**
 * 轮播图的实现方式
 */
enum class BannerImplType(itemType: Int) {
    VIEW_PAGER(0), RECYCLER_VIEW(1)
}
