/*
 * Sets a top tab's title from the pager adapter's entity at this index.
 */
package app.main

import com.sylato.rmt.databinding.TabItemOfTopLayoutBinding
import com.sylato.rmt.main.MainItemFragment

class TabTitleBinder(
    private val fragment: MainItemFragment,
    private val index: Int
) : (TabItemOfTopLayoutBinding) -> Unit {
    override fun invoke(binding: TabItemOfTopLayoutBinding) {
        // A missing adapter, list or key, or an out-of-range index, all give a null title. That
        // leaves the TextView empty instead of throwing.
        val title = fragment
            .pagerAdapter
            ?.secondEntities
            ?.getOrNull(index)
            ?.getString("s_tab_title_key")
        binding.title.text = title
    }
}
