package app.discussion.post

import app.log2.AppUtils
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selected tabs pass 0 and unselected tabs pass 4, matching View.VISIBLE and
        // View.INVISIBLE; the other arguments are identical.
        AppUtils.updateTabStyle(tab, 0, false, null, null, 0, 30)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        AppUtils.updateTabStyle(tab, 4, false, null, null, 0, 30)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
