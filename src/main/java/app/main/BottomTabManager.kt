/*
 * Builds a bottom TabLayout from a list of TabConfig entries and keeps each tab's icon, colors and
 * custom view in step with its selection. onConfigBottomTab creates one tab per config, stores the
 * config in the tab's tag and in tabsByConfig, and selects the first tab. The shared
 * tabSelectionListener then calls updateTabState on every selection change, and that method reads
 * everything it needs back from the tab's tag. onConfigBottomTab must run before the listener has
 * any tabs to style.
 */
package app.main

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.collection.ArrayMap
import com.google.android.material.tabs.TabLayout
import com.sylato.rmt.databinding.TabItemOfBottomLayoutBinding

class BottomTabManager(
    val tabLayout: TabLayout,
    val tabConfigs: ArrayList<TabConfig>
) {
    /**
     * Describes one tab: its label, plus the icon and color for each of the two states; when a tab
     * is styled, only the label and those four style fields are read.
     */
    class TabConfig(
        val tag: String,
        val label: String,
        val itemKey: String,
        val selectedIcon: Drawable?,
        @ColorInt val selectedColor: Int,
        val unselectedIcon: Drawable?,
        @ColorInt val unselectedColor: Int,
        val enabled: Boolean,
        val intent: Intent? = null
    )

    /**
     * Maps each config to the tab built for it; filled in onConfigBottomTab, so it is empty before
     * that runs.
     */
    val tabsByConfig = ArrayMap<TabConfig , TabLayout.Tab>()

    val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        /**
         * A null tab is ignored, and the callback returns Unit either way.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) = tab?.updateTabState(true) ?: Unit
        /**
         * Tapping an already selected tab changes nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        override fun onTabUnselected(tab: TabLayout.Tab?) = tab?.updateTabState(false) ?: Unit
    }

    /**
     * Tabs whose tag is not a TabConfig are left untouched, so tabs added without a config are
     * never restyled.
     */
    private fun TabLayout.Tab.updateTabState(isSelected: Boolean) {
        val tabConfig = tag as? TabConfig ?: return
        icon = if (isSelected) tabConfig.selectedIcon else tabConfig.unselectedIcon
        parent?.apply {
            val normalColor = tabConfig.unselectedColor
            val selectedColor = tabConfig.selectedColor
            // The color list belongs to the whole TabLayout, so each call replaces it with this
            // tab's colors: checked state gets selectedColor, any other state gets
            // unselectedColor.
            setTabTextColors(ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(selectedColor, normalColor)
            ))
        }
        // Only tabs that have a custom view get these updates; the custom view shows the icon just
        // chosen above.
        customView?.let { view ->
            val binding =TabItemOfBottomLayoutBinding.bind(view)
            binding.title.setBoldTypeface(isSelected)
            binding.icon.setImageDrawable(icon)
            binding.title.setTextColor(
                if (isSelected) tabConfig.selectedColor
                else tabConfig.unselectedColor
            )
        }
    }

     /**
     * Adds one tab a config, its custom view showing the config's title and icon, keeps the tab
     * under its config, and styles the tabs as they are selected; the first tab starts selected.
     */
    fun onConfigBottomTab() {
        // Removing the listener before adding it keeps repeated calls from registering it twice.
        tabLayout.removeOnTabSelectedListener(tabSelectionListener)
        tabLayout.addOnTabSelectedListener(tabSelectionListener)
        tabConfigs.forEachIndexed { index, config ->
            val binding = TabItemOfBottomLayoutBinding.inflate(LayoutInflater.from(tabLayout.context), tabLayout, false)
            binding.title.text = config.label
            val tab = tabLayout.newTab().setCustomView(binding.root).also { it.tag = config }
            tabsByConfig[config] = tab
            // The first tab (index 0) is added already selected; the rest are added unselected.
            tabLayout.addTab(tab, index == 0)
            // Styles every tab directly, so tabs that are added unselected get their unselected
            // look even though no listener callback fires for them.
            tab.updateTabState(index == 0)
        }
    }
}
