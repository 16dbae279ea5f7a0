package app.model

//0:帖子 1:爆料
enum class ContentType {
    /**
     * The order matters: POST_TYPE is ordinal 0 and REPORT_TYPE is ordinal 1.
     */
    POST_TYPE, REPORT_TYPE
}
