/*
 * Confirm callback for the clear-cache dialog. It first sets the cache row's description to a
 * "clearing" tip, then starts the view model's cache clear and hands the result to
 * CacheClearedObserver, which is tied to the activity's lifecycle.
 */
package app.settings

import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.szpmc.rmt.R
import com.sylato.rmt.settings.SettingsActivity

/**
 * 清除缓存，清除期间显示提示文字
 */
class ClearCacheAction(
    private val activity: SettingsActivity
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.adapter?.updateItemData(R.string.settings_cache_text, Bundle().apply {
            putString(
                "s_item_describe_key",
                activity.getString(R.string.settings_clearing_tip)
            )
        })
        activity.viewModel.clearAppCache()
            .observe(activity, CacheClearedObserver(activity))
    }
}
