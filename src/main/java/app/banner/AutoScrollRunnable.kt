/*
 * A Runnable that moves the held BannerView forward one page per run.
 */
package app.banner

import sylato.banner.BannerView

/**
 * 自动轮播：每次执行翻到下一页，并由[BannerView]按间隔再次投递。
 */
class AutoScrollRunnable(private val bannerView: BannerView) : Runnable {
    override fun run() {
        bannerView.scrollToNextPage()
    }
}
