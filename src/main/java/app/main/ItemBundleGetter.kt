/*
 * Returns the fragment adapter's item bundle at a position, or null when the adapter, its data or
 * that index is missing.
 */
package app.main

import android.os.Bundle
import com.sylato.rmt.main.NewsListContainerFragment

class ItemBundleGetter(private val fragment: NewsListContainerFragment) : (Int) -> Bundle? {
    override fun invoke(pos: Int): Bundle? {
         return  fragment.newsListAdapter?.mListData?.getOrNull(pos)
    }
}
