/*
 * Serves one VerticalPlayerFragment per Bundle in argumentBundles, so the pager's page count and
 * each page's arguments follow that list.
 */
package com.sylato.rmt.detail.flow

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val argumentBundles = ArrayList<Bundle>()

    override fun createFragment(position: Int): Fragment {
        val fragment = VerticalPlayerFragment()
        // A position past the list's end gives a fragment with null arguments.
        fragment.arguments = argumentBundles.getOrNull(position)
        return fragment
    }

    override fun getItemCount(): Int = argumentBundles.size
}
