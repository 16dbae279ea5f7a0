package app.live.tabs

/**
 * description： 主播Tab 或 用户Tab或 web
 */
enum class LiveTabType(val value: Int, val apiType: String) {
    /**
     * value is the numeric tab value and apiType the string sent to the API.
     */
    HostTab(0, "host"),// 主播tab
    UserTab(1, "user"),
    WebTab(2, "web"),
    UnknownTab(-1, "unknown");

    companion object
}
