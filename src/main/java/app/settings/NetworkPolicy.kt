/*
 * Two playback network policies with Int values: ONLY_WIFI is 0, ANY is 1.
 */
package app.settings

enum class NetworkPolicy(
    @get:JvmName("getValue")
    val value: Int,
) {
    /**
     * 仅wifi播放
     */
    ONLY_WIFI(0),

    /**
     * 全网络播放
     */
    ANY(1);

    companion object
}
