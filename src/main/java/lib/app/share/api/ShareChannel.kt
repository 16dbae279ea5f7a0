package lib.app.share.api

/**
 * Where a share goes: WeChat session or timeline, Weibo, copying the link, or an action inside the
 * app (collect, report; also called GENERIC).
 */
enum class ShareChannel {
    /**
     * ShareType.of maps every constant. COPY and Internal (GENERIC) both become DEFAULT.
     */
    WEIXIN, WEIXIN_MONMENT, SINA, COPY, Internal;

    companion object {
        @JvmField
        val GENERIC = Internal
    }
}
