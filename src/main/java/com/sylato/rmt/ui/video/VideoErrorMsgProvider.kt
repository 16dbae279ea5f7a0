package com.sylato.rmt.ui.video

import android.util.Pair
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication

class VideoErrorMsgProvider : ErrorMessageProvider<PlaybackException> {
    private var mCurrentNetType: String = "net_unknown"

    fun setNetType(netType: String) {
        mCurrentNetType = netType
    }

    /**
     * Every error type gets the same network-error string. The int in the pair is the exception's
     * error code, and the stored net type is not consulted.
     */
    override fun getErrorMessage(throwable: PlaybackException): Pair<Int, String> {
        val result = RmtApplication.instance.getString(R.string.video_album_error_network)
        return Pair(throwable.errorCode, result)
    }
}
