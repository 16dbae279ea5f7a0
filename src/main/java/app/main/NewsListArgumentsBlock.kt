package app.main

import android.os.Bundle

/**
 * Arguments of a column's news list: the list's API address and the fragment tag it is kept
 * under.
 */
class NewsListArgumentsBlock(private val apiUrl: String, private val fragmentTag: String?) : (Bundle) -> Unit {
    /**
     * Fills the list fragment's arguments; a null tag is still put under its key.
     */
    override fun invoke(arguments: Bundle) {
        arguments.putString("s_list_api_url_key", apiUrl)
        arguments.putString("s_item_pager_fragment_tag_key", fragmentTag)
    }
}
