/*
 * Listener for the item fragment's tab row. Selecting or unselecting a tab restyles it with
 * updateTabStyle, and tapping the current tab again asks the fragment to show itself.
 */
package app.main

import app.log2.AppUtils
import app.log2.updateTabStyle
import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.main.MainItemFragment

class MainItemTabListener(private val fragment: MainItemFragment) :
        TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        AppUtils.log(null, "MainItemFragment-> onTabReselected ${tab?.text}")
        fragment.onShow()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        AppUtils.log(null, "MainItemFragment-> onTabSelected ${tab?.text}")
        // Selection passes 0 and unselection passes 4. A tab changed in one pair gets both calls,
        // one on each tab.
        tab?.updateTabStyle(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        AppUtils.log(null, "MainItemFragment-> onTabUnselected ${tab?.text}")
        tab?.updateTabStyle(4)
    }
}
