/*
 * The content one banner page shows: an image URL and two titles.
 */
package app.banner

/**
 * @Description 用于图片及标题栏
 */
interface BannerItem {
    val imgUrl: String
    val mainTitle: String
    val subTitle: String
}
