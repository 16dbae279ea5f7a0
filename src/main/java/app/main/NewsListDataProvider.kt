package app.main

import android.os.Bundle
import com.sylato.rmt.ui.adapter.NewsListAdapter

/**
 * The rows of a news list adapter, for the footer controller to append its footer to.
 */
class NewsListDataProvider(private val adapter: NewsListAdapter) : () -> MutableList<Bundle>? {
    /**
     * Returns whatever adapter.mListData holds at the moment of each call.
     */
    override fun invoke(): MutableList<Bundle> = adapter.mListData
}
