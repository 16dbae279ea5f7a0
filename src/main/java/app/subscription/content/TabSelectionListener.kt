/*
 * Restyles tabs on selection changes, passing 0 for the selected tab and 4 for the unselected one;
 * reselection does nothing.
 */
package app.subscription.content

import app.log2.updateTabStyle
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab.updateTabStyle(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab.updateTabStyle(4)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
