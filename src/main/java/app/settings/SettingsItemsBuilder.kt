/*
 * Assembles the settings screen's rows as a list of bundles and emits that list once into a
 * live-data scope. Every row carries containerId under the event receiver key. Most rows use one
 * string resource id as both item id and title, plus an item type. Optional rows depend on the
 * merely-browsing flag, the build type, the write-off values in ApiCommonManager, and whether
 * UserInfoStore holds a non-blank user id and token. The push switch state is read from
 * SettingsDefaults.notifyEnabled, which is filled from preferences on first need.
 */
package app.settings

import android.os.Bundle
import androidx.lifecycle.LiveDataScope
import app.cache.UserInfoStore
import app.launcher.PrefsProvider
import app.settings2.SettingsDefaults
import app.settings2.SharedPreferencesProvider
import com.szpmc.rmt.BuildConfig
import com.szpmc.rmt.R
import com.sylato.rmt.RmtApplication
import com.sylato.rmt.download.UpdateAppHelper
import com.sylato.rmt.repository.ApiCommonManager
import com.sylato.rmt.repository.local.AppConfigPreference
import com.sylato.rmt.utils.CacheManager

class SettingsItemsBuilder(
    private val containerId: String
) {

    /**
     * Rows are added in a fixed order and emitted only after the last one, so observers receive
     * one complete list rather than partial ones.
     */
    suspend fun build(sink: LiveDataScope<ArrayList<Bundle>>) {

        val items = ArrayList<Bundle>()

        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_account_text)
            putInt("i_item_title_res_id_key", R.string.settings_account_text)
            putInt("i_item_type_key", 1)
        }
        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_feedback_text)
            putInt("i_item_title_res_id_key", R.string.settings_feedback_text)
            putInt("i_item_type_key", 1)
        }

        val c = RmtApplication.instance.applicationContext
        // The lazy value is read at once, so the browsing flag is read again on every build.
        val preferences = lazy(PrefsProvider(c)).value
        // The push switch is only listed when the merely-browsing flag is set
        if (preferences.getInt("has_select_merely_browsing_flag_key", 0) != 0) {

            val push = Bundle().apply {
                putString("s_event_receiver_id_key", containerId)
                putInt("i_item_id_key", R.string.settings_push_text)
                putInt("i_item_title_res_id_key", R.string.settings_push_text)
                putInt("i_item_type_key", 1)
            }

            // notifyEnabled acts as a cache. When it is null, the preferences are read and the
            // result is stored back, so later builds skip the lookup.
            val enabled = SettingsDefaults.notifyEnabled ?: run {
                val prefs = lazy(SharedPreferencesProvider.instance).value
                val context = RmtApplication.instance.applicationContext
                val browsingPrefs = lazy(PrefsProvider(context)).value
                // The default for push_enable_key is the browsing flag test. This branch only runs
                // when that flag is non-zero, so an unset key yields true.
                prefs.getBoolean("push_enable_key", browsingPrefs.getInt("has_select_merely_browsing_flag_key", 0) != 0).also {
                    SettingsDefaults.notifyEnabled = it
                }
            }

            // For example, with nothing cached and push_enable_key never written, the switch is
            // shown as checked.
            push.putBoolean("b_item_has_checked_key", enabled)
            items += push
        }

        // This row has only a receiver id and type 3, with no item id or title.
        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_type_key", 3)
        }
        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_cache_text)
            putInt("i_item_title_res_id_key", R.string.settings_cache_text)
            // The cache size text is computed while building, so it reflects the cache at the
            // moment build runs.
            putString("s_item_describe_key", CacheManager.calculateCacheForDescribe())
            putInt("i_item_type_key", 1)
        }

        // Only release builds add this row; this build's type is "preview", so it is never added.
        if (BuildConfig.BUILD_TYPE == "release") {
            items += Bundle().apply {
                putString("s_event_receiver_id_key", containerId)
                putInt("i_item_id_key", R.string.settings_clear_app_config_text)
                putInt("i_item_title_res_id_key", R.string.settings_clear_app_config_text)
                putString("s_item_describe_key", AppConfigPreference().getAppConfigName())
                putInt("i_item_type_key", 1)
            }
        }

        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_app_version_text)
            putInt("i_item_title_res_id_key", R.string.settings_app_version_text)
            // The version description is this fixed string, not a value read from BuildConfig.
            putString("s_item_describe_key", "1.0.1-pmc-RC3")
            // The new-version mark copies UpdateAppHelper.notified as it stands at build time.
            putBoolean("b_has_new_version_key", UpdateAppHelper.notified)
            putInt("i_item_type_key", 1)
        }

        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_agreement_text)
            putInt("i_item_title_res_id_key", R.string.settings_agreement_text)
            // The agreement and policy rows carry web URLs from ApiCommonManager instead of a
            // description.
            putString("s_item_web_url_key", ApiCommonManager.instance.userAgreementWebUrl)
            putInt("i_item_type_key", 1)
        }
        items += Bundle().apply {
            putString("s_event_receiver_id_key", containerId)
            putInt("i_item_id_key", R.string.settings_policy_text)
            putInt("i_item_title_res_id_key", R.string.settings_policy_text)
            putString("s_item_web_url_key", ApiCommonManager.instance.privacyPolicyWebUrl)
            putInt("i_item_type_key", 1)
        }

        // newUserItemBundles is either the very same items list or null, so adding to it appends
        // directly to items. Both write-off values must be non-empty; for example, an empty
        // writeOffDeclarationWebUrl leaves the row out.
        val newUserItemBundles = if (
            ApiCommonManager.instance.writeOffApi.isNotEmpty() &&
            ApiCommonManager.instance.writeOffDeclarationWebUrl.isNotEmpty()
        ) items else null
        newUserItemBundles?.also {
            // Only a logged-in user (user id and token present) gets the write-off item
            val keepStore = UserInfoStore()
            val userId = keepStore.userId
            if (userId != null) {
                // A missing token comes back as null and skips the row, just as a blank one does.
                val token = keepStore.mSharedPreferences.getString("u_token_key", null)
                // A user id or token made only of spaces fails isNotBlank, so a stored but blank
                // session counts as logged out.
                if (token != null && userId.isNotBlank() && token.isNotBlank()) {
                    val writeOffItem = Bundle().apply {
                        putString("s_event_receiver_id_key", containerId)
                        putInt("i_item_id_key", R.string.settings_write_off)
                        putInt("i_item_title_res_id_key", R.string.settings_write_off)
                        putInt("i_item_type_key", 1)
                    }
                    // This row is appended right after the policy row, so write-off sits just
                    // before logout when both appear.
                    it.add(writeOffItem)
                }
            }
        }

        // Only a logged-in user gets the logout item
        val keepStore = UserInfoStore()
        val userId = keepStore.userId
        // The same id and token test as the write-off block is repeated with a fresh
        // UserInfoStore.
        if (userId != null) {
            val token = keepStore.mSharedPreferences.getString("u_token_key", null)
            if (token != null && userId.isNotBlank() && token.isNotBlank()) {
                items += Bundle().apply {
                    putString("s_event_receiver_id_key", containerId)
                    putInt("i_item_id_key", R.string.settings_logout_text)
                    putInt("i_item_title_res_id_key", R.string.settings_logout_text)
                    // Logout is the only row with item type 0, and it is always the last row
                    // added.
                    putInt("i_item_type_key", 0)
                }
            }
        }

        // A worked order for a logged-in user in a non-release build, with the browsing flag set
        // and write-off configured: account, feedback, push, the type 3 row, cache, version,
        // agreement, policy, write-off, logout.
        sink.emit(items)
    }
}
