package app.msg.center

import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.msg.MsgCenterActivity

/**
 * Opening a tab of the message centre marks that tab read and shows it as the selected one.
 */
class MsgCenterTabListener(private val activity: MsgCenterActivity) : TabLayout.OnTabSelectedListener {

    /**
     * The tag holds the tab's binding; a tab without it skips the highlight but is still marked
     * read.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? TabItemOfTopLayoutBinding)?.title?.isSelected = true
        activity.markTabRead(MsgTab.ofPosition(tab.position))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        (tab.tag as? TabItemOfTopLayoutBinding)?.title?.isSelected = false
    }

    /**
     * Tapping the open tab again does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
