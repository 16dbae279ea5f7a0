/*
 * Applies the plain toolbar look. It resets the icons to the _light set, removes the indicator and
 * the tab image, then picks backgrounds from the fragment tag. Only tags that mark a home tab get
 * the child tab backgrounds.
 */
package app.main

import android.view.View
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.FragmentViewpagerBinding
import com.sylato.rmt.main.MainItemFragment

class ToolbarStyleUpdater(
    private val binding: FragmentViewpagerBinding,
    private val fragment: MainItemFragment
) : () -> Unit {
    override fun invoke() {
        binding.leftIcon.setImageResource(R.mipmap.ic_main_tab_search_light)
        binding.rightIcon.setImageResource(R.mipmap.ic_main_title_light)
        // GONE removes the indicator from layout, unlike IconStyleUpdater's INVISIBLE.
        binding.indicator.visibility = View.GONE
        binding.childTabBgView.setImageDrawable(null)
        val fragmentTag = fragment.getFragmentTag()
        // The tag is split on the literal separator, and a piece must equal "home" exactly. So
        // "home" on its own matches, while "homepage" does not.
        val isHomeTab = fragmentTag != null && fragmentTag.split("(-~!@#\$%^*-)").contains("home")
        if (isHomeTab) {
            binding.childTabBgView.setBackgroundResource(R.drawable.bg_main_child_tab)
            binding.tabLayout.setBackgroundResource(R.drawable.bg_main_child_tab_layout)
        } else {
            // Non-home tabs clear both backgrounds, so a view reused from a home tab loses them.
            binding.childTabBgView.background = null
            binding.tabLayout.background = null
        }
    }
}
