/*
 * Restyles tabs as the selection changes, calling updateTabStyle with
 * MyInteractiveFragment.DEFAULT_TAB_INDEX on the newly selected tab and 4 on the one left, and
 * ignoring reselection.
 */
package com.sylato.rmt.mine.interactive

import app.log2.updateTabStyle
import com.google.android.material.tabs.TabLayout

// 定义Tab选择的回调类
class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab.updateTabStyle(MyInteractiveFragment.DEFAULT_TAB_INDEX)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab.updateTabStyle(4)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
