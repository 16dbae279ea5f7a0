/*
 * Maps a share API channel to this module's share type: copying and in-app actions both become
 * DEFAULT, and no channel yields QQ.
 */
package com.sylato.share.core

import lib.app.share.api.ShareChannel

/**
 * Where a share goes; DEFAULT copies the text.
 */
enum class ShareType {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIBO,
    QQ,
    DEFAULT;

    companion object {
        fun of(channel: ShareChannel): ShareType = when (channel) {
            ShareChannel.WEIXIN -> WEIXIN
            ShareChannel.WEIXIN_MONMENT -> WEIXIN_CIRCLE
            ShareChannel.SINA -> WEIBO
            ShareChannel.COPY, ShareChannel.Internal -> DEFAULT
        }
    }
}
