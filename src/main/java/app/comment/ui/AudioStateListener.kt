package app.comment.ui

import com.sylato.rmt.detail.AudioPlayerObserver

/**
 * 监听状态码，观察者处于 isPlayerReady 状态且状态码为 20 时更新观察者状态。
 * 输入参数: 状态码
 * 输出: 设置观察者 isToBackgroundByHome 状态
 */
class AudioStateListener(
    private val observer: AudioPlayerObserver
) : (Any) -> Unit {
    override fun invoke(state: Any) {
        // Throws ClassCastException for a state that is not a Number.
        val playbackState = (state as Number).toInt()
        // Only a ready player records the state-20 transition; otherwise the flag stays untouched.
        if (observer.isPlayerReady && playbackState == 20) {
            observer.isToBackgroundByHome = true
        }
    }
}
