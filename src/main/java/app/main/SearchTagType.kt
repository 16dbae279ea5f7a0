/*
 * Marks whether a clicked search tag was a history entry or a hot word.
 */
package app.main

enum class SearchTagType {
    /**
     * 搜索历史标签
     */
    SEARCH_HISTORY_TAG_CLICK,

    /**
     * 搜索热词标签
     */
    SEARCH_HOT_WORD_TAG_CLICK
}
