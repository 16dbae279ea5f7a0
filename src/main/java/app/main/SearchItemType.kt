package app.main

/**
 * The kind of a search word tag ("i_search_word_type_key"): a hot word (1) or a history entry (2).
 */
enum class SearchItemType(@JvmField val value: Int) {
    /**
     * The value, not the ordinal, is what the word type key holds.
     */
    HOT_WORD(1),
    HISTORY(2)
}
