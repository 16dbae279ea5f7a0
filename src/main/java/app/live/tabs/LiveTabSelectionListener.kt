/*
 * Forwards tab changes to LiveFragment.updateTabView, with true on select and false on unselect;
 * null tabs and reselects do nothing.
 */
package app.live.tabs

import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.live.main.LiveFragment

class LiveTabSelectionListener(private val fragment: LiveFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.apply {
            fragment.updateTabView(this, true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.apply {
            fragment.updateTabView(this, false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
