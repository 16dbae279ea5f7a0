package com.sylato.rmt.msg

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.msg.center.BackClickListener
import app.msg.center.MsgCountObserver
import app.msg.center.MsgTab
import app.msg.center.UserMsgRepository
import com.google.android.material.tabs.TabLayoutMediator
import com.sylato.rmt.BaseActivity
import com.sylato.rmt.databinding.ActivityMsgCenterBinding
import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.repository.remote.AppUrlManager
import com.sylato.rmt.webkit.BrowserFragment

/**
 * The message centre: a system tab and a "related to me" tab, each with its unread dot. The pager
 * is set up when the first counts arrive (MsgCountObserver); opening a tab marks it read.
 */
class MsgCenterActivity : BaseActivity() {

    lateinit var binding: ActivityMsgCenterBinding

    /** Set once the pager and tabs are set up. */
    @JvmField
    var attached = false

    @JvmField
    var sysTabBinding: TabItemOfTopLayoutBinding? = null

    @JvmField
    var relateMeTabBinding: TabItemOfTopLayoutBinding? = null

    @JvmField
    var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImage.setOnClickListener(BackClickListener(this))
        // The observer is tied to this activity's lifecycle, so it stops receiving counts once the
        // activity is destroyed.
        UserMsgRepository.instance.msgCountData.observe(this, MsgCountObserver(this))
        // The empty observer keeps the returned LiveData active while the activity is started; its
        // values are not used here.
        UserMsgRepository.instance.getLatestMsgCount().observe(this) {}
    }

    fun markTabRead(tab: MsgTab) {
        UserMsgRepository.instance.markTabRead(tab)
    }

    override fun onDestroy() {
        // Detaching removes the listeners the mediator put on the tabs and the pager before the
        // views go away.
        tabLayoutMediator?.detach()
        super.onDestroy()
    }

    /** One page per MsgTab: the tab's message list page. */
    inner class MsgPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Exactly one page for each MsgTab value; a new tab value adds a page.
         */
        override fun getItemCount(): Int = MsgTab.values().size

        override fun createFragment(position: Int): Fragment =
            BrowserFragment.newBrowserFragment(Bundle().apply {
                // Each page is a browser loading that tab's list path on the configured host.
                putString(BrowserFragment.ARG_LOAD_URL_KEY, AppUrlManager.getUrl(MsgTab.ofPosition(position).listPath))
            })
    }
}
