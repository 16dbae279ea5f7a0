/*
 * Switches the main fragment's child fragments from bottom-tab selections. Each tab's TabConfig
 * tag names a child fragment. The listener hides the current child and shows or creates the chosen
 * one in one transaction, then records it as the adapter's currentFragment. Reselecting a tab
 * forwards to the current child's onShow.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.log2.AppUtils
import com.google.android.material.tabs.TabLayout
import com.szpmc.rmt.R
import com.sylato.rmt.main.MainFragment

class MainTabSelectListener(private val fragment: MainFragment) :
        TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        fragment.adapter?.let {
            // Only children that implement ContentListener react. Others, or no adapter, make
            // reselection do nothing.
            val showFragment = it.currentFragment as? ContentListener
            showFragment?.onShow()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tab without a TabConfig tag returns here, skipping both the switch and the LiveData
        // observation below.
        val bottomTabConfig = tab?.tag as? BottomTabManager.TabConfig ?: return
        val selectFragmentTag = bottomTabConfig.tag
        fragment.adapter?.let { mAdapter ->
            val currentFragmentTag = mAdapter.currentFragment?.tag
            // Selecting the fragment that is already current only logs, so no transaction is made.
            if (currentFragmentTag != null && currentFragmentTag == selectFragmentTag) {
                AppUtils.log(null, "BottomFragmentManager already selectedFragment: $selectFragmentTag")
            } else {
                AppUtils.log(null, "BottomFragmentManager in selectedFragment: $selectFragmentTag")
                try {
                    val transaction = mAdapter.fragmentManager.beginTransaction()
                    mAdapter.currentFragment?.let {
                        transaction.hide(it)
                        // Capping the hidden child at STARTED makes it leave RESUMED while staying
                        // alive for reuse.
                        transaction.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                    val existingFragment =
                            mAdapter.fragmentManager.findFragmentByTag(selectFragmentTag)
                    if (existingFragment != null) {
                        AppUtils.log(null, "BottomFragmentManager existingFragment: $selectFragmentTag")
                        // The refresh waits until the reused fragment is resumed, which happens
                        // only after this commit lifts its cap to RESUMED.
                        existingFragment.lifecycleScope.launchWhenResumed { SelectedFragmentRefresher(existingFragment).refresh() }
                        transaction.show(existingFragment)
                        transaction.setMaxLifecycle(existingFragment, Lifecycle.State.RESUMED)
                        transaction.commit()
                        mAdapter.currentFragment = existingFragment
                    } else {
                        val second = mAdapter.findItemEntitiesByTag(selectFragmentTag)
                        // With no entities for the tag, nothing is committed and currentFragment
                        // stays unchanged.
                        if (second != null) {
                            val newFragment = mAdapter.createFragment(selectFragmentTag, second)
                            AppUtils.log(null, "BottomFragmentManager newFragment: $selectFragmentTag")
                            transaction.add(
                                    R.id.mainChildFragmentContainer,
                                    newFragment,
                                    selectFragmentTag
                            )
                            transaction.commit()
                            mAdapter.currentFragment = newFragment
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while building or committing the transaction is logged and
                    // swallowed. In that case currentFragment keeps whatever was last assigned.
                    AppUtils.logError(null, e.toString(), e)
                }
            }
        }

        // This runs on every selection with a TabConfig, even if the tab was already current.
        // Observing again with the same observer and owner adds no second registration.
        fragment.viewModel.liveData(selectFragmentTag).observe(fragment.viewLifecycleOwner, EmptyObserver.instance)
    }
}
