/*
 * Restyles the banner header once it loads. It hides the indicator and picks the search and title
 * icons from the fragment's "s_banner_icon_style_key" argument. It is built to be passed as a
 * no-arg function.
 */
package app.main

import android.view.View
import app.log2.AppUtils
import com.szpmc.rmt.R
import com.sylato.rmt.databinding.FragmentViewpagerBinding
import com.sylato.rmt.main.MainItemFragment

class IconStyleUpdater(
    private val binding: FragmentViewpagerBinding,
    private val fragment: MainItemFragment
) : () -> Unit {
    override fun invoke() {
        // INVISIBLE keeps the indicator's layout space, unlike the GONE used for the plain toolbar
        // style.
        binding.indicator.visibility = View.INVISIBLE
        val style = fragment.arguments?.getString("s_banner_icon_style_key")
        AppUtils.log(null, "MainItemFragment isLightIconStyle: $style")
        // Only the exact value "light" takes the _drak icons. Null, a missing argument or any
        // other value falls to the _light set.
        if (style == "light") {
            binding.leftIcon.setImageResource(R.mipmap.ic_main_tab_search_drak)
            binding.rightIcon.setImageResource(R.mipmap.ic_main_title_drak)
        } else {
            binding.leftIcon.setImageResource(R.mipmap.ic_main_tab_search_light)
            binding.rightIcon.setImageResource(R.mipmap.ic_main_title_light)
        }
    }
}
