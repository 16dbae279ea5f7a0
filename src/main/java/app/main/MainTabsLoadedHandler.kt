/*
 * Handles the loaded main-item bundles. It hides the loading tip, installs the page adapter and a
 * tab-select listener, builds bottom-tab configs for at most the first five items, and stores the
 * resulting BottomTabManager on the fragment. A missing item list leaves the fragment untouched
 * apart from hiding the tip. At the end it replays any unread count the message repository already
 * holds, so the tab dot matches it.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import androidx.core.graphics.drawable.DrawableCompat
import app.log2.AppUtils
import app.msg.center.MsgCountKey
import app.msg.center.UserMsgRepository
import com.sylato.rmt.databinding.FragmentMainBinding
import com.sylato.rmt.main.MainFragment

/**
 * Sets up the main pages and the bottom tabs once the main item data has loaded.
 */
class MainTabsLoadedHandler(
    private val mainFragment: MainFragment,
    private val mainBinding: FragmentMainBinding,
) : (Bundle) -> Unit {
    override fun invoke(result: Bundle) {
        // The tip is hidden before the null check, so it goes away even when no item list arrived.
        mainFragment.loadingTipBinding?.let { AppUtils.hideLoadingTip(it) }
        val data = result.getParcelableArrayList<Bundle>("pal_main_item_data_key")
        if (data != null) {
            val fragment = mainFragment
            val binding = mainBinding
            AppUtils.logInfo("in MainFragment onInitMain---> ")
            fragment.adapter =
                MainFragmentFactory(fragment.childFragmentManager, data)
            val tabLayout = binding.tabLayout
            tabLayout.addOnTabSelectedListener(MainTabSelectListener(fragment))
            val resources = fragment.resources
            // Only the first five items get a bottom tab
            val config = data.mapIndexedNotNull { index, bundle ->
                if (index > 4) return@mapIndexedNotNull null
                // A missing tag falls back to the literal unknown; a missing label or item key
                // becomes an empty string.
                val tag = bundle.getString("s_main_item_fragment_tag_key") ?: "unknown"
                BottomTabManager.TabConfig(
                    tag         = tag,
                    label       = bundle.getString("s_main_bottom_title_key") ?: "",
                    itemKey     = bundle.getString("s_main_bottom_item_flag_key") ?: "",
                    selectedIcon = bundle.getParcelable<Bitmap>("p_main_bottom_selected_icon_bitmap_key")
                        ?.let { BitmapDrawable(resources, it) }
                        ?.also {
                            // Custom icons keep their own colours; only other bitmaps are tinted,
                            // with getInt giving 0 when the colour key is absent.
                            if (!bundle.getBoolean("b_is_diy_icon_key")) {
                                DrawableCompat.setTint(it, bundle.getInt(
                                    "i_main_bottom_selected_color_key"))
                            }
                        },
                    selectedColor = bundle.getInt("i_main_bottom_selected_color_key"),
                    unselectedIcon = bundle.getParcelable<Bitmap>("p_main_bottom_unselected_icon_bitmap_key")
                        ?.let { BitmapDrawable(resources, it) }
                        ?.also {
                            if (!bundle.getBoolean("b_is_diy_icon_key")) {
                                DrawableCompat.setTint(it, bundle.getInt(
                                    "i_main_bottom_title_color_key"))
                            }
                        },
                    unselectedColor = bundle.getInt("i_main_bottom_title_color_key"),
                    false,
                    null,
                )
            }
            // The manager is configured before it is stored in tabHelper, so anything that reads
            // tabHelper gets tabs that are already set up.
            val manager = BottomTabManager(tabLayout, ArrayList(config))
            manager.onConfigBottomTab()
            fragment.tabHelper = manager
            // An unread count that came before the tabs gets its dot now.
            UserMsgRepository.getInstance().msgCountData.value?.let { BottomTabDotObserver(fragment).onChanged(MsgCountKey.TOTAL.countOf(it)) }
        }
    }
}
