package app.live.tabs

/**
 * description： Item 的位置
 */
enum class ItemPosition {
    /**
     * Unknown covers items whose place in the list cannot be determined.
     */
    First, Middle, End, Unknown
}
