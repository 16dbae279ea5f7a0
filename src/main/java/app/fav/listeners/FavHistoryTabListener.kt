/*
 * Keeps a TabLayout's tab styles and the activity's edit button in step with which tab is
 * selected.
 */
package app.fav.listeners

import app.log2.updateTabStyle

import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.mine.fav.FavAndHistoryActivity
import com.sylato.rmt.mine.fav.FavAndHistoryFragment

class FavHistoryTabListener(
    val activity: FavAndHistoryActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Style argument 4 goes to the tab losing selection and 0 to the tab gaining it; the tab
        // may be null here.
        tab.updateTabStyle(4)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab.updateTabStyle(0)
        tab?.let {
            val position = it.position
            // Finds the page fragment by the tag "f" plus the tab position, e.g. "f1" for position
            // 1, and reads its adapter's selectMode; if the fragment is missing, of another type
            // or has no adapter, 1 is passed instead.
            val multiSelectFlag =
                (activity.supportFragmentManager
                    .findFragmentByTag("f${position}") as? FavAndHistoryFragment)
                    ?.multiSelectAdapter?.selectMode ?: 1
            activity.updateEditButton(multiSelectFlag)
        }
    }
}
