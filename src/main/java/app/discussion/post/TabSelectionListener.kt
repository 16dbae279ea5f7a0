package app.discussion.post

import android.view.View
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayout

class TabSelectionListener : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selected tabs show the indicator and unselected tabs hide it; the other arguments are
        // identical.
        AppUtils.updateTabStyle(tab, View.VISIBLE, false, null, null, 0, 30)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        AppUtils.updateTabStyle(tab, View.INVISIBLE, false, null, null, 0, 30)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
