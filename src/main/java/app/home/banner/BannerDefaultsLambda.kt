/*
 * Applies fixed banner defaults: the indicator is hidden, orientation is set to 1, and user
 * scrolling is turned off.
 */
package app.home.banner

import app.banner.BannerConfig

object BannerDefaultsLambda : Function1<BannerConfig.Builder, Unit> {
  override fun invoke(builder: BannerConfig.Builder) {
    builder.indicatorVisible = false
    builder.bannerOrientation = 1
    builder.allowUserScroll = false
  }
}
