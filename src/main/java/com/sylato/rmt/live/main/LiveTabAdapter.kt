/*
 * Supplies ViewPager2 pages from a list of argument bundles, one bundle per page. getItemViewType
 * reads each bundle's integer UI type. createFragment maps that type to a LiveTabType and builds
 * the matching fragment with the bundle copied into its arguments. getItemCount is the list size.
 */
package com.sylato.rmt.live.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.live.tabs.LiveTabType
import com.sylato.rmt.main.NewsListEmptyFragment
import com.sylato.rmt.main.NewsWebContainerFragment

class LiveTabAdapter(val mDataArray: ArrayList<Bundle>, attachActivity: FragmentActivity) : FragmentStateAdapter(attachActivity) {
    override fun createFragment(position: Int): Fragment {
        // Any type value that no LiveTabType matches falls back to UnknownTab, which yields an
        // empty NewsListEmptyFragment.
        return when (LiveTabType.values().firstOrNull { type -> type.value == getItemViewType(position) } ?: LiveTabType.UnknownTab) {
            // Host and user tabs build the same fragment class and differ only in the arguments
            // their bundle carries.
            LiveTabType.HostTab -> {
                LiveTabFragment().apply {
                    kotlin.runCatching {
                        val newArgs = arguments ?: Bundle()
                        // putAll merges the page bundle into any existing arguments, so its keys
                        // overwrite same-named ones.
                        newArgs.putAll(mDataArray[position])
                        arguments = newArgs
                    }.onFailure { it.printStackTrace() }
                }
            }
            LiveTabType.UserTab -> {
                LiveTabFragment().apply {
                    kotlin.runCatching {
                        val newArgs = arguments ?: Bundle()
                        newArgs.putAll(mDataArray[position])
                        arguments = newArgs
                    }.onFailure { it.printStackTrace() }
                }
            }
            LiveTabType.WebTab -> {
                NewsWebContainerFragment().apply {
                    kotlin.runCatching {
                        val newArgs = arguments ?: Bundle()
                        newArgs.putAll(mDataArray[position])
                        arguments = newArgs
                    }.onFailure { it.printStackTrace() }
                }
            }
            // unknown tab types fall back to an empty page
            LiveTabType.UnknownTab -> NewsListEmptyFragment()
        }
    }
    /**
     * A position past the list or a bundle without the key reports -1.
     */
    override fun getItemViewType(position: Int): Int = mDataArray.getOrNull(position)?.getInt("i_item_ui_type_key", -1) ?: -1

    override fun getItemCount(): Int = mDataArray.size


}
